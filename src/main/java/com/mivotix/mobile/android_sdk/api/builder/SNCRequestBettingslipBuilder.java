/*
 * Builds the JSON body for placing a betting slip from shared state held in the
 * SNCBettingSlipManager, SNCBettingslipBonusManager and SNCConfiguration singletons. The result is
 * csrf_token plus data, where data holds a timestamp and a betslip object. That object carries the
 * formula, total stake, freebet flag, optional combiboost id, variation acceptance and a
 * per-choice stake map. Every value is read at call time, so the slip and managers must be filled
 * before this is called. Any JSONException makes the method return null instead of a partial body.
 */
package com.mivotix.mobile.android_sdk.api.builder;

import android.util.Log;

import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCBettingslipBonusManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SNCRequestBettingslipBuilder {
    private static final String TAG = SNCRequestBettingslipBuilder.class.getSimpleName();

    public static JSONObject createJSONBetslip(String csrfToken) {
        JSONObject jsonBetslip;
        try {
            jsonBetslip = new JSONObject();
            jsonBetslip.put("csrf_token", csrfToken);

            JSONObject jsonData = new JSONObject();
            // Epoch milliseconds taken when the body is built, not a value stored on the slip.
            jsonData.put("date", System.currentTimeMillis());

            JSONObject jsonBettingslip = new JSONObject();

            // Type 0, 1 and 2 map to single, combined and system; any other type leaves the
            // formula empty and the stake at 0 unless a freebet sets it below.
            String formula = "";
            double stake = 0;
            if (SNCBettingSlipManager.getInstance().getTypeSelected() == 0) {
                formula = "single";
                stake = SNCBettingSlipManager.getInstance().getBettingSlip().getStakeSimple();
            } else if (SNCBettingSlipManager.getInstance().getTypeSelected() == 1) {
                formula = "combined";
                stake = SNCBettingSlipManager.getInstance().getBettingSlip().getStakeCombined();
            } else if (SNCBettingSlipManager.getInstance().getTypeSelected() == 2) {
                formula = "system";
                stake = SNCBettingSlipManager.getInstance().getSystemTotalStake();
                // Only system bets send system_id, read from the selected combination.
                jsonBettingslip.put("system_id", SNCBettingSlipManager.getInstance().getBettingSlip().getSystemCombinationSelected().getId());
            }

            // A freebet ticket wins over a balance freebet and replaces the stake chosen above
            // with its own amount; the freebet field then carries the ticket id, true for a
            // balance freebet, or false when neither applies.
            if (SNCBettingSlipManager.getInstance().getBettingSlip().isFreebetTicketActivated() && SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected() != null) {
                jsonBettingslip.put("freebet", SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected().getId());
                stake = SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected().getAmount();
            } else if (SNCBettingSlipManager.getInstance().getBettingSlip().isFreebetBalanceActivated() && SNCBettingSlipManager.getInstance().getBettingSlip().getCustomFreebetStake() > 0) {
                jsonBettingslip.put("freebet", true);
                stake = SNCBettingSlipManager.getInstance().getBettingSlip().getCustomFreebetStake();
            } else {
                jsonBettingslip.put("freebet", false);
            }

            jsonBettingslip.put("formule", formula);
            // The stake is sent as the text of a double, so a stake of 5 becomes "5.0".
            jsonBettingslip.put("nb_bettingslip_totalStake", String.valueOf(stake));
            // The combiboost id is added only when a bonus is configured, the bonus is activated
            // and its id is positive; the formula is not checked here, so any bet type can carry
            // it.
            if (SNCConfiguration.getInstance().getBettingslip().getCombined().getBonus() != null
                    && SNCBettingslipBonusManager.getInstance().isBonusActivated()
                    && SNCConfiguration.getInstance().getBettingslip().getCombined().getBonus().getId() > 0) {
                jsonBettingslip.put("combiboost_id", String.valueOf(SNCConfiguration.getInstance().getBettingslip().getCombined().getBonus().getId()));
            }
            jsonBettingslip.put("accept", SNCBettingSlipManager.getInstance().getBettingSlip().isAcceptVariationRating());

            JSONObject jsonStake = new JSONObject();
            // With exactly one item and a selected freebet, the per-choice stake is the freebet
            // amount keyed by that item's choice id. This applies only when the freebet ticket
            // is activated.
            if (SNCBettingSlipManager.getInstance().getBettingSlipItemCount() == 1
                    && SNCBettingSlipManager.getInstance().getBettingSlip().isFreebetTicketActivated()
                    && SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected() != null) {
                jsonStake.put(String.valueOf(SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList().get(0).getChoiceId()), String.valueOf(SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected().getAmount()));
            } else {
                // Live items are keyed by live id and ha joined with a slash, other items by
                // choice id; each value is the item's own stake as text.
                for(SNCBettingSlipItem item : SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList()) {
                    if (item.isBetLive()) {
                        jsonStake.put(item.getLiveData().getId() + "/" + item.getLiveData().getHa(), String.valueOf(item.getStake()));
                    }else {
                        jsonStake.put(String.valueOf(item.getChoiceId()), String.valueOf(item.getStake()));
                    }
                }
            }

            jsonBettingslip.put("stake", jsonStake);

            jsonData.put("betslip", jsonBettingslip);

            jsonBetslip.put("data", jsonData);

            Log.i("BETSLIP123", jsonData.toString());

        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage());
            return null;
        }

        return jsonBetslip;
    }
}

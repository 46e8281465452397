/*
 * Builds the JSON body for placing a bet from the current betting slip, and filters a user's
 * freebets down to those usable on that slip. Both read shared state from the
 * SNCBettingSlipManager, SNCConfiguration and SNCBettingslipBonusManager singletons, so each
 * result reflects whatever the slip holds at call time. The type code means 0 simple, 1 combined
 * and 2 system throughout. getFreebetAllowedList checks each freebet's slip-wide total-odds
 * limits, then passes every slip item to isFreebetAllowableToBSI for the stake, item-odds and rule
 * checks.
 */
package com.mivotix.mobile.android_sdk.tools;

import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCUserFreebetRule;
import com.mivotix.mobile.android_sdk.entity.SNCUserFreebetV2;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCBettingslipBonusManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SNCBettingslipHelper {

    /**
     * Callback pair for a bet submission: onSubmission signals the start and onResult reports
     * whether it succeeded.
     */
    public interface OnSubmissionListener {

        void onSubmission();

        void onResult(boolean isSuccess);
    }

    /**
     * Assembles formule, stake fields, choices, optional freebet and bonus ids, and forceOdds. If
     * a JSONException occurs, filling stops and the partly built object is still returned.
     */
    @Deprecated
    public static JSONObject getRequestDataBettingSlip() {
        JSONObject requestData = new JSONObject();

        try {
            int type = SNCBettingSlipManager.getInstance().getTypeSelected();

            // A type other than 0, 1 or 2 sends an empty formule and no top-level bet.
            String formule = "";
            switch (type) {
                case 1:
                    formule = "C";

                    // Combined stake priority: the selected freebet ticket's amount, else a
                    // positive custom freebet balance stake, else the slip's combined stake.
                    if (SNCBettingSlipManager.getInstance().getBettingSlip().isFreebetTicketActivated()
                            && SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected() != null) {
                        requestData.put("bet", SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected().getAmount());
                    } else if (SNCBettingSlipManager.getInstance().getBettingSlip().isFreebetBalanceActivated()
                            && SNCBettingSlipManager.getInstance().getBettingSlip().getCustomFreebetStake() > 0) {
                        requestData.put("bet", SNCBettingSlipManager.getInstance().getBettingSlip().getCustomFreebetStake());
                    } else {
                        requestData.put("bet", SNCBettingSlipManager.getInstance().getBettingSlip().getStakeCombined());
                    }
                    break;
                case 2:
                    formule = "M";
                    // System bets send the total system stake plus the id of the selected
                    // combination.
                    requestData.put("bet", SNCBettingSlipManager.getInstance().getSystemTotalStake());
                    requestData.put("systemType", SNCBettingSlipManager.getInstance().getBettingSlip().getSystemCombinationSelected().getId());
                    break;
                case 0:
                    // Simple bets carry no top-level stake; each choice gets its own bet in the
                    // loop below.
                    formule = "S";
                    break;
            }

            requestData.put("formule", formule);

            // Choices
            JSONArray choices = new JSONArray();
            for (SNCBettingSlipItem bettingSlipItem : SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList()) {
                JSONObject choice = new JSONObject();
                // Prematch choices are identified by choiceId; live choices are sent as sportId,
                // matchId, pid, hash and cid from the item's live data.
                if (!bettingSlipItem.isBetLive()) {
                    choice.put("isLive", false);
                    choice.put("choiceId", bettingSlipItem.getChoiceId());
                    choice.put("odds", bettingSlipItem.getOdds());
                } else {
                    choice.put("isLive", true);
                    choice.put("sportId", bettingSlipItem.getLiveData().getSportId());
                    choice.put("matchId", bettingSlipItem.getLiveData().getSNCMatchId());
                    choice.put("pid", bettingSlipItem.getLiveData().getPid());
                    choice.put("hash", bettingSlipItem.getLiveData().getHa());
                    choice.put("cid", bettingSlipItem.getLiveData().getCid());
                    choice.put("odds", bettingSlipItem.getOdds());
                    if (bettingSlipItem.getLiveData().getSNCMatchId() != null) {
                        choice.put("sncMatchId", bettingSlipItem.getLiveData().getSNCMatchId());
                    }
                }

                // Mode simple
                if (SNCBettingSlipManager.getInstance().getTypeSelected() == 0) {
                    // Simple mode uses the same stake priority per choice, so a freebet ticket's
                    // full amount is set on every choice rather than split.
                    if (SNCBettingSlipManager.getInstance().getBettingSlip().isFreebetTicketActivated()
                            && SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected() != null) {
                        choice.put("bet", SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected().getAmount());
                    } else if (SNCBettingSlipManager.getInstance().getBettingSlip().isFreebetBalanceActivated()
                            && SNCBettingSlipManager.getInstance().getBettingSlip().getCustomFreebetStake() > 0) {
                        choice.put("bet", SNCBettingSlipManager.getInstance().getBettingSlip().getCustomFreebetStake());
                    } else {
                        choice.put("bet", bettingSlipItem.getStake());
                    }
                }
                choices.put(choice);
            }
            requestData.put("choices", choices);

            if (SNCBettingSlipManager.getInstance().getBettingSlip().isFreebetTicketActivated()
                    && SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected() != null) {
                // freebetId is sent as a string, and only for a selected freebet ticket; a custom
                // balance stake sends no id.
                requestData.put("freebetId", String.valueOf(SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected().getId()));
            }

            // The combined configuration's bonus id is added whatever type is selected, once the
            // bonus manager reports it active and the id is positive.
            if (SNCConfiguration.getInstance().getBettingslip().getCombined().getBonus() != null &&
                    SNCBettingslipBonusManager.getInstance().isBonusActivated() && SNCConfiguration.getInstance().getBettingslip().getCombined().getBonus().getId() > 0) {
                requestData.put("bonusConfigId", String.valueOf(SNCConfiguration.getInstance().getBettingslip().getCombined().getBonus().getId()));
            }

            // "all" when the user accepts odds changes, otherwise "none".
            requestData.put("forceOdds", SNCBettingSlipManager.getInstance().getBettingSlip().isAcceptVariationRating() ? "all" : "none");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return requestData;
    }

    /**
     * Returns a new list with the freebets that pass every check; the input list is not changed,
     * and an empty input gives an empty result.
     */
    public static List<SNCUserFreebetV2> getFreebetAllowedList(List<SNCUserFreebetV2> listFreebets) {
        List<SNCUserFreebetV2> listFreebetAllowed = new ArrayList<>();

        // On boucle sur la liste des freebets reçus
        for (SNCUserFreebetV2 tmpFreebet : listFreebets) {
            // Used as a flag: any non-zero value rejects the freebet.
            int isFreebetNotValid = 0;

            // A limit of zero or less means no limit; e.g. total odds 2.5 against a minimum of 3.0
            // rejects the freebet without checking items.
            if (tmpFreebet.getTotalMinOdds() > 0 && SNCBettingSlipManager.getInstance().getTotalOdds() < tmpFreebet.getTotalMinOdds()) {
                isFreebetNotValid = 1;
            } else if (tmpFreebet.getTotalMaxOdds() > 0 && SNCBettingSlipManager.getInstance().getTotalOdds() > tmpFreebet.getTotalMaxOdds()) {
                isFreebetNotValid = 1;
            } else {
                // Every item must pass, so one failing item rejects the freebet; an empty slip
                // passes once the odds limits pass.
                for (SNCBettingSlipItem item : SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList()) {
                    if (!isFreebetAllowableToBSI(item, tmpFreebet)) {
                        isFreebetNotValid++;
                    }
                }
            }

            if (isFreebetNotValid == 0) {
                listFreebetAllowed.add(tmpFreebet);
            }
        }

        return listFreebetAllowed;
    }

    /**
     * Checks a freebet against one slip item: the configured prematch minimum stake for the
     * selected type, the item's odds against the freebet minimum, and then the freebet's rules.
     */
    private static boolean isFreebetAllowableToBSI(SNCBettingSlipItem bettingSlipItem, SNCUserFreebetV2 tmpFreebet) {
        int conditionCheckSatisy = 0;


        switch (SNCBettingSlipManager.getInstance().getTypeSelected()) {
            case 0:
                // A freebet whose amount is below the configured minimum stake for the selected
                // type is rejected; any other type code skips this check.
                if (tmpFreebet.getAmount() < SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getMinStake()) {
                    return false;
                }
                break;
            case 1:
                if (tmpFreebet.getAmount() < SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMinStake()) {
                    return false;
                }
                break;
            case 2:
                if (tmpFreebet.getAmount() < SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getMinStake()) {
                    return false;
                }
                break;
        }

        // A non-positive minOdds means no per-item odds floor.
        if (tmpFreebet.getMinOdds() > 0 && bettingSlipItem.getOdds() < tmpFreebet.getMinOdds()) {
            return false;
        }

        List<Integer> listBetTypeAuthorized = new ArrayList<>();
        List<Integer> listActorAuthorized = new ArrayList<>();
        List<Long> listQuestionAuthorized = new ArrayList<>();
        List<Integer> listEventAuthorized = new ArrayList<>();
        List<Integer> listSportAuthorized = new ArrayList<>();
        List<Integer> listCompetitionAuthorized = new ArrayList<>();
        List<Integer> listCategoryAuthorized = new ArrayList<>();

        // Rules are merged into one allow-list per field, and an empty list leaves that field
        // unrestricted. Within a field one matching value is enough; across fields every non-empty
        // list must match. E.g. rules with sportId 1 and sportId 2 allow items of either sport.
        for (SNCUserFreebetRule rule : tmpFreebet.getRules()) {
            if (rule.getBetTypeId() > 0) {
                // Map the rule's bet type id to the betting slip type
                switch (rule.getBetTypeId()) {
                    case 1:
                        listBetTypeAuthorized.add(0);
                        break;
                    case 3:
                        listBetTypeAuthorized.add(1);
                        break;
                    case 4:
                        listBetTypeAuthorized.add(2);
                        break;
                }
            }

            if (rule.getSportId() > 0)
                listSportAuthorized.add(rule.getSportId());

            if (rule.getCompetitionId() > 0)
                listCompetitionAuthorized.add(rule.getCompetitionId());

            if (rule.getCategoryId() > 0)
                listCategoryAuthorized.add(rule.getCategoryId());

            if (rule.getActorId() > 0)
                listActorAuthorized.add(rule.getActorId());

            if (rule.getEventId() > 0)
                listEventAuthorized.add(rule.getEventId());

            if (rule.getQuestionId() > 0)
                listQuestionAuthorized.add(rule.getQuestionId());
        }

        if (!listBetTypeAuthorized.isEmpty() && !listBetTypeAuthorized.contains(SNCBettingSlipManager.getInstance().getTypeSelected())) {
            conditionCheckSatisy++;
        }

        if (!listQuestionAuthorized.isEmpty() && !listQuestionAuthorized.contains(bettingSlipItem.getQuestionId())) {
            conditionCheckSatisy++;
        }

        if (!listEventAuthorized.isEmpty() && !listEventAuthorized.contains(bettingSlipItem.getEventId())) {
            conditionCheckSatisy++;
        }

        if (!listSportAuthorized.isEmpty() && !listSportAuthorized.contains(bettingSlipItem.getSportId())) {
            conditionCheckSatisy++;
        }

        if (!listCategoryAuthorized.isEmpty() && !listCategoryAuthorized.contains(bettingSlipItem.getCategoryId())) {
            conditionCheckSatisy++;
        }

        if (!listCompetitionAuthorized.isEmpty() && !listCompetitionAuthorized.contains(bettingSlipItem.getCompetitionId())) {
            conditionCheckSatisy++;
        }

        if (!listActorAuthorized.isEmpty() && !listActorAuthorized.contains(bettingSlipItem.getActorId())) {
            conditionCheckSatisy++;
        }

        if (!listQuestionAuthorized.isEmpty() && !listQuestionAuthorized.contains(bettingSlipItem.getQuestionId())) {
            conditionCheckSatisy++;
        }

        // Any failed allow-list makes the counter non-zero, which rejects the item.
        if (conditionCheckSatisy == 0) {
            return true;
        }

        return false;
    }
}

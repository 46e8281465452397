/*
 * Shows the footer for a combined bet: one stake edited in place, the combined real odds, the
 * potential profit and a bonus row. The base constructor inflates and binds the layout first, and
 * only then does this constructor hook the stake editor to the slip's combined stake.
 * refreshViewData reads the slip back, refreshes freebets and the bonus, and ends with
 * updateSubmitButton, which runs getRuleError. Rules are checked as bet type 1, and every real odd
 * must also be valid.
 */
package fr.ralnerel.sports.android.view.footer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationBettingSlipType;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCBettingslipBonusManager;
import com.mivotix.mobile.android_sdk.manager.SNCGameManager;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEditStakeView;
import fr.ralnerel.sports.android.view.classic.BWTextView;


/**
 * Footer of the combined-bet slip: one stake for the whole combination, total odds, potential gain
 * and the combined bonus when the selections qualify for one.
 */
public class BWBettingslipFooterCombinedLayout extends BWBettingslipFooterLayout {

    @Nullable
    @BindView(R.id.edit_stake)
    BWEditStakeView editStakeView;
    @Nullable
    @BindView(R.id.text_total_odds)
    BWTextView totalOddsText;
    @Nullable
    @BindView(R.id.row_bonus)
    ViewGroup bonusRow;
    @Nullable
    @BindView(R.id.text_bonus)
    BWTextView bonusText;

    public BWBettingslipFooterCombinedLayout(Context context) {
        // Views are bound inside super, so they are available from here on. Each one may still be
        // null because binding is optional.
        super(context, R.layout.layout_bettingslip_footer_combined);
        if (editStakeView != null) {
            // The minimum stake of the field comes from the prematch combined configuration.
            initStakeEditor(editStakeView, SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMinStake(),
                    stake -> SNCBettingSlipManager.getInstance().getBettingSlip().setStakeCombined(stake));
        }
        initViews();
    }

    @Override
    protected void refreshViewData() {
        SNCBettingSlipManager manager = SNCBettingSlipManager.getInstance();
        refreshFreebets();
        double stake = manager.getBettingSlip().getStakeCombined();
        // While the user is typing, the slip value is not written back, so the entry is not
        // overwritten mid-edit.
        if (editStakeView != null && !editing) {
            editStakeView.setStake(stake);
        }
        setMoneyText(totalStakeText, stake);
        if (totalOddsText != null) {
            totalOddsText.setText(SNCTools.getDecimalFormat(SNCGameManager.getSingletonInstance().getCombinedRealOdd(), '.'));
        }
        setMoneyText(potentialProfitTotalText, manager.getCombinedPotentialProfit());
        refreshBonus();
        updateSubmitButton();
    }

    /**
     * Activates the bonus tier matching the number of qualifying selections. While a bonus that
     * restricts odds-change acceptance is active, acceptance is switched off and locked.
     */
    private void refreshBonus() {
        SNCBettingslipBonusManager bonusManager = SNCBettingslipBonusManager.getInstance();
        SNCConfigurationBettingSlipType.ConfigurationBettingSlipBetBonus bonusConfig =
                SNCConfiguration.getInstance().getBettingslip().getCombined().getBonus();
        // A bonus is only started when the configuration has a bonus list and the manager allows
        // it. Otherwise any active bonus is turned off.
        if (bonusConfig != null && bonusConfig.getBonuses() != null && bonusManager.isBonusAllowed()) {
            bonusManager.initBonusIfExist();
        } else {
            bonusManager.disableBonus();
        }
        boolean bonusActivated = bonusManager.isBonusActivated();
        if (bonusRow != null) {
            bonusRow.setVisibility(bonusActivated ? View.VISIBLE : View.GONE);
        }
        if (bonusActivated && bonusText != null) {
            // The label is "+", the bonus percentage, " % : ", then the extra amount formatted in
            // euros.
            bonusText.setText("+" + SNCTools.getDecimalFormat(bonusManager.getBonusActivated().getBonus(), '.') + " % : "
                    + SNCTools.getMoneyFormat(bonusManager.getAdditionnalAmounts(), "\u20AC", ".", true, true));
        }
        if (oddsVariationAcceptanceSwitch != null) {
            // When the bonus does not lock the switch, the switch is only re-enabled. Its checked
            // state is left as the user set it.
            boolean locked = bonusActivated && bonusConfig.isAcceptOddsChangeRestricted();
            if (locked) {
                oddsVariationAcceptanceSwitch.setChecked(false);
            }
            oddsVariationAcceptanceSwitch.setEnabled(!locked);
        }
    }

    @Override
    protected double getTotalStake() {
        // While a freebet is active, its amount replaces the combined stake.
        return stakeOrFreebet(SNCBettingSlipManager.getInstance().getBettingSlip().getStakeCombined());
    }

    @Override
    protected String getRuleError() {
        // Earlier rule messages come first. The real-odds check runs only when checkRules found
        // nothing.
        String error = checkRules(1, SNCGameManager.getSingletonInstance().isCombinable());
        if (error == null && !SNCBettingSlipManager.getInstance().isAllRealOddsValid()) {
            error = "Cote minimale non atteinte";
        }
        return error;
    }
}

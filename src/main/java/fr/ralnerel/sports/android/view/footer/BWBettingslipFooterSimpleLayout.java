package fr.ralnerel.sports.android.view.footer;

import android.content.Context;

import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCBettingslipBonusManager;
import com.mivotix.mobile.android_sdk.manager.SNCGameManager;

import fr.ralnerel.sports.android.R;

/**
 * Footer of the simple-bet slip: stakes are edited on each row, the footer shows their total and
 * the potential gain.
 */
public class BWBettingslipFooterSimpleLayout extends BWBettingslipFooterLayout {

    public BWBettingslipFooterSimpleLayout(Context context) {
        super(context, R.layout.layout_bettingslip_footer_simple);
        // No stake editor here, since simple stakes are edited on each row.
        initViews();
    }

    @Override
    protected void refreshViewData() {
        // The combined bonus must not travel with a simple bet.
        SNCBettingslipBonusManager.getInstance().disableBonus();
        refreshFreebets();
        // This is the freebet amount instead of the summed stakes while a freebet is used.
        setMoneyText(totalStakeText, getTotalStake());
        setMoneyText(potentialProfitTotalText, SNCBettingSlipManager.getInstance().getSimpleTotalPotentialProfit());
        updateSubmitButton();
    }

    @Override
    protected double getTotalStake() {
        return stakeOrFreebet(SNCBettingSlipManager.getInstance().getSimpleTotalStake());
    }

    @Override
    protected String getRuleError() {
        // Type 0 is simple.
        return checkRules(0, SNCGameManager.getSingletonInstance().isSimplable());
    }
}

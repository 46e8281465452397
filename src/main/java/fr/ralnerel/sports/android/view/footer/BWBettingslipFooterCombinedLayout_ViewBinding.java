/*
 * Assigns the combined footer's view fields from views found under a source view, and sets them
 * back to null on unbind. Every lookup is optional, so an id missing from the layout leaves its
 * field null. totalStakeText is not assigned here and therefore stays null in this footer.
 */
package fr.ralnerel.sports.android.view.footer;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEditStakeView;
import fr.ralnerel.sports.android.view.classic.BWButtonView;
import fr.ralnerel.sports.android.view.classic.BWTextView;

/**
 * Binds the combined-bet footer's views onto its fields; all lookups are optional.
 */
public class BWBettingslipFooterCombinedLayout_ViewBinding implements Unbinder {
    private BWBettingslipFooterCombinedLayout target;

    public BWBettingslipFooterCombinedLayout_ViewBinding(BWBettingslipFooterCombinedLayout target) {
        // ButterKnife.bind(view) reaches this constructor, with the footer acting as its own view
        // root.
        this(target, target);
    }

    public BWBettingslipFooterCombinedLayout_ViewBinding(BWBettingslipFooterCombinedLayout target, View source) {
        this.target = target;

        target.editStakeView = Utils.findOptionalViewAsType(source, R.id.edit_stake, "field 'editStakeView'", BWEditStakeView.class);
        target.totalOddsText = Utils.findOptionalViewAsType(source, R.id.text_total_odds, "field 'totalOddsText'", BWTextView.class);
        target.bonusRow = Utils.findOptionalViewAsType(source, R.id.row_bonus, "field 'bonusRow'", ViewGroup.class);
        target.bonusText = Utils.findOptionalViewAsType(source, R.id.text_bonus, "field 'bonusText'", BWTextView.class);
        // These last three fields are declared in BWBettingslipFooterLayout and are filled here
        // for the subclass.
        target.potentialProfitTotalText = Utils.findOptionalViewAsType(source, R.id.text_total_potential_profit, "field 'potentialProfitTotalText'", BWTextView.class);
        target.submitBetslipBtn = Utils.findOptionalViewAsType(source, R.id.button_betslip_submit, "field 'submitBetslipBtn'", BWButtonView.class);
        target.oddsVariationAcceptanceSwitch = Utils.findOptionalViewAsType(source, R.id.switch_odds_variation_acceptance, "field 'oddsVariationAcceptanceSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        BWBettingslipFooterCombinedLayout target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, so any later call fails at the check
        // above.
        this.target = null;

        target.editStakeView = null;
        target.totalOddsText = null;
        target.bonusRow = null;
        target.bonusText = null;
        target.potentialProfitTotalText = null;
        target.submitBetslipBtn = null;
        target.oddsVariationAcceptanceSwitch = null;
    }
}

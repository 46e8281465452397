/*
 * Assigns the simple footer's view fields from views found under a source view, and sets them back
 * to null on unbind. All four fields are declared in BWBettingslipFooterLayout and every lookup is
 * optional. A second unbind throws IllegalStateException.
 */
package fr.ralnerel.sports.android.view.footer;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWButtonView;
import fr.ralnerel.sports.android.view.classic.BWTextView;

/**
 * Binds the simple-bet footer's views onto its fields; all lookups are optional.
 */
public class BWBettingslipFooterSimpleLayout_ViewBinding implements Unbinder {
    private BWBettingslipFooterSimpleLayout target;

    public BWBettingslipFooterSimpleLayout_ViewBinding(BWBettingslipFooterSimpleLayout target) {
        this(target, target);
    }

    public BWBettingslipFooterSimpleLayout_ViewBinding(BWBettingslipFooterSimpleLayout target, View source) {
        this.target = target;

        // No stake editor is bound, because simple-bet stakes are edited on each row.
        target.totalStakeText = Utils.findOptionalViewAsType(source, R.id.text_total_stake, "field 'totalStakeText'", TextView.class);
        target.potentialProfitTotalText = Utils.findOptionalViewAsType(source, R.id.text_total_potential_profit, "field 'potentialProfitTotalText'", BWTextView.class);
        target.submitBetslipBtn = Utils.findOptionalViewAsType(source, R.id.button_betslip_submit, "field 'submitBetslipBtn'", BWButtonView.class);
        target.oddsVariationAcceptanceSwitch = Utils.findOptionalViewAsType(source, R.id.switch_odds_variation_acceptance, "field 'oddsVariationAcceptanceSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        BWBettingslipFooterSimpleLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalStakeText = null;
        target.potentialProfitTotalText = null;
        target.submitBetslipBtn = null;
        target.oddsVariationAcceptanceSwitch = null;
    }
}

/*
 * Connects the view fields of a BWBettingslipFooterSystemLayout to views found by id under a
 * source view, and clears them again on unbind. Seven of the lookups are optional, so those fields
 * stay null when the layout lacks the id. combinationsSpinner is required, and binding fails
 * without it. Each binding instance can be unbound once.
 */
package fr.ralnerel.sports.android.view.footer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEditStakeView;
import fr.ralnerel.sports.android.view.classic.BWButtonView;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class BWBettingslipFooterSystemLayout_ViewBinding implements Unbinder {
    private BWBettingslipFooterSystemLayout target;

    public BWBettingslipFooterSystemLayout_ViewBinding(BWBettingslipFooterSystemLayout target) {
        // Passes the target as its own source, so every id is searched inside the target's own
        // view tree.
        this(target, target);
    }

    public BWBettingslipFooterSystemLayout_ViewBinding(BWBettingslipFooterSystemLayout target, View source) {
        this.target = target;

        // Optional lookups return null instead of throwing when the id is absent, so code that
        // uses these seven fields must allow for null.
        target.totalStakeText = Utils.findOptionalViewAsType(source, R.id.text_total_stake, "field 'totalStakeText'", TextView.class);
        target.editStakeView = Utils.findOptionalViewAsType(source, R.id.edit_stake, "field 'editStakeView'", BWEditStakeView.class);
        target.potentialProfitTotalText = Utils.findOptionalViewAsType(source, R.id.text_total_potential_profit, "field 'potentialProfitTotalText'", BWTextView.class);
        target.potentialProfitTotalRow = Utils.findOptionalViewAsType(source, R.id.row_total_potential_profit, "field 'potentialProfitTotalRow'", ViewGroup.class);
        target.stakeRow = Utils.findOptionalViewAsType(source, R.id.row_stake, "field 'stakeRow'", ViewGroup.class);
        target.submitBetslipBtn = Utils.findOptionalViewAsType(source, R.id.button_betslip_submit, "field 'submitBetslipBtn'", BWButtonView.class);
        target.oddsVariationAcceptanceSwitch = Utils.findOptionalViewAsType(source, R.id.switch_odds_variation_acceptance, "field 'oddsVariationAcceptanceSwitch'", SwitchCompat.class);
        // The spinner is the only required view here: a missing id throws IllegalStateException,
        // and the quoted field description appears in the message.
        target.combinationsSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_combinations, "field 'combinationsSpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        BWBettingslipFooterSystemLayout target = this.target;
        // The target is copied to a local and the field cleared before the fields are nulled, so a
        // second unbind on the same binding fails fast instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalStakeText = null;
        target.editStakeView = null;
        target.potentialProfitTotalText = null;
        target.potentialProfitTotalRow = null;
        target.stakeRow = null;
        target.submitBetslipBtn = null;
        target.oddsVariationAcceptanceSwitch = null;
        target.combinationsSpinner = null;
    }
}

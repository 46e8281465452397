/*
 * Wires each @BindView field of a StakesViewHolder to its view in the row and can undo that
 * wiring. The constructor looks up each of the 21 ids under source and assigns the view to the
 * matching field. unbind sets the same 21 fields back to null. ButterKnife.bind in the holder's
 * constructor creates this binder, so the lookups run once per holder, before setupStake touches
 * any field.
 */
package fr.ralnerel.sports.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWButtonIconView;
import fr.ralnerel.sports.android.view.classic.BWButtonView;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class StakesViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private StakesViewHolder target;

  public StakesViewHolder_ViewBinding(StakesViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException naming the field from its
    // description string when the id is absent or the view is not of the given class. A row layout
    // lacking any of these ids therefore fails when the holder is created rather than later in
    // setupStake.
    target.stakeTitleView = Utils.findRequiredViewAsType(source, R.id.text_stake_title, "field 'stakeTitleView'", BWTextView.class);
    target.stakeBonusText = Utils.findRequiredViewAsType(source, R.id.text_stake_bonus, "field 'stakeBonusText'", BWTextView.class);
    target.stakeAmountText = Utils.findRequiredViewAsType(source, R.id.text_stake_amount, "field 'stakeAmountText'", BWTextView.class);
    target.stakeTotalOddsLayout = Utils.findRequiredViewAsType(source, R.id.layout_stake_odds, "field 'stakeTotalOddsLayout'", ViewGroup.class);
    target.stakeReferenceText = Utils.findRequiredViewAsType(source, R.id.text_stake_reference, "field 'stakeReferenceText'", BWTextView.class);
    target.stakeOddsText = Utils.findRequiredViewAsType(source, R.id.text_stake_odds, "field 'stakeOddsText'", BWTextView.class);
    target.stakeProfitText = Utils.findRequiredViewAsType(source, R.id.text_stake_profit, "field 'stakeProfitText'", BWTextView.class);
    target.stakeAmountLabelText = Utils.findRequiredViewAsType(source, R.id.text_stake_amount_label, "field 'stakeAmountLabelText'", BWTextView.class);
    target.stakeFreebetLabelText = Utils.findRequiredViewAsType(source, R.id.text_stake_freebet, "field 'stakeFreebetLabelText'", BWTextView.class);
    target.stakeProfitLabelText = Utils.findRequiredViewAsType(source, R.id.text_stake_profit_label, "field 'stakeProfitLabelText'", BWTextView.class);
    target.stakeCashoutLayout = Utils.findRequiredViewAsType(source, R.id.layout_stake_cashout, "field 'stakeCashoutLayout'", ViewGroup.class);
    target.stakeEventsContainer = Utils.findRequiredViewAsType(source, R.id.layout_stake_events, "field 'stakeEventsContainer'", LinearLayout.class);
    target.cashoutSubmissionBtn = Utils.findRequiredViewAsType(source, R.id.button_stake_cashout_submission, "field 'cashoutSubmissionBtn'", BWButtonIconView.class);
    target.stakeCombinedHeaderLayout = Utils.findRequiredViewAsType(source, R.id.layout_combined_header, "field 'stakeCombinedHeaderLayout'", ViewGroup.class);
    target.eventsIconLayout = Utils.findRequiredViewAsType(source, R.id.layout_events_icon, "field 'eventsIconLayout'", LinearLayout.class);
    target.stakeCombinedTitleText = Utils.findRequiredViewAsType(source, R.id.text_stake_combined_title, "field 'stakeCombinedTitleText'", BWTextView.class);
    target.stakeSeeMorebtn = Utils.findRequiredViewAsType(source, R.id.button_see_more, "field 'stakeSeeMorebtn'", BWButtonView.class);
    target.stakeSystemHeaderContainer = Utils.findRequiredViewAsType(source, R.id.container_system_header, "field 'stakeSystemHeaderContainer'", LinearLayout.class);
    target.stakeSystemHeaderCombinationContainer = Utils.findRequiredViewAsType(source, R.id.container_system_header_combinations, "field 'stakeSystemHeaderCombinationContainer'", LinearLayout.class);
    target.stakeSystemCombinationContainer = Utils.findRequiredViewAsType(source, R.id.layout_stake_system_combinations, "field 'stakeSystemCombinationContainer'", LinearLayout.class);
    target.stakeSystemTitleText = Utils.findRequiredViewAsType(source, R.id.text_stake_system_header_title, "field 'stakeSystemTitleText'", BWTextView.class);
  }

  @Override
  public void unbind() {
    StakesViewHolder target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder stops referencing the holder.
    this.target = null;

    // Only the bound view fields are released; other holder state, such as context and the
    // callback, is left as it is.
    target.stakeTitleView = null;
    target.stakeBonusText = null;
    target.stakeAmountText = null;
    target.stakeTotalOddsLayout = null;
    target.stakeReferenceText = null;
    target.stakeOddsText = null;
    target.stakeProfitText = null;
    target.stakeAmountLabelText = null;
    target.stakeFreebetLabelText = null;
    target.stakeProfitLabelText = null;
    target.stakeCashoutLayout = null;
    target.stakeEventsContainer = null;
    target.cashoutSubmissionBtn = null;
    target.stakeCombinedHeaderLayout = null;
    target.eventsIconLayout = null;
    target.stakeCombinedTitleText = null;
    target.stakeSeeMorebtn = null;
    target.stakeSystemHeaderContainer = null;
    target.stakeSystemHeaderCombinationContainer = null;
    target.stakeSystemCombinationContainer = null;
    target.stakeSystemTitleText = null;
  }
}

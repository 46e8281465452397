/*
 * Connects the view fields of a BettingSlipViewHolder to a view tree and later clears them. The
 * constructor resolves each field by its resource id, and unbind sets every field to null so the
 * holder stops referencing the views. Lookups are optional, so an id missing from the layout
 * leaves its field null instead of failing. The quoted field names passed to each lookup identify
 * the field in the error message when a view has an unexpected type.
 */
package fr.ralnerel.sports.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEditStakeView;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class BettingSlipViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private BettingSlipViewHolder target;

  public BettingSlipViewHolder_ViewBinding(BettingSlipViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent from source and casts the found
    // view to the given class.
    target.choicesLayout = Utils.findOptionalViewAsType(source, R.id.choices_layout, "field 'choicesLayout'", LinearLayout.class);
    target.betTitleView = Utils.findOptionalViewAsType(source, R.id.text_bet_title, "field 'betTitleView'", BWTextView.class);
    target.betQuestionView = Utils.findOptionalViewAsType(source, R.id.text_bet_question, "field 'betQuestionView'", BWTextView.class);
    target.betIconSport = Utils.findOptionalViewAsType(source, R.id.icon_bet_sport, "field 'betIconSport'", ImageView.class);
    target.betActorView = Utils.findOptionalViewAsType(source, R.id.text_bet_actor, "field 'betActorView'", BWTextView.class);
    target.betOddView = Utils.findOptionalViewAsType(source, R.id.text_bet_odd, "field 'betOddView'", BWTextView.class);
    target.betRemoveView = Utils.findOptionalViewAsType(source, R.id.icon_bet_remove, "field 'betRemoveView'", ImageView.class);
    target.betSimpleLayout = Utils.findOptionalViewAsType(source, R.id.layout_bet_simple, "field 'betSimpleLayout'", ViewGroup.class);
    target.simpleEditStakeView = Utils.findOptionalViewAsType(source, R.id.text_bet_amount, "field 'simpleEditStakeView'", BWEditStakeView.class);
    target.betSimplePotentialProfitView = Utils.findOptionalViewAsType(source, R.id.text_bet_potential_profit, "field 'betSimplePotentialProfitView'", BWTextView.class);
    target.tendencyDownView = Utils.findOptionalViewAsType(source, R.id.icon_bet_tendency_down, "field 'tendencyDownView'", ImageView.class);
    target.tendencyUpView = Utils.findOptionalViewAsType(source, R.id.icon_bet_tendency_up, "field 'tendencyUpView'", ImageView.class);
    // Looked up without a cast because the field is a plain View; the result is null if the id is
    // absent.
    target.betslipLiveIndicatorText = source.findViewById(R.id.icon_betslip_live);
  }

  @Override
  public void unbind() {
    BettingSlipViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind fails the check above.
    this.target = null;

    // Every field bound in the constructor is nulled here, so a field added there must be added
    // here as well.
    target.choicesLayout = null;
    target.betTitleView = null;
    target.betQuestionView = null;
    target.betIconSport = null;
    target.betActorView = null;
    target.betOddView = null;
    target.betRemoveView = null;
    target.betSimpleLayout = null;
    target.simpleEditStakeView = null;
    target.betSimplePotentialProfitView = null;
    target.tendencyDownView = null;
    target.tendencyUpView = null;
    target.betslipLiveIndicatorText = null;
  }
}

/*
 * Connects the view fields of an EventViewHolder to a view tree by resource id and later nulls
 * them in unbind. Lookups are optional, so a layout without, for example, the choices container or
 * the inline buttons leaves those fields null.
 */
package fr.ralnerel.sports.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

public class EventViewHolder_ViewBinding implements Unbinder {
  private EventViewHolder target;

  public EventViewHolder_ViewBinding(EventViewHolder target, View source) {
    this.target = target;

    // Each lookup returns null for an absent id and casts a found view to the requested class.
    target.groupTitleText = Utils.findOptionalViewAsType(source, R.id.text_group_title, "field 'groupTitleText'", SNCTextView.class);
    target.topOddsIcon = Utils.findOptionalViewAsType(source, R.id.icon_top_odds, "field 'topOddsIcon'", ImageView.class);
    target.choicesLayout = Utils.findOptionalViewAsType(source, R.id.layout_choices, "field 'choicesLayout'", LinearLayout.class);
    target.indicatorText = Utils.findOptionalViewAsType(source, R.id.icon_group, "field 'indicatorText'", ImageView.class);
    target.choice1 = Utils.findOptionalViewAsType(source, R.id.button_choice_1, "field 'choice1'", SNCBetButtonView.class);
    target.choice2 = Utils.findOptionalViewAsType(source, R.id.button_choice_2, "field 'choice2'", SNCBetButtonView.class);
    target.choice3 = Utils.findOptionalViewAsType(source, R.id.button_choice_3, "field 'choice3'", SNCBetButtonView.class);
  }

  @Override
  public void unbind() {
    EventViewHolder target = this.target;
    // Unbinding twice throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must null the same fields the constructor set.
    target.groupTitleText = null;
    target.topOddsIcon = null;
    target.choicesLayout = null;
    target.indicatorText = null;
    target.choice1 = null;
    target.choice2 = null;
    target.choice3 = null;
  }
}

/*
 * Binds the two balance text views of BWMenuAccountHeaderLayout by id and clears them on unbind.
 * ButterKnife.bind on the layout creates it with the layout as both target and view source.
 */
package fr.ralnerel.sports.android.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

public class BWMenuAccountHeaderLayout_ViewBinding implements Unbinder {
  private BWMenuAccountHeaderLayout target;

  public BWMenuAccountHeaderLayout_ViewBinding(BWMenuAccountHeaderLayout target) {
    this(target, target);
  }

  public BWMenuAccountHeaderLayout_ViewBinding(BWMenuAccountHeaderLayout target, View source) {
    this.target = target;

    // Optional lookups leave a field null instead of failing when the inflated layout has no view
    // with that id.
    target.freebetAmountText = Utils.findOptionalViewAsType(source, R.id.text_freebet_amount, "field 'freebetAmountText'", SNCTextView.class);
    target.balanceAmountText = Utils.findOptionalViewAsType(source, R.id.text_balance_amount, "field 'balanceAmountText'", SNCTextView.class);
  }

  @Override
  public void unbind() {
    BWMenuAccountHeaderLayout target = this.target;
    // A second unbind fails fast, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freebetAmountText = null;
    target.balanceAmountText = null;
  }
}

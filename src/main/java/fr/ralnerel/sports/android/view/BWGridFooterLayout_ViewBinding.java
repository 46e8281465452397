/*
 * ButterKnife binding for the grid footer. The constructor finds the required submission button in
 * the source view and stores it in the target's field, and unbind clears that field.
 */
package fr.ralnerel.sports.android.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class BWGridFooterLayout_ViewBinding implements Unbinder {
  private BWGridFooterLayout target;

  public BWGridFooterLayout_ViewBinding(BWGridFooterLayout target) {
    this(target, target);
  }

  public BWGridFooterLayout_ViewBinding(BWGridFooterLayout target, View source) {
    this.target = target;

    // ButterKnife throws here if the id is missing or the view is not a BWTextView.
    target.gridValidationBtn = Utils.findRequiredViewAsType(source, R.id.button_grid_submission, "field 'gridValidationBtn'", BWTextView.class);
  }

  @Override
  public void unbind() {
    BWGridFooterLayout target = this.target;
    // A second unbind throws, since the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridValidationBtn = null;
  }
}

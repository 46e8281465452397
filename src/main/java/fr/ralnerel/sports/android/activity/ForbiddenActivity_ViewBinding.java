/*
 * Binds ForbiddenActivity's retry button by id, from the window's decor view or from a given view.
 * unbind nulls the field, and a second call throws IllegalStateException.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWButtonView;

public class ForbiddenActivity_ViewBinding implements Unbinder {
  private ForbiddenActivity target;

  public ForbiddenActivity_ViewBinding(ForbiddenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForbiddenActivity_ViewBinding(ForbiddenActivity target, View source) {
    this.target = target;

    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'retryBtn'", BWButtonView.class);
  }

  @Override
  public void unbind() {
    ForbiddenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryBtn = null;
  }
}

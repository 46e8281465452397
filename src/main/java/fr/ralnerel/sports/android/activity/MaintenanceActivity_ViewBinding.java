package fr.ralnerel.sports.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWButtonView;

/**
 * Binds the single retry button of MaintenanceActivity.
 */
public class MaintenanceActivity_ViewBinding implements Unbinder {
  private MaintenanceActivity target;

  public MaintenanceActivity_ViewBinding(MaintenanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintenanceActivity_ViewBinding(MaintenanceActivity target, View source) {
    this.target = target;

    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'retryBtn'", BWButtonView.class);
  }

  @Override
  public void unbind() {
    MaintenanceActivity target = this.target;
    // A second unbind throws instead of silently clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryBtn = null;
  }
}

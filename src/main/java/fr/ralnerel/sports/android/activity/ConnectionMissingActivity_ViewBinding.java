/*
 * Binds the retry button of ConnectionMissingActivity into its field and clears it on unbind;
 * unlike the cashout binding it has no parent binding to call.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWButtonView;

public class ConnectionMissingActivity_ViewBinding implements Unbinder {
  private ConnectionMissingActivity target;

  @UiThread
  public ConnectionMissingActivity_ViewBinding(ConnectionMissingActivity target) {
    // With no root given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectionMissingActivity_ViewBinding(ConnectionMissingActivity target, View source) {
    this.target = target;

    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'retryBtn'", BWButtonView.class);
  }

  @Override
  public void unbind() {
    ConnectionMissingActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryBtn = null;
  }
}

/*
 * Assigns a WebActivity's web view and loader from their layout ids after the base binding has set
 * up its own views, and nulls them again on unbind.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWWebView;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // This form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BWWebView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", BWProgressBar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loader = null;

    // Child fields are cleared before the base binding clears its own.
    super.unbind();
  }
}

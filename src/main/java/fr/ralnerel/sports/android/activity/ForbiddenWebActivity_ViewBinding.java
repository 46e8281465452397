/*
 * Binds the R.id.webview view into ForbiddenWebActivity.webView and clears it on unbind. unbind
 * works once; a second call throws IllegalStateException because target is already null.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWWebView;

public class ForbiddenWebActivity_ViewBinding implements Unbinder {
  private ForbiddenWebActivity target;

  public ForbiddenWebActivity_ViewBinding(ForbiddenWebActivity target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForbiddenWebActivity_ViewBinding(ForbiddenWebActivity target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.webview view or if that view is not a BWWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BWWebView.class);
  }

  @Override
  public void unbind() {
    ForbiddenWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

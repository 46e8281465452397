/*
 * Binds the web view and loader into FullWebFragment and routes clicks on R.id.icon_close to
 * finishActivity. unbind clears the fields and the click listener; a second unbind throws
 * IllegalStateException.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWWebView;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class FullWebFragment_ViewBinding implements Unbinder {
  private FullWebFragment target;

  private View viewIconClose;

  public FullWebFragment_ViewBinding(final FullWebFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the fragment's view or has the wrong
    // type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BWWebView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", BWProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'finishActivity'");
    viewIconClose = view;
    // Uses ButterKnife's debouncing listener, so quick repeat taps on the close icon don't call
    // finishActivity more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  public void unbind() {
    FullWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loader = null;

    // Removes the click listener so the icon no longer holds a reference back to the fragment
    // after unbinding.
    viewIconClose.setOnClickListener(null);
    viewIconClose = null;
  }
}

/*
 * ButterKnife binding for the LMT layout. Given a source view, it finds the webview, loader and
 * container by id and writes them into the target's package-private fields, and unbind nulls them
 * again.
 */
package fr.ralnerel.sports.android.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class BWLMTLayout_ViewBinding implements Unbinder {
  private BWLMTLayout target;

  public BWLMTLayout_ViewBinding(BWLMTLayout target) {
    this(target, target);
  }

  public BWLMTLayout_ViewBinding(BWLMTLayout target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source or the view has another type, so the
    // target never gets a null binding here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BWWebView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", BWProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BWLMTLayout target = this.target;
    // Unbinding twice throws, because the first call drops the target reference before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loader = null;
    target.container = null;
  }
}

/*
 * Fills a WebNotificationFragment's web view, title text and loader from their layout ids, and
 * makes the close icon call finishActivity on click. The find calls throw when an id is missing
 * from the source view, naming the field or method in the message. unbind nulls those fields,
 * removes the click listener and fails if called twice.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWWebView;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class WebNotificationFragment_ViewBinding implements Unbinder {
  private WebNotificationFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View iconCloseView;

  @UiThread
  public WebNotificationFragment_ViewBinding(final WebNotificationFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BWWebView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", BWTextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", BWProgressBar.class);
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'finishActivity'");
    iconCloseView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // finishActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  public void unbind() {
    WebNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleText = null;
    target.loader = null;

    // Removing the listener stops a later click from reaching a target whose fields are now null.
    iconCloseView.setOnClickListener(null);
    iconCloseView = null;
  }
}

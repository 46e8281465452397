/*
 * Changes how the WebView handles requests to open a new window and to choose files. A new-window
 * request sends the link under the last hit test to the system as an ACTION_VIEW intent and
 * creates no WebView window. A file-chooser request is passed to an optional listener. Both
 * callbacks use the WebView's own context rather than the stored one.
 */
package com.mivotix.mobile.android_sdk.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class SNCWebChromeClient extends WebChromeClient {

    private final String TAG = SNCWebChromeClient.class.getSimpleName();
    private Context context;
    private OnActionListener onActionListener;

    public SNCWebChromeClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        try {
            String url = view.getHitTestResult().getExtra();
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return false;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (onActionListener != null) {
            onActionListener.onFileChooser(webView.getContext(), filePathCallback, fileChooserParams);
        }
        return false;
    }

    /**
     * The implementer receives the WebView's context, the callback and the chooser params, and
     * decides how files are picked.
     */
    public interface OnActionListener {
        void onFileChooser(Context context, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    }

}

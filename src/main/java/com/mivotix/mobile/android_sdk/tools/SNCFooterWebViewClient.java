/*
 * WebViewClient for footer pages that reports page progress in two ways: as SNCWebViewEvent posts
 * on the default EventBus (0 on start, 1 on finish, 2 on error) and through an optional
 * OnActionListener. Links are never loaded in the WebView itself: tel links open the dialer, links
 * ending in .pdf are posted as SNCOpenExternalEvent, mailto links become an email intent, and
 * everything else opens in a Custom Tab. SSL errors show a dialog from which the user continues or
 * cancels the load.
 */
package com.mivotix.mobile.android_sdk.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.event.SNCOpenExternalEvent;
import com.mivotix.mobile.android_sdk.event.SNCWebViewEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SNCFooterWebViewClient extends WebViewClient {

    private static final String TAG = SNCFooterWebViewClient.class.getSimpleName();

    Context context = null;
    HashMap headers = new HashMap();
    /**
     * Zero leaves the Custom Tab toolbar at its default color; any other value is used as the
     * toolbar color.
     */
    private int inAppBrowserColorInt = 0;
    /**
     * Optional; every callback checks it for null before use.
     */
    private OnActionListener onActionListener;

    public interface OnActionListener {
        void onPageLoading();

        void onPageStarted();

        void onPageFinished();

        void onPageError(int httpCode);
    }

    public SNCFooterWebViewClient(Context context) {
        this.context = context;
    }

    public SNCFooterWebViewClient(Context context, OnActionListener actionListener) {
        this.context = context;
        this.onActionListener = actionListener;
    }

    /**
     * This constructor leaves the action listener null.
     */
    public SNCFooterWebViewClient(Context context, HashMap headers) {
        this.context = context;
        this.headers = headers;
    }

    public HashMap getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap headers) {
        this.headers = headers;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getInAppBrowserColorInt() {
        return inAppBrowserColorInt;
    }

    public void setInAppBrowserColorInt(int inAppBrowserColorInt) {
        this.inAppBrowserColorInt = inAppBrowserColorInt;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The event is posted before the listener is called, so EventBus subscribers see the
        // finish first.
        EventBus.getDefault().post(new SNCWebViewEvent(1));

        if (onActionListener != null) {
            onActionListener.onPageFinished();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        EventBus.getDefault().post(new SNCWebViewEvent(0));
        if (onActionListener != null) {
            onActionListener.onPageStarted();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        return super.shouldInterceptRequest(view, request);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // onPageLoading fires for every intercepted link before it is routed, including links that
        // then leave the app.
        if (onActionListener != null) {
            onActionListener.onPageLoading();
        }

        try {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            } else if (url.endsWith(".pdf")) {
                EventBus.getDefault().post(new SNCOpenExternalEvent(url));
                return true;
            } else if (url.startsWith("mailto:")) {
                // The email intent is started from the stored context, not the WebView's; a null
                // context throws, and the catch below logs it.
                MailTo mt = MailTo.parse(url);
                Intent i = SNCTools.createEmailIntent(context, mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                context.startActivity(i);
                view.reload();
                return true;
            } else {

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                // The toolbar color is applied only when set to a non-zero value.
                if (getInAppBrowserColorInt() != 0) {
                    CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(getInAppBrowserColorInt())
                            .build();
                    builder.setDefaultColorSchemeParams(params);
                }

                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.launchUrl(view.getContext(), Uri.parse(url));

                return true;
            }

        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }


        // Reached only after an exception; returning true here too means the WebView never
        // navigates on its own.
        return true;

    }

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // getStatusCode and getReasonPhrase need Lollipop; on older versions only the event is
        // posted and the listener is not told.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.e(TAG, errorResponse.getStatusCode() + " - " + errorResponse.getReasonPhrase());
        }

        EventBus.getDefault().post(new SNCWebViewEvent(2, errorResponse));
        if (onActionListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            onActionListener.onPageError(errorResponse.getStatusCode());
        }
    }


    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

        try {
            // The handler stays pending until the user picks a button: Continue calls proceed and
            // Cancel calls cancel.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(view.getContext().getString(R.string.dialog_message_error_ssl_cert_invalid));
            builder.setPositiveButton(view.getContext().getString(R.string.button_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });

            builder.setNegativeButton(
                    view.getContext().getString(R.string.button_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();

            // The error event and the listener's -1 code are sent right after the dialog is shown,
            // before the user chooses.
            EventBus.getDefault().post(new SNCWebViewEvent(2));
            if (onActionListener != null) {
                onActionListener.onPageError(-1);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        } finally {
            // Runs on every path, so the SslError is logged whether or not the dialog could be
            // shown.
            Log.e(TAG, error.toString());
        }

    }

}

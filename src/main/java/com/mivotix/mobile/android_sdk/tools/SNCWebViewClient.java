/*
 * Drives page loading in the app's WebView. Page start, finish, navigation and error states are
 * reported both as SNCWebViewEvent codes on EventBus and through an optional listener.
 * shouldOverrideUrlLoading takes over link navigation. It sends tel: links to the dialer, remaps
 * URLs through the configured redirection table, and hands PDFs to an external-open event and
 * mailto: links to an email intent. Every other URL it loads itself, with an app-version header
 * and, for the base host, an app-version cookie. One headers map lives in each client and is
 * reused, and grows, across all the loads it performs.
 */
package com.mivotix.mobile.android_sdk.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.event.SNCOpenExternalEvent;
import com.mivotix.mobile.android_sdk.event.SNCWebViewEvent;
import com.mivotix.mobile.android_sdk.manager.SNCAppConfiguration;

import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SNCWebViewClient extends WebViewClient {

    private static final String TAG = SNCWebViewClient.class.getSimpleName();
    /**
     * Null unless the second constructor or the setter provides it, and every callback checks for
     * null before using it.
     */
    private OnActionListener onActionListener;
    /**
     * Used to start the email activity for mailto: links.
     */
    Context context;

    public SNCWebViewClient(Context context) {
        this.context = context;
    }

    public SNCWebViewClient(Context context, OnActionListener onActionListener) {
        this.context = context;
        this.onActionListener = onActionListener;
    }

    /**
     * The third constructor stores the caller's map reference here, so the version header that
     * navigation adds lands in the caller's map too.
     */
    HashMap headers = new HashMap();

    public SNCWebViewClient(Context context, HashMap map) {
        this.context = context;
        this.headers = map;
    }

    public interface OnActionListener {
        void onPageStarted();

        void onPageFinished();

        void onPageLoading();

        void onPageError(int code);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Code 1 is the same one SNCWebAppInterface.didFinishLoading posts; code 0 is posted at
        // start below.
        EventBus.getDefault().post(new SNCWebViewEvent(1));
        if (onActionListener != null) {
            onActionListener.onPageFinished();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        EventBus.getDefault().post(new SNCWebViewEvent(0));
        if (onActionListener != null) {
            onActionListener.onPageStarted();
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Only delegates to the default, so no request is intercepted.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlIn) {

        // This check runs before the redirection lookup, so a phone link is never remapped;
        // ACTION_DIAL opens the dialer with the number but places no call.
        if (urlIn.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(urlIn));
            view.getContext().startActivity(intent);
            return true;
        }

        String url = urlIn;

        // The lookup needs an exact match on the full URL string. A key mapped to null leaves the
        // URL as it is, and stopLoading runs only when a replacement is found.
        if (SNCConfiguration.getInstance().getUrls().getRedirection() != null) {
            if (SNCConfiguration.getInstance().getUrls().getRedirection().containsKey(url)) {
                if (SNCConfiguration.getInstance().getUrls().getRedirection().get(url) != null) {
                    view.stopLoading();
                    url = SNCConfiguration.getInstance().getUrls().getRedirection().get(url);
                }
            }
        }



        // Code 3 is posted for every navigation that gets past the tel: check, including PDF and
        // mailto: ones.
        EventBus.getDefault().post(new SNCWebViewEvent(3));


        if (onActionListener != null) {
            onActionListener.onPageLoading();
        }

        // This test uses the URL after redirection and must match the very end, so
        // ".../doc.pdf?x=1" does not count as a PDF.
        if (url.endsWith(".pdf")) {
            EventBus.getDefault().post(new SNCOpenExternalEvent(url));
            return true;
        } else if (url.startsWith("mailto:")) {
            // The recipient, subject, body and cc from the mailto: URL go to
            // SNCTools.createEmailIntent, and the current page is then reloaded.
            MailTo mt = MailTo.parse(url);
            Intent emailIntent = SNCTools.createEmailIntent(context, mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
            context.startActivity(emailIntent);
            view.reload();
            return true;
        }

        try {
            // Hosts must match exactly, so a subdomain of the base host gets no cookie. The cookie
            // value is "android-app-version=<version name>;domain=<base host>".
            URL finalUrl = new URL(url);
            URL config = new URL(SNCAppConfiguration.getInstance().getBaseURL());
            if (finalUrl.getHost().equals(config.getHost())) {
                String cookie = "android-app-version=" + SNCAppConfiguration.getInstance().getAppVersionName() + ";domain=" + config.getHost();
                CookieManager cm = CookieManager.getInstance();
                cm.setCookie(url, cookie);
            }
            // The header is added once and then stays in the map for every later load, on any
            // host. If either URL fails to parse, this step is skipped, the error is logged, and
            // the load below still runs.
            if (!headers.containsKey("android-app-version")) {
                headers.put("android-app-version", SNCAppConfiguration.getInstance().getAppVersionName());
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }

        view.loadUrl(url, headers);
        return true;
    }

    public OnActionListener getOnActionListener() {
        return this.onActionListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.e(TAG, errorResponse.getStatusCode() + " - " + errorResponse.getReasonPhrase());
        }

        if (!request.isForMainFrame()) {
            return;
        }

        EventBus.getDefault().post(new SNCWebViewEvent(2, errorResponse));
        if (onActionListener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                onActionListener.onPageError(errorResponse.getStatusCode());
            }
        }

    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        try {

            handler.cancel();
            EventBus.getDefault().post(new SNCWebViewEvent(2));
            if (onActionListener != null) {
                onActionListener.onPageError(-1);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        } finally {
            Log.e(TAG, error.toString());
        }
    }

}

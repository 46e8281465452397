/*
 * Methods a WebView page can call from JavaScript once an implementation is registered as a
 * JavaScript interface, since only @JavascriptInterface methods are reachable from script. The
 * first ten are deprecated. The current calls cover navigation, retry, size changes, location,
 * login and logout, account refresh and event tracking. Heights arrive as strings through
 * notifySizeChanged but as an int through resize.
 */
package com.mivotix.mobile.android_sdk.interfaces;

import android.webkit.JavascriptInterface;

public interface SNCWebAppImpl {



    ///////////         DEPRECATED METHODS         //////////

    @JavascriptInterface
    @Deprecated
    void didSizeChanged(String height);

    @JavascriptInterface
    @Deprecated
    void didFinishLoading();

    @JavascriptInterface
    @Deprecated
    void doPerformRedirection();

    @JavascriptInterface
    @Deprecated
    void doPerformNavigation(String navurl);

    @JavascriptInterface
    @Deprecated
    void doRequireLogin();

    @JavascriptInterface
    @Deprecated
    void doRequireAccountRefresh();

    @JavascriptInterface
    @Deprecated
    void doRequireDeposit();

    @JavascriptInterface
    @Deprecated
    void doRequireCardScanner();

    @JavascriptInterface
    @Deprecated
    void didThrowError(String wut);

    @JavascriptInterface
    @Deprecated
    void resize(int height);

    /**
     * WebView runs these calls on a background thread, so implementations must switch to the main
     * thread before touching views.
     */
    @JavascriptInterface
    void navigate(String url);

    @JavascriptInterface
    void navigateWeb(String url);

    @JavascriptInterface
    void clearNavigation();

    @JavascriptInterface
    void sendGPSLocation();

    @JavascriptInterface
    void notifySizeChanged(String height);

    @JavascriptInterface
    void retry();

    @JavascriptInterface
    void requestLogin();

    @JavascriptInterface
    void requestLogout();

    @JavascriptInterface
    void requestRefreshAccount();

    @JavascriptInterface
    void trackEvent(String eventName);
}

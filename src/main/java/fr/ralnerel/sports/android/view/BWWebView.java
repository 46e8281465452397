/*
 * WebView set up for the app's web pages. Construction sets custom request headers, extends the
 * user agent, enables JavaScript, DOM storage and cookies, and installs the key, download, chrome
 * and page clients. Callers load a page through start, which sends the stored headers. When
 * forced, start first copies cookies from the API client's persistent cookie jar into the shared
 * CookieManager. Page events from SNCWebViewClient are relayed to an optional OnActionListener,
 * and the inner chrome client hands new windows and file picking to other activities.
 */
package fr.ralnerel.sports.android.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.api.SNCPersistentCookieJar;
import com.mivotix.mobile.android_sdk.manager.SNCAppConfiguration;
import com.mivotix.mobile.android_sdk.tools.SNCWebAppInterface;
import com.mivotix.mobile.android_sdk.tools.SNCWebViewClient;

import fr.ralnerel.sports.android.application.BWConstants;

import java.net.URL;
import java.util.Collection;
import java.util.HashMap;

import okhttp3.Cookie;

public class BWWebView extends WebView {

    private static final String TAG = BWWebView.class.getSimpleName();

    private static final int FCR=1;
    private String cameraPhotoPath;
    private String urlAsked;

    /**
     * Callback for the file chooser request in progress; a new request completes the previous one
     * with null before replacing it.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    private ValueCallback<Uri> uploadMessage;

    private OnActionListener onActionListener;

    /**
     * Headers sent with every start() load. getDefaultHeaders and getCustomHeaders return this
     * same map, so entries a caller adds also go out on later loads.
     */
    private HashMap<String, String> headers;

    /**
     * Constructor
     *
     * @param context
     */
    public BWWebView(Context context) {
        super(context);

        init();
    }


    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    public BWWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {

        headers = new HashMap<>();
        headers.put("android-app-version", BWConstants.APP_VERSION_NAME);
        headers.put("android-app-language", "fr");
        headers.put("android-app-device", Build.MODEL);


        // Keeps the platform user agent and appends the operator suffix after a space.
        getSettings().setUserAgentString(getSettings().getUserAgentString() + " " + SNCAppConfiguration.getInstance().getOperatorUserAgent());
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Downloads are not handled inside the view: the URL is handed to whatever activity
        // accepts ACTION_VIEW for it.
        setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        // Must run before the getInstance call below, which throws IllegalStateException if no
        // instance was created.
        CookieSyncManager.createInstance(getContext());

        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportZoom(false);
        getSettings().setAllowFileAccess(true);
        getSettings().setAppCacheEnabled(true);
        setPadding(0, 0, 0, 0);
        // Page scripts reach SNCWebAppInterface through the global name Android.
        addJavascriptInterface(new SNCWebAppInterface(getContext()), "Android");

        CookieSyncManager.getInstance().sync();
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this,true);
        // Clears every cookie in the process-wide store on each construction. Cookies a page needs
        // come back only through start with forceUrl set, so that call must come after
        // construction.
        CookieManager.getInstance().removeAllCookie();

        setWebChromeClient(new SNCWebChromeClient(getContext()));
        initWebViewClient();
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While there is history, both the down and up events of Back are consumed, but
                // only the up event navigates, so one press goes back one page. With no history,
                // returning false lets the host handle Back.
                if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        goBack();
                    }
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Wraps the client so page events reach whichever listener is set when they fire, including
     * one set after construction.
     */
    private void initWebViewClient() {
        SNCWebViewClient client = new SNCWebViewClient(getContext());
        client.setOnActionListener(new SNCWebViewClient.OnActionListener() {

            @Override
            public void onPageStarted() {
                if (onActionListener != null) {
                    onActionListener.onPageStarted();
                }
            }

            @Override
            public void onPageFinished() {
                if (onActionListener != null) {
                    onActionListener.onPageFinished();
                }
            }

            @Override
            public void onPageError(int errorCode) {
                // OnActionListener.onPageError takes no argument, so the error code is not passed
                // on.
                if (onActionListener != null) {
                    onActionListener.onPageError();
                }
            }

            @Override
            public void onPageLoading() {
                if (onActionListener != null) {
                    onActionListener.onPageLoading();
                }
            }
        });

        setWebViewClient(client);
    }

    public void setUrl(String url) {
        this.urlAsked = url;
    }


    /**
     * Start loading
     *
     * @param url
     * @param forceUrl
     */
    public void start(String url, boolean forceUrl) {
        // Cookies are copied before loadUrl, so they are already in the store when the request
        // goes out.
        if (forceUrl) {
            injectCookies(url);
        }

        loadUrl(url, headers);
    }

    public class SNCWebChromeClient extends WebChromeClient {

        private final String TAG = SNCWebChromeClient.class.getSimpleName();

        private Context context;

        public SNCWebChromeClient(Context context) {
            this.context = context;
        }

        /**
         * Reads the link under the last touch from the hit test result and opens it in an external
         * activity. Returning false tells the WebView that no new window was created. Any failure,
         * such as a missing URL or no matching activity, is only logged.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            try {
                String url = view.getHitTestResult().getExtra();
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ex) {
                Log.e(TAG, ex.getLocalizedMessage());
            }

            return false;
        }


        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {

            // On API 23 and above, if read storage permission is missing, it is requested with
            // code 1 and false is returned without keeping the callback, so the page must ask
            // again once permission is granted. The cast requires an Activity context.
            if(Build.VERSION.SDK_INT >= 23) {
                int permission = ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(
                            (android.app.Activity) webView.getContext(),
                            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                            1
                    );
                    return false;
                }

            }

            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
            }
            uploadMessageArray = filePathCallback;


            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any openable content type is allowed; the chooser result comes back to the activity
            // with request code 100.
            intent.setType("*/*");
            Intent chooserIntent = Intent.createChooser(intent, "File Chooser");

            ((android.app.Activity) webView.getContext()).startActivityForResult(
                    chooserIntent,100
            );
            // Returning true tells the WebView that uploadMessageArray will receive the result.
            return true;
        }

    }

    public HashMap getDefaultHeaders() {
        return headers;
    }

    /**
     * Inject cookies on URL to load
     *
     * @param url
     */
    private void injectCookies(String url) {
        // Casts the API client's cookie jar to SNCPersistentCookieJar and loads every stored
        // cookie. A failed cast, a malformed base URL or any other exception is logged and stops
        // injection, and cookies already set stay in place.
        try {
            // Get cookies
            Collection<Cookie> cookies = ((SNCPersistentCookieJar) SNCApiManager.getInstance()
                    .getApiClient()
                    .build()
                    .cookieJar())
                    .getPersistor()
                    .loadAll();

            for (Cookie currentCookie : cookies) {
                StringBuilder cookieString = new StringBuilder(); //putting all the information in one string
                // OkHttp's Cookie.toString gives the Set-Cookie form, name=value followed by its
                // attributes, which CookieManager then applies to the page URL.
                cookieString.append(currentCookie.toString());

                CookieManager.getInstance().setCookie(url, cookieString.toString());
            }

            // Adds an android-app-version cookie whose domain is only the host of the configured
            // base URL, without scheme, port or path.
            URL getUrl = new URL(SNCAppConfiguration.getInstance().getBaseURL());
            String domain = new StringBuilder()
                    .append("android-app-version=")
                    .append(SNCAppConfiguration.getInstance().getAppVersionName())
                    .append(";domain=")
                    .append(getUrl.getHost())
                    .toString();

            CookieManager.getInstance().setCookie(url,domain);
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    public HashMap getCustomHeaders() {
        return this.headers;
    }

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * WebView actions
     */
    public interface OnActionListener {
        void onPageError();

        void onPageFinished();

        void onPageLoading();

        void onPageStarted();

        void onUrlChanged();
    }
}

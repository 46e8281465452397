/*
 * Hosts a WebView together with a loader. Init inflates the layout, binds the webview, loader and
 * container, sets a layout transition on the container, and configures the WebView with
 * JavaScript, a bridge object and request headers. start then loads a URL with those headers. The
 * nested client shows the WebView and hides the loader when a page finishes, fails or hits an SSL
 * error. Only the one- and two-argument constructors run init.
 */
package fr.ralnerel.sports.android.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.tools.SNCWebAppInterface;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.util.HashMap;

public class BWLMTLayout extends LinearLayout {

    private  String TAG = BWLMTLayout.class.getSimpleName();

    private Context context;

    @BindView(R.id.webview)
    BWWebView webView;

    @BindView(R.id.loader)
    BWProgressBar loader;

    private String url;

    /**
     * Built by initWebView and sent with each start call. setHeaders replaces them for later
     * loads.
     */
    private HashMap<String, String> headers;

    private AttributeSet attrs;

    @BindView(R.id.container)
    LinearLayout container;


    public BWLMTLayout(Context context) {
        super(context);
        init();

    }

    public BWLMTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Views built through these constructors never run init, so the bound views and headers stay
     * null unless set through the setters before start.
     */
    public BWLMTLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BWLMTLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Requires ButterKnife.bind to have filled webView first, which init does.
     */
    private void initWebView(){
        webView.setWebViewClient(new LMTWebViewClient());
        webView.invalidate();
        webView.requestLayout();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setPadding(0, 0, 0, 0);
        // Overview mode with a wide viewport lets a page lay out at its own width and be scaled to
        // fit the view.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);

        headers = new HashMap<String, String>();
        // The headers carry the app version constant, a fixed French language code, and the device
        // model.
        headers.put("android-app-version", BWConstants.APP_VERSION_NAME);
        headers.put("android-app-language", "fr");
        headers.put("android-app-device", Build.MODEL);


        // Page JavaScript reaches the SNCWebAppInterface object under the global name Android.
        webView.addJavascriptInterface(new SNCWebAppInterface(context), "Android");
    }

    private class LMTWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            webView.setVisibility(VISIBLE);
            loader.setVisibility(GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Whatever the failure, the loader is hidden so it does not stay on screen.
            super.onReceivedError(view, request, error);
            webView.setVisibility(VISIBLE);
            loader.setVisibility(GONE);

        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            webView.setVisibility(VISIBLE);
            loader.setVisibility(GONE);

            // The loader is hidden before the parent's handling runs. The default WebViewClient
            // handling cancels the load.
            super.onReceivedSslError(view, handler, error);
        }
    }

    private void init(){
        context = getContext();
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_lmt_layout, this, true);
        ButterKnife.bind(this);
        container.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        container.setLayoutTransition(new LayoutTransition());
        initWebView();
    }

    public WebView getWebView() {
        return webView;
    }

    public BWProgressBar getLoader() {
        return loader;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stored only. start loads its own argument, not this field.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void start(String url){
        // Sends the headers built in initWebView, or those given to setHeaders.
        webView.loadUrl(url, headers);
    }

    /**
     * Replacing the view does not configure it. The new WebView has none of the settings, client
     * or bridge that initWebView applied.
     */
    public void setWebView(BWWebView webView) {
        this.webView = webView;
    }

    public void setLoader(BWProgressBar loader) {
        this.loader = loader;
    }

    public LinearLayout getContainer() {
        return container;
    }

    public void setContainer(LinearLayout container) {
        this.container = container;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }
}

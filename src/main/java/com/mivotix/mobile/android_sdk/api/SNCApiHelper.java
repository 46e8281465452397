/*
 * Builds OkHttp requests for the application's backend and for absolute third-party URLs. The
 * backend URL always starts with the base URL from the SNCAppConfiguration singleton. Every
 * request gets the same three headers: app version, app language and device model.
 * getComponentRequest and getDataRequest POST a JSON object whose "context" entry comes from
 * SNCRequestContextBuilder. getRequest and getThirdPartyRequest put key/value pairs either in the
 * query string (GET) or in a form body (POST), and getJSONRequest posts a caller-supplied JSON
 * string unchanged.
 */
package com.mivotix.mobile.android_sdk.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import com.mivotix.mobile.android_sdk.api.builder.SNCRequestComponentBuilder;
import com.mivotix.mobile.android_sdk.api.builder.SNCRequestContextBuilder;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationTreeItem;
import com.mivotix.mobile.android_sdk.manager.SNCAppConfiguration;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Classe permettant de générer les requêtes pour l'API.
 */
public class SNCApiHelper {
    private static final String TAG = SNCApiHelper.class.getSimpleName();

    /**
     * Récupérer la requête de configuration.
     * @param componentName Nom de composant.
     * @param urlKey Clé de la requête.
     * @param contextRequestArray Paramètres de la requête.
     * @param componentRequestArray Paramètres d'un composant.
     * @return Request.
     */
    public static Request getComponentRequest(String componentName, String urlKey, Map contextRequestArray, Map componentRequestArray) {

        // The base URL plus the component suffix must form a valid http or https URL:
        // HttpUrl.parse returns null otherwise, and newBuilder then throws.
        final HttpUrl.Builder urlBuilder = HttpUrl.parse(SNCAppConfiguration.getInstance().getBaseURL() + SNCAppConfiguration.getInstance().getComponentDataSuffixURL()).newBuilder();
        final Request.Builder requestBuilder = new Request.Builder();

        /* Get the URL Key from config if not already passed as argument. */
        if (urlKey == null &&
                SNCConfiguration.getInstance().getApplication().getTrees().containsKey(componentName) &&
                ((SNCConfigurationTreeItem) SNCConfiguration.getInstance().getApplication().getTrees().get(componentName)).getUrlKey() != null) {
            // The configured key is used only when the caller passed null and the configuration
            // tree for componentName exists with a non-null key; otherwise urlKey keeps its null
            // value.
            urlKey = ((SNCConfigurationTreeItem) SNCConfiguration.getInstance().getApplication().getTrees().get(componentName)).getUrlKey();
        }

        JSONObject json = new JSONObject();
        // Keys are added in order, so a failure in the components builder still leaves "context"
        // in the body, while a failure in the context builder leaves the body as "{}".
        try {
            json.put("context", SNCRequestContextBuilder.createJSONContext(urlKey, contextRequestArray));
            json.put("components", SNCRequestComponentBuilder.createJSONComponentList(componentName, componentRequestArray));
        } catch (Exception e) {
            // A build error is only logged; the request is still returned with whatever JSON was
            // assembled.
            Log.e(TAG, e.getLocalizedMessage());
        }
        requestBuilder.post(RequestBody.create(MediaType.parse("application/text; charset=utf-8"), json.toString()));
        requestBuilder.url(urlBuilder.build());
        // OkHttp rejects null header values, so the configured version name and language must be
        // set before any of these methods run.
        requestBuilder.addHeader("android-app-version", SNCAppConfiguration.getInstance().getAppVersionName());
        requestBuilder.addHeader("android-app-language", SNCAppConfiguration.getInstance().getAppLanguage());
        requestBuilder.addHeader("android-app-device", android.os.Build.MODEL);
        return requestBuilder.build();
    }

    /**
     * Récupérer la requete.
     * @param urlKey Clé de la requête.
     * @param contextRequestArray Paramètres de la requête.
     * @param postRequestArray Paramètres arbitraires de la requête.
     * @param data Données supplémentaires
     * @return Request.
     */
    public static Request getDataRequest(String urlKey, Map contextRequestArray, List<Pair> postRequestArray, JSONObject data, String ...keys) {
        // Keys are joined with no separator: keys "bets/" and "history" give base URL +
        // "bets/history", and no keys gives the base URL alone.
        StringBuilder call = new StringBuilder();
        for (String key : keys) {
            call.append(key);
        }
        final HttpUrl.Builder urlBuilder = HttpUrl.parse(SNCAppConfiguration.getInstance().getBaseURL() + call).newBuilder();
        final Request.Builder requestBuilder = new Request.Builder();
        JSONObject json = new JSONObject();
        try {
            json.put("context", SNCRequestContextBuilder.createJSONContext(urlKey, contextRequestArray));
            if (data != null)
                json.put("data", data);
            // Each pair becomes a top-level JSON key, and JSONObject.put overwrites, so a pair
            // named "context" or "data" replaces the entry set just above.
            if (postRequestArray != null && !postRequestArray.isEmpty()) {
                for (int i = 0; i < postRequestArray.size(); i++) {
                    Pair pair = postRequestArray.get(i);
                    // Both halves of the pair must be Strings: a ClassCastException is caught
                    // below, logged, and skips the remaining pairs.
                    json.put((String)pair.first, (String)pair.second);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        requestBuilder.post(RequestBody.create(MediaType.parse("application/text; charset=utf-8"), json.toString()));
        requestBuilder.url(urlBuilder.build());
        requestBuilder.addHeader("android-app-version", SNCAppConfiguration.getInstance().getAppVersionName());
        requestBuilder.addHeader("android-app-language", SNCAppConfiguration.getInstance().getAppLanguage());
        requestBuilder.addHeader("android-app-device", android.os.Build.MODEL);
        return requestBuilder.build();
    }

    /**
     * The URL is used as given, without the base URL, and the int tag is attached so it can be
     * read back with Request.tag().
     */
    public static Request getThirdPartyRequest(int tag, String method, String url, List<Pair> requestArray) {
        HttpUrl.Builder thirdPartyUrlBuilder = HttpUrl.parse(url).newBuilder();
        Request.Builder requestBuilder = new Request.Builder();

        // The method name is compared case-sensitively. Any value other than "GET" or "POST" adds
        // no parameters and no body, and the builder then sends a plain GET, so a null method
        // throws here.
        if (method.equals("GET")) {
            if(requestArray != null)
                for(Pair pair : requestArray)
                    thirdPartyUrlBuilder.addQueryParameter((String) pair.first, (String) pair.second);
        } else if (method.equals("POST")) {
            FormBody.Builder formBuilder = new FormBody.Builder();

            if(requestArray != null)
                for(Pair pair : requestArray)
                    formBuilder.add((String) pair.first, (String) pair.second);

            // Calling post switches the builder's method from its default GET to POST with the
            // url-encoded form body.
            requestBuilder = requestBuilder.post(formBuilder.build());
        }
        // The URL is set only after the GET branch has added its query parameters, so they appear
        // in the final URL.
        requestBuilder.url(thirdPartyUrlBuilder.build());
        requestBuilder.tag(tag);
        requestBuilder.addHeader("android-app-version", SNCAppConfiguration.getInstance().getAppVersionName());
        requestBuilder.addHeader("android-app-language", SNCAppConfiguration.getInstance().getAppLanguage());
        requestBuilder.addHeader("android-app-device", android.os.Build.MODEL);
        return requestBuilder.build();
    }




    /**
     * Same GET/POST handling as the third-party variant, but the path is base URL plus the joined
     * keys, and no tag is set.
     */
    public static Request getRequest(String method, List<Pair> requestArray, String ... keys) {
        StringBuilder call = new StringBuilder();
        for (String key : keys) {
            call.append(key);
        }
        final HttpUrl.Builder urlBuilder = HttpUrl.parse(SNCAppConfiguration.getInstance().getBaseURL() + call).newBuilder();
        Request.Builder requestBuilder = new Request.Builder();

        if (method.equals("GET")) {
            if(requestArray != null)
                for(Pair pair : requestArray)
                    urlBuilder.addQueryParameter((String) pair.first, (String) pair.second);
        } else if (method.equals("POST")) {
            FormBody.Builder formBuilder = new FormBody.Builder();

            if(requestArray != null)
                for(Pair pair : requestArray)
                    formBuilder.add((String) pair.first, (String) pair.second);

            requestBuilder = requestBuilder.post(formBuilder.build());
        }
        requestBuilder.url(urlBuilder.build());
        requestBuilder.addHeader("android-app-version", SNCAppConfiguration.getInstance().getAppVersionName());
        requestBuilder.addHeader("android-app-language", SNCAppConfiguration.getInstance().getAppLanguage());
        requestBuilder.addHeader("android-app-device", android.os.Build.MODEL);
        return requestBuilder.build();
    }


    public static Request getJSONRequest(Context context, String jsonRequest, String parameter) {

        // The parameter is appended directly after the component suffix, so it must already carry
        // any separator or query syntax it needs.
        final HttpUrl.Builder urlBuilder = HttpUrl.parse(SNCAppConfiguration.getInstance().getBaseURL() + SNCAppConfiguration.getInstance().getComponentDataSuffixURL() + parameter).newBuilder();
        final Request.Builder requestBuilder = new Request.Builder();
        // The string is sent byte for byte as application/json, without parsing, so malformed JSON
        // reaches the server unchanged.
        requestBuilder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest));
        requestBuilder.url(urlBuilder.build());
        requestBuilder.addHeader("android-app-version", SNCAppConfiguration.getInstance().getAppVersionName());
        requestBuilder.addHeader("android-app-language", SNCAppConfiguration.getInstance().getAppLanguage());
        requestBuilder.addHeader("android-app-device", android.os.Build.MODEL);
        return requestBuilder.build();
    }
}

/*
 * Builds the context object sent with a request: the URL key, a fixed device type, the device
 * model, app version and language, a fixed timezone string and the URL params copied into a nested
 * object.
 */
package com.mivotix.mobile.android_sdk.api.builder;

import android.os.Build;
import android.util.Log;

import com.mivotix.mobile.android_sdk.manager.SNCAppConfiguration;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SNCRequestContextBuilder {
    private static final String TAG = SNCRequestContextBuilder.class.getSimpleName();

    public static JSONObject createJSONContext(String urlKey, Map urlParams) {
        JSONObject contextJSON = new JSONObject();

        try {
            contextJSON.put("url_key", urlKey);
            contextJSON.put("device", "app_android");
            contextJSON.put("deviceName", Build.MODEL);
            contextJSON.put("version", SNCAppConfiguration.getInstance().getAppVersionName());
            contextJSON.put("lang", SNCAppConfiguration.getInstance().getAppLanguage());
            contextJSON.put("timezone", "+1");

            JSONObject urlParamsJSON = new JSONObject();
            // url_params is always present, as an empty object when urlParams is null or empty;
            // every key must be a String.
            if (urlParams != null && urlParams.size() > 0) {
                for (Object o : urlParams.entrySet()) {
                    Map.Entry pair = (Map.Entry) o;
                    urlParamsJSON.put((String) pair.getKey(), pair.getValue());
                }
            }
            contextJSON.put("url_params", urlParamsJSON);

        } catch (JSONException e) {
            // On a JSONException the partly filled object is still returned, not null.
            Log.e(TAG, e.getLocalizedMessage());
        }

        return contextJSON;
    }
}

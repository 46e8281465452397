/*
 * Extends OkHttp's Callback with hooks for each part of an API response: tokens, shared
 * components, player and message objects, status-based outcomes, and the final success and error
 * results. SNCApiResponseCallback implements every hook; its onResponse decides which ones a given
 * response reaches.
 */
package com.mivotix.mobile.android_sdk.api.manager;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

import java.util.List;

import okhttp3.Callback;
import okhttp3.Headers;

import org.json.JSONObject;

public interface SNCOkHttpResponseCallback extends Callback {

    void onResponseRedirect(Headers headers);

    void onGlobalDataComponent(SNCRequestComponent globalDataComponent);

    void onToken(String token);

    void onAccessToken(String accessToken);

    void onRedirectComponent(SNCRequestComponent redirectComponent);

    void onMessageComponent(SNCRequestComponent messageComponent);

    void onPlayerJSONObject(JSONObject playerJSONObject);

    void onMessageJSONObject(JSONObject messageJSONObect);

    void onConfigurationComponent(SNCRequestComponent configurationComponent);

    void onConfigurationChanged();

    void onMaintenance();

    void onForbidden(Headers headers);

    /**
     * String overload next to Callback's onFailure(Call, IOException); the argument is the raw
     * error body, or null when there was no response.
     */
    void onFailure(String responseStr);

    void onAppVersionDeprecated();

    void onRedirectMessageJSONObect(JSONObject messageJSONObect);

    void onComponentError(SNCRequestComponent component);

    /**
     * Two success forms: a component list for the components format, and a string for raw or
     * flat-format bodies.
     */
    void onResponseSuccess(List<SNCRequestComponent> responseList, SNCUFMessage message);

    void onResponseSuccess(String responseBody, SNCUFMessage message);

    /**
     * The single error result, carrying a message ready to show.
     */
    void onResponseError(SNCUFMessage message);

}

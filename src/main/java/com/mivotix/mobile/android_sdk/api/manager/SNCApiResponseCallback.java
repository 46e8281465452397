/*
 * Turns each OkHttp response into SDK callbacks and EventBus events. onResponse reads the body
 * once. On success it either passes the raw string on, for requests tagged 2, or splits a
 * "components" map into global data, redirect, message and account handlers before handing the
 * rest on, or reads the flat format's token, access token, message, player and data fields.
 * Non-2xx codes are dispatched by status, with unlisted ones going to onFailure. Player and
 * session id are written to the SNCSessionManager singleton, and subclasses override the empty
 * result hooks at the end.
 */
package com.mivotix.mobile.android_sdk.api.manager;

import android.content.Context;
import android.util.Log;

import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.api.factory.SNCFactoryTools;
import com.mivotix.mobile.android_sdk.api.factory.SNCGlobalDataFactory;
import com.mivotix.mobile.android_sdk.api.request.SNCComponentsMap;
import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCGlobalData;
import com.mivotix.mobile.android_sdk.entity.SNCPlayer;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCConfigChangedEvent;
import com.mivotix.mobile.android_sdk.event.SNCGlobalDataReceivedEvent;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.event.SNCMessageEventV2;
import com.mivotix.mobile.android_sdk.event.SNCNotificationDataFoundEventV2;
import com.mivotix.mobile.android_sdk.event.SNCSessionIdReceivedEvent;
import com.mivotix.mobile.android_sdk.event.SNCSessionTokenReceivedEvent;
import com.mivotix.mobile.android_sdk.event.SNCUserLoggedEvent;
import com.mivotix.mobile.android_sdk.event.SNCUserSessionLostEvent;
import com.mivotix.mobile.android_sdk.manager.SNCAppConfiguration;
import com.mivotix.mobile.android_sdk.manager.SNCGlobalDataManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Callback for a response of request to api admin
 */
public abstract class SNCApiResponseCallback implements SNCOkHttpResponseCallback {

    private static final String TAG = SNCApiResponseCallback.class.getSimpleName();

    /**
     * JSON keys of the flat (transversal) format read in onResponse; a key that is absent or JSON
     * null is skipped there.
     */
    protected final String RESPONSE_KEY_ARRAY_COMPONENTS = "components";
    protected final String TRANSVERSAL_JSONOBJECT_KEY_PLAYER = "player";
    protected final String TRANSVERSAL_JSONOBJECT_KEY_DATA = "data";
    protected final String TRANSVERSAL_JSONOBJECT_KEY_MESSAGE = "message";
    protected final String TRANSVERSAL_JSONOBJECT_KEY_CSRF_TOKEN = "csrf_token";
    protected final String TRANSVERSAL_JSONOBJECT_KEY_ACCESS_TOKEN = "access_token_mobile";

    /**
     * Status codes tested in the non-success branch of onResponse; 400, 401 and 404 have no branch
     * of their own and end in onFailure(String) like any other unlisted code.
     */
    protected final int HTTP_CODE_400 = 400;
    protected final int HTTP_CODE_404 = 404;
    protected final int HTTP_CODE_423 = 423;
    protected final int HTTP_CODE_503 = 503;
    protected final int HTTP_CODE_401 = 401;
    protected final int HTTP_CODE_403 = 403;
    protected final int HTTP_CODE_301 = 301;
    protected final int HTTP_CODE_409 = 409;

    //region GLOBAL

    private Context context;

    /**
     * The context is used only by onFailure(String), to check connectivity and load the offline
     * error string.
     */
    protected SNCApiResponseCallback(Context context) {
        this.context = context;
    }

    //endregion

    //region PUBLIC METHODS

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // An OkHttp body can be consumed only once, so it is read here and every later branch uses
        // this string. A missing body becomes "", which makes new JSONObject fail below and routes
        // to onFailure("").
        String strResponse = response.body() != null ? response.body().string() : "";

        int code = response.code();

        try {
            if (response.isSuccessful()) {
                // equals(2) compares against a boxed Integer, so only an Integer tag of 2 matches;
                // a Long 2L or the string "2" takes the JSON path.
                if (call.request().tag() != null && call.request().tag().equals(2)) {
                    onResponseSuccess(strResponse, null);    // send the raw response body as String
                } else {    // default case
                    SNCUFMessage message = null;

                    // Invalid JSON throws here and the catch block turns the whole response into
                    // onFailure(strResponse).
                    JSONObject jsoRoot = new JSONObject(strResponse);

                    if (jsoRoot.has("components")) {    // if componentsMap format

                        // The components are parsed again from the raw string rather than from
                        // jsoRoot.
                        SNCComponentsMap componentsMap = SNCFactoryTools.extractComponentsMap(strResponse);

                        // Each shared component is handled and then removed, so the list passed to
                        // onResponseSuccess holds only the components the caller asked for. The
                        // order is global data, redirect, message, account.
                        if (componentsMap.containsKey("global_data")) {
                            onGlobalDataComponent(componentsMap.get("global_data"));
                            componentsMap.remove("global_data");
                        }

                        if (componentsMap.containsKey("redirect")) {
                            onRedirectComponent(componentsMap.get("redirect"));
                            componentsMap.remove("redirect");
                        }

                        if (componentsMap.containsKey("message")) {
                            onMessageComponent(componentsMap.get("message"));
                            componentsMap.remove("message");
                        }

                        if (componentsMap.containsKey("account")) {
                            // isNull is true both for a missing key and for JSON null. A player
                            // object updates the session; no player while still logged in posts
                            // session lost, clears the stored player, then posts logged-out.
                            if (!componentsMap.get("account").getDataJSONObject().isNull("player")) {
                                onPlayerJSONObject(componentsMap.get("account").getDataJSONObject().getJSONObject("player"));
                            } else if (SNCSessionManager.getInstance().isLogged()) {
                                EventBus.getDefault().post(new SNCUserSessionLostEvent(true));
                                SNCSessionManager.getInstance().setPlayer(null);
                                EventBus.getDefault().post(new SNCUserLoggedEvent(false));
                            }
                            // Removed in both cases, so the account component never reaches
                            // onResponseSuccess.
                            componentsMap.remove("account");
                        }

                        // Copies the remaining map values into a new list; the empty braces make
                        // an anonymous ArrayList subclass, which also holds a reference to this
                        // callback.
                        onResponseSuccess(
                                new ArrayList<SNCRequestComponent>(componentsMap.values()) {
                                }, null);

                    } else {    // TRANSVERSAL FORMAT or DATA of component

                        // Flat format: tokens are handled first, then message and player, and the
                        // data callback comes last, so subscribers already see the new session
                        // state when onResponseSuccess runs.
                        if (!jsoRoot.isNull(TRANSVERSAL_JSONOBJECT_KEY_CSRF_TOKEN)) {
                            onToken(jsoRoot.getString(TRANSVERSAL_JSONOBJECT_KEY_CSRF_TOKEN));
                        }

                        if (!jsoRoot.isNull(TRANSVERSAL_JSONOBJECT_KEY_ACCESS_TOKEN)) {
                            onAccessToken(jsoRoot.getString(TRANSVERSAL_JSONOBJECT_KEY_ACCESS_TOKEN));
                        }

                        if (!jsoRoot.isNull(TRANSVERSAL_JSONOBJECT_KEY_MESSAGE)) {
                            // A message of type "redirect" becomes a notification event and leaves
                            // message null; any other type is passed to onResponseSuccess. A
                            // message without "type" throws and the whole response goes to
                            // onFailure.
                            if (jsoRoot.getJSONObject("message").getString("type").equals("redirect")) {
                                onRedirectMessageJSONObect(jsoRoot.getJSONObject("message"));
                            } else {
                                message = SNCUFMessage.extract(jsoRoot.getJSONObject("message").toString());
                            }
                        }

                        if (!jsoRoot.isNull(TRANSVERSAL_JSONOBJECT_KEY_PLAYER)) {
                            onPlayerJSONObject(jsoRoot.getJSONObject(TRANSVERSAL_JSONOBJECT_KEY_PLAYER));
                        }

                        // With {"data":{"id":1}} the callback gets "{"id":1}", since getString
                        // returns an object's JSON text; with {"ok":true} it gets the whole root
                        // text.
                        if (!jsoRoot.isNull(TRANSVERSAL_JSONOBJECT_KEY_DATA)) {
                            onResponseSuccess(jsoRoot.getString(TRANSVERSAL_JSONOBJECT_KEY_DATA), message);
                        } else {
                            onResponseSuccess(jsoRoot.toString(), message);
                        }
                    }
                }
            } else {    // response not success
                // Non-2xx codes: 423 config changed, 301 redirect, 409 update needed, 403
                // forbidden, 503 maintenance; any other code passes the raw body to
                // onFailure(String).
                if (code == HTTP_CODE_423) {
                    onConfigurationChanged();
                } else if (code == HTTP_CODE_301) { // redirect code
                    onResponseRedirect(response.headers());
                } else if (code == HTTP_CODE_409) {
                    onAppVersionDeprecated();
                } else if (code == HTTP_CODE_403) {
                    onForbidden(response.headers());
                } else if (code == HTTP_CODE_503) {
                    onMaintenance();
                } else {
                    onFailure(strResponse);
                }
            }
        } catch (Exception ex) {    // response error (cannot be parsed)
            // Also catches exceptions thrown by handlers, including a subclass's
            // onResponseSuccess, so one response can reach both the success hook and
            // onResponseError.
            onFailure(strResponse);
            Log.e(TAG, ex.getLocalizedMessage());
        } finally {
            // Runs for every response, after success, failure or a caught exception.
            Log.i(TAG, "HTTP REQUEST ("+response.code()+") :" + response.request().toString());
        }
    }

    @Override
    public void onRedirectMessageJSONObect(JSONObject messageJSONObect) {

        // A null parse result posts nothing, and parse errors are only logged, so the response
        // still continues normally.
        try {
            SNCUFMessage message = SNCUFMessage.extract(messageJSONObect.toString());

            if (message != null) {
                EventBus.getDefault().post(new SNCNotificationDataFoundEventV2(message));
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    @Override
    public void onResponseRedirect(Headers headers) {
        Log.i(TAG, "Redirection is needed");

        // The "location" header is added as an extra only when present; the event is posted either
        // way.
        SNCGoToActionEvent evt = new SNCGoToActionEvent("GoToRedirect");

        if(headers != null && headers.get("location") != null){
            evt.getExtras().put("location", headers.get("location"));
        }

        EventBus.getDefault().post(evt);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure has no body, so onFailure(null) skips the connectivity and JSON
        // checks and ends with the generic error message.
        onFailure(null);
        Log.e(TAG, e.getLocalizedMessage());
    }

    @Override
    public void onGlobalDataComponent(SNCRequestComponent globalDataComponent) {
        // Pool and live counts are stored before the event is posted; a null result or an
        // exception leaves both counts unchanged.
        try {
            SNCGlobalData globalData = SNCGlobalDataFactory.create(globalDataComponent.getDataJSONObject());

            if (globalData != null) {
                SNCGlobalDataManager.getInstance().setGridCount(globalData.getPoolsCount());
                SNCGlobalDataManager.getInstance().setLiveCount(globalData.getLivesCount());

                EventBus.getDefault().post(new SNCGlobalDataReceivedEvent(globalData));
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    @Override
    public void onToken(String token) {
        // The CSRF token is only broadcast, never stored, unlike the access token below.
        EventBus.getDefault().post(new SNCSessionTokenReceivedEvent(token));
    }

    @Override
    public void onAccessToken(String accessToken) {
        // Stored as the session id before the event is posted, so code reading SNCSessionManager
        // afterwards sees the new value.
        SNCSessionManager.getInstance().setSessionId(accessToken);

        EventBus.getDefault().post(new SNCSessionIdReceivedEvent(accessToken));
    }

    @Override
    public void onRedirectComponent(SNCRequestComponent redirectComponent) {
        // The component's data goes through the same path as a flat-format message of type
        // "redirect".
        onRedirectMessageJSONObect(redirectComponent.getDataJSONObject());
    }

    @Override
    public void onMessageComponent(SNCRequestComponent messageComponent) {
        // Posts the same notification event as a redirect message; a null result is dropped and
        // errors are only logged.
        try {
            SNCUFMessage message = SNCUFMessage.extract(messageComponent.getDataJSONObject().toString());

            if (message != null) {
                EventBus.getDefault().post(new SNCNotificationDataFoundEventV2(message));
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    @Override
    public void onPlayerJSONObject(JSONObject playerJSONObject) {
        // A null object is ignored, and a parse error leaves the previously stored player in
        // place.
        if (playerJSONObject != null) {
            try {
                SNCSessionManager.getInstance().setPlayer(SNCPlayer.extract(playerJSONObject.toString()));

            } catch (Exception ex) {
                Log.e(TAG, ex.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onMessageJSONObject(JSONObject messageJSONObect) {
        // onResponse in this class never calls it. A null extract result throws on getText, which
        // is caught and logged, and the info line below is still written.
        try {
            SNCUFMessage message = SNCUFMessage.extract(messageJSONObect.toString());

            EventBus.getDefault().post(new SNCMessageEventV2(true, message.getText()));
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }

        Log.i(TAG, "Message JSON Object found");
    }

    @Override
    public void onConfigurationComponent(SNCRequestComponent configurationComponent) {
        // Only logs; the configuration data is not read.
        Log.i(TAG, "Configuration data found");
    }

    @Override
    public void onConfigurationChanged() {
        // Reached for status 423.
        EventBus.getDefault().post(new SNCConfigChangedEvent());

        Log.i(TAG, "The app configuration is different than server");
    }

    @Override
    public void onMaintenance() {
        // Reached for status 503; subscribers receive the action name "GoToMaintenance".
        EventBus.getDefault().post(new SNCGoToActionEvent("GoToMaintenance"));

        Log.i(TAG, "Maintenance is in progress");
    }

    @Override
    public void onForbidden(Headers headers) {
        Log.i(TAG, "Access is forbidden");

        // Reached for status 403; the "forbidden-page-url" header is copied into the extras only
        // when it is present.
        SNCGoToActionEvent evt = new SNCGoToActionEvent("GoToForbidden");

        if(headers != null && headers.get("forbidden-page-url") != null){
            evt.getExtras().put("forbidden-page-url", headers.get("forbidden-page-url"));
        }

        EventBus.getDefault().post(evt);
    }

    @Override
    public void onFailure(String responseStr) {
        // Default message with an empty title and no text; the finally block fills in the text
        // when no other source gives one.
        SNCUFMessage message = new SNCUFMessage();
        message.setTitle("");

        try {
            if (responseStr != null) {

                // When offline, the connectivity string is used whatever the body says, and the
                // body is not parsed.
                if (!SNCTools.isOnline(context)) {
                    message.setText(context.getString(R.string.error_internet_access_checking));
                } else {

                    JSONObject jsoRoot = new JSONObject(responseStr);

                    // Replaces the default message with the body's "message" object. A missing key
                    // or a non-object value throws and keeps the default.
                    message = SNCUFMessage.extract(((JSONObject) jsoRoot.get("message")).toString());

                }
            }

        } catch (Exception ex) {
            // The raw body is logged in place of the exception, and the default message is kept.
            Log.e(TAG, responseStr);

        } finally {
            // fall back on the generic error message when none was found
            if (message.getText() == null) {
                // Only a message still without text gets the configured generic text and type
                // "error"; a parsed message keeps its own type.
                message.setText(SNCAppConfiguration.getInstance().getGenericErrorMessage());
                message.setType("error");
            }

            // Called from finally, so the error hook runs whether or not the parsing above failed.
            onResponseError(message);
        }
    }

    @Override
    public void onAppVersionDeprecated() {
        // Reached for status 409.
        EventBus.getDefault().post(new SNCGoToActionEvent("GoToUpdate"));

        Log.i(TAG, "The application must be updated");
    }

    /**
     * Empty by default; nothing in this class calls it.
     */
    @Override
    public void onComponentError(SNCRequestComponent component) {
    }

    //endregion

    @Override
    public void onResponseSuccess(List<SNCRequestComponent> responseList, SNCUFMessage message) {
    }

    /**
     * The result hooks do nothing by default. The list form receives the components left after the
     * shared ones are removed; the string form receives the raw body, the "data" field or the
     * whole root text.
     */
    @Override
    public void onResponseSuccess(String responseBody, SNCUFMessage message) {
    }

    /**
     * Receives the message built by onFailure(String): parsed from the body, the offline text, or
     * the generic error.
     */
    @Override
    public void onResponseError(SNCUFMessage message) {
    }


}

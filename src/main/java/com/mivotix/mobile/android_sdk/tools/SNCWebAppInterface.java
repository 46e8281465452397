/*
 * Bridges JavaScript calls from a page loaded in a WebView into native app events. Page script can
 * call each method marked @JavascriptInterface, and most of them only post an event object on the
 * default EventBus, so subscribers elsewhere do the actual work. Methods that take a String parse
 * it as JSON, either directly or through SNCRow.extract, and copy its fields into the event. A
 * failed parse is caught and logged, and nothing is posted. Some methods are aliases that post the
 * same event. didAuthenticatePAM also stores a code in the SNCSessionManager singleton before it
 * posts, and goToNextActivity reads actionAfter and finishes the hosting context.
 */
package com.mivotix.mobile.android_sdk.tools;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCDidLogoutEvent;
import com.mivotix.mobile.android_sdk.event.SNCDidSizeChangedEvent;
import com.mivotix.mobile.android_sdk.event.SNCDoCloseEvent;
import com.mivotix.mobile.android_sdk.event.SNCDoLoginWithCodeEvent;
import com.mivotix.mobile.android_sdk.event.SNCDoLogoutEvent;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenLoginEvent;
import com.mivotix.mobile.android_sdk.event.SNCRefreshAccountDataEvent;
import com.mivotix.mobile.android_sdk.event.SNCRequestPermissionsEvent;
import com.mivotix.mobile.android_sdk.event.SNCSendGPSLocationEvent;
import com.mivotix.mobile.android_sdk.event.SNCWebViewEvent;
import com.mivotix.mobile.android_sdk.event.SNCWebViewResumeEvent;
import com.mivotix.mobile.android_sdk.event.SNCWebViewRetryEvent;
import com.mivotix.mobile.android_sdk.interfaces.SNCWebAppImpl;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SNCWebAppInterface implements SNCWebAppImpl {

    /**
     * Tag for the error logs written when a JSON payload cannot be handled.
     */
    private static final String TAG = SNCWebAppInterface.class.getSimpleName();

    /**
     * goToNextActivity casts this to AppCompatActivity and finishes it, so it must be an activity
     * of that type whenever that method runs.
     */
    Context context;
    /**
     * Action code for the event that goToNextActivity posts; it stays empty until setActionAfter
     * is called.
     */
    String actionAfter = "";

    /**
     * Instantiate the interface and set the context
     */
    public SNCWebAppInterface(Context c) {
        context = c;
    }

    /**
     * este método se llama desde el javascriptInterface desde web
     */
    @JavascriptInterface
    @Deprecated
    public void didLogout() {
        // Android calls JavaScript interface methods on a WebView background thread, not the UI
        // thread, so subscribers must not assume the main thread unless their EventBus thread mode
        // moves them there.
        EventBus.getDefault().post(new SNCDidLogoutEvent());
    }

    /**
     * este método se llama desde el javascriptInterface desde web
     */
    @JavascriptInterface
    @Override
    @Deprecated
    public void retry() {
        EventBus.getDefault().post(new SNCWebViewRetryEvent());
    }

    /**
     * Call this before goToNextActivity runs; otherwise the event it posts carries an empty action
     * code.
     */
    public void setActionAfter(String actionCode) {
        this.actionAfter = actionCode;
    }

    @JavascriptInterface
    @Override
    @Deprecated
    public void resize(int newHeight) {
        // Only the height comes from the page; the second constructor argument is always 0 here.
        EventBus.getDefault().post(new SNCDidSizeChangedEvent(newHeight, 0));
    }

    @JavascriptInterface
    @Override
    @Deprecated
    public void didFinishLoading() {
        // Posts the same code (1) that SNCWebViewClient.onPageFinished posts, so subscribers get
        // the same signal whether the page or the WebView reports the finish.
        EventBus.getDefault().post(new SNCWebViewEvent(1));
    }

    /**
     * The page may call this, but the body is empty, so the info string is ignored.
     */
    @JavascriptInterface
    @Override
    public void trackEvent(String info) {

    }

    @Override
    public void notifySizeChanged(String info) {

    }

    @JavascriptInterface
    @Override
    @Deprecated
    public void didThrowError(String description) {
    }

    @JavascriptInterface
    @Override
    @Deprecated
    public void doRequireLogin() {
        // The action name is fixed, so the page cannot pick a target here; doRequireDeposit below
        // works the same way with a different name.
        EventBus.getDefault().post(new SNCGoToActionEvent("GoToLogin"));
    }

    @JavascriptInterface
    @Override
    @Deprecated
    public void doRequireDeposit() {
        EventBus.getDefault().post(new SNCGoToActionEvent("GoToDeposit"));
    }

    @JavascriptInterface
    @Override
    @Deprecated
    public void doRequireCardScanner() {

    }

    @JavascriptInterface
    @Override
    @Deprecated
    public void doRequireAccountRefresh() {
        // The same event with false is also posted by requestRefreshAccount and
        // refreshAccountInformation.
        EventBus.getDefault().post(new SNCRefreshAccountDataEvent(false));
    }

    /**
     * Example: {"pamAuthCode":"C","next_step":{"action":"A"}} stores C and then posts a login
     * event carrying "A". Without pamAuthCode nothing is stored or posted. If next_step is present
     * but has no action, the event gets a null step. If next_step is absent, the no-argument event
     * is used. The code is stored before next_step is read, so a next_step that is not an object
     * leaves the code stored but posts no event.
     */
    @JavascriptInterface
    public void didAuthenticatePAM(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // isNull is true both for a missing key and for an explicit JSON null.
            if (!jsonObject.isNull("pamAuthCode")) {
                SNCSessionManager.getInstance().setPAMAuthCode(jsonObject.getString("pamAuthCode"));
                if (!jsonObject.isNull("next_step")) {
                    JSONObject next = jsonObject.getJSONObject("next_step");
                    String nextStep = null;
                    if (!next.isNull("action")) {
                        nextStep = next.getString("action");
                    }
                    EventBus.getDefault().post(new SNCDoLoginWithCodeEvent(nextStep));
                } else {
                    EventBus.getDefault().post(new SNCDoLoginWithCodeEvent());
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Expects {"permissions":["a","b"]}. A missing array, or any element that is not a string (the
     * cast throws), drops the whole request, and no event is posted.
     */
    @JavascriptInterface
    @Deprecated
    public void requestPermissions(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray array = jsonObject.getJSONArray("permissions");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add((String) array.get(i));
            }
            EventBus.getDefault().post(new SNCRequestPermissionsEvent(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * success true sets the type to "success", false sets it to "error", and an absent or null
     * success leaves the type as SNCUFMessage starts it. The title is parsed but does not reach
     * the event, which carries only a flag and the text.
     */
    @JavascriptInterface
    public void showMessage(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            SNCUFMessage message = new SNCUFMessage();
            if (!jsonObject.isNull("success")) {
                if (jsonObject.getBoolean("success")) {
                    message.setType("success");
                } else {
                    message.setType("error");
                }
            }
            if (!jsonObject.isNull("title")) {
                message.setTitle(jsonObject.getString("title"));
            }
            if (!jsonObject.isNull("message")) {
                message.setText(jsonObject.getString("message"));
            }
            // The flag is true unless the type is exactly "error". The equals is called on the
            // literal, so a null type still gives true.
            EventBus.getDefault().post(new SNCMessageEvent(!"error".equals(message.getType()), message.getText()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    @Deprecated
    public void doPerformRedirection() {
        // Same as clearNavigation: it asks for the home screen with CLEAR_TASK and CLEAR_TOP
        // carried in the event's flag list.
        SNCGoToActionEvent event = new SNCGoToActionEvent("GoToHome");
        event.getFlags().add(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        event.getFlags().add(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    @Override
    public void clearNavigation() {
        SNCGoToActionEvent event = new SNCGoToActionEvent("GoToHome");
        event.getFlags().add(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        event.getFlags().add(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    @Override
    public void sendGPSLocation() {
        EventBus.getDefault().post(new SNCSendGPSLocationEvent());
    }

    @JavascriptInterface
    @Deprecated
    public void didLogin(String data) {
    }

    @JavascriptInterface
    @Override
    @Deprecated
    public void didSizeChanged(String info) {
    }

    /**
     * Any action other than "PresentModalWebView", including a null action, goes to the generic
     * navigation event.
     */
    @JavascriptInterface
    @Override
    @Deprecated
    public void doPerformNavigation(String data) {
        try {
            SNCRow row;
            row = SNCRow.extract(data);
            // The null check comes first because equals is called on the row's action.
            if (row.getAction() != null && row.getAction().equals("PresentModalWebView")) {
                EventBus.getDefault().post(new SNCWebViewResumeEvent(row));
            } else {
                EventBus.getDefault().post(new SNCGoToActionEvent(row));
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Unlike doPerformNavigation, every row goes to the generic navigation event, with no modal
     * case.
     */
    @JavascriptInterface
    @Override
    public void navigate(String data) {
        try {
            SNCRow row = SNCRow.extract(data);
            EventBus.getDefault().post(new SNCGoToActionEvent(row));
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Example: {"url":"u","external":false,"sessionRequired":true} gives the action
     * GoToAccountWebView, and external true gives OpenExternal. sessionRequired is read only when
     * external is false. If a key that is read is missing, getString or getBoolean throws, the
     * catch logs it, and no event is posted.
     */
    @JavascriptInterface
    @Override
    public void navigateWeb(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            SNCRow row = new SNCRow();
            if (jsonObject.getString("url") != null) {
                row.setUrl(jsonObject.getString("url"));
            }
            // org.json getBoolean also accepts the strings "true" and "false", so
            // {"external":"true"} is treated like a boolean.
            Boolean external = jsonObject.getBoolean("external");
            if (external) {
                row.setAction("OpenExternal");
            } else {
                Boolean sessionRequired = jsonObject.getBoolean("sessionRequired");
                if (sessionRequired) {
                    row.setAction("GoToAccountWebView");
                } else {
                    row.setAction("GoToWebView");
                }
            }

            EventBus.getDefault().post(new SNCGoToActionEvent(row));
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    @JavascriptInterface
    public void doClose() {
        EventBus.getDefault().post(new SNCDoCloseEvent());
    }

    @JavascriptInterface
    @Deprecated
    public void doLogout() {
        // doLogout and requestLogout post the same event.
        EventBus.getDefault().post(new SNCDoLogoutEvent());
    }

    @JavascriptInterface
    @Override
    public void requestLogout() {
        EventBus.getDefault().post(new SNCDoLogoutEvent());
    }

    @JavascriptInterface
    @Override
    public void requestLogin() {
        // This posts SNCOpenLoginEvent, while openLogin posts a GoToActionEvent named "openLogin",
        // so the two reach different subscribers.
        EventBus.getDefault().post(new SNCOpenLoginEvent());
    }

    @JavascriptInterface
    @Override
    public void requestRefreshAccount() {
        EventBus.getDefault().post(new SNCRefreshAccountDataEvent(false));
    }


    @JavascriptInterface
    @Deprecated
    public void refreshAccountInformation() {
        EventBus.getDefault().post(new SNCRefreshAccountDataEvent(false));
    }

    @JavascriptInterface
    @Deprecated
    public void openLogin() {
        EventBus.getDefault().post(new SNCGoToActionEvent("openLogin"));
    }

    @JavascriptInterface
    @Deprecated
    public void openRightMenu() {
    }

    @JavascriptInterface
    @Deprecated
    public void openLeftMenu() {
    }

    /**
     * The intent gets FLAG_ACTIVITY_NO_HISTORY and is attached to an event built from actionAfter.
     * The event is posted before the current activity is finished. A context that is not an
     * AppCompatActivity makes the cast throw after the event has already been posted.
     */
    private void goToNextActivity() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        SNCGoToActionEvent event = new SNCGoToActionEvent(actionAfter);
        event.setIntent(intent);
        EventBus.getDefault().post(event);
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.finish();
    }

}

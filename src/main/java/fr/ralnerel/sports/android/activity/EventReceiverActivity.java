/*
 * Acts as a base activity that turns bus events from the SNC SDK and the app into screens,
 * dialogs, toasts and API calls. It registers itself on the default EventBus in onStart and
 * onResume and unregisters in onPause, so only an instance between those calls receives events.
 * Many handlers check the event's consumed flag first and set it after acting, so one event object
 * is acted on once. Navigation runs through the SNCGoToActionEvent handler, which picks a target
 * activity from an action string and then adds shared title, icon, url and flag extras. Handlers
 * such as login with code, password reset and deposit post new go-to events back onto the bus to
 * reach that router, and API callbacks move their UI work to the main thread with runOnUiThread.
 */
package fr.ralnerel.sports.android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCConfigCallback;
import com.mivotix.mobile.android_sdk.callback.SNCDialogActionListener;
import com.mivotix.mobile.android_sdk.callback.SNCRequestMessageCallback;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCOptions;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCBetAddedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBetRemovedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBettingSlipDataUpdatedEvent;
import com.mivotix.mobile.android_sdk.event.SNCCloseMenuEvent;
import com.mivotix.mobile.android_sdk.event.SNCConfigChangedEvent;
import com.mivotix.mobile.android_sdk.event.SNCDidLogoutEvent;
import com.mivotix.mobile.android_sdk.event.SNCDoCloseEvent;
import com.mivotix.mobile.android_sdk.event.SNCDoLoginWithCodeEvent;
import com.mivotix.mobile.android_sdk.event.SNCDoLogoutEvent;
import com.mivotix.mobile.android_sdk.event.SNCGlobalDataReceivedEvent;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;
import com.mivotix.mobile.android_sdk.event.SNCNotificationDataFoundEventV2;
import com.mivotix.mobile.android_sdk.event.SNCOpenBettingslipEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenExternalEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenLoginEvent;
import com.mivotix.mobile.android_sdk.event.SNCPushNotificationReceivedEvent;
import com.mivotix.mobile.android_sdk.event.SNCRefreshAccountDataEvent;
import com.mivotix.mobile.android_sdk.event.SNCRequestPermissionsEvent;
import com.mivotix.mobile.android_sdk.event.SNCSessionTokenReceivedEvent;
import com.mivotix.mobile.android_sdk.event.SNCUserLoggedEvent;
import com.mivotix.mobile.android_sdk.manager.SNCDialogManager;
import com.mivotix.mobile.android_sdk.manager.SNCNotificationManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.menu.MenuSettingsActivity;
import fr.ralnerel.sports.android.activity.menu.MenuSportsActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.CategoryActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.CompetitionActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.SportActivity;
import fr.ralnerel.sports.android.manager.BTWTrackingManager;
import fr.ralnerel.sports.android.tool.BWToast;
import fr.ralnerel.sports.android.tool.biometric.BWKeyManager;
import fr.ralnerel.sports.android.tool.biometric.BiometricManager;
import fr.ralnerel.sports.android.tool.biometric.SNCBiometricCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventReceiverActivity extends AppCompatActivity {

    /**
     * When false, incoming notification data is still passed to SNCNotificationManager, but
     * showNotifications is not called for this activity.
     */
    private boolean isOnNotificationEnabled = true;
    private boolean isOnAccountEnabled = true;
    /**
     * Read in onResume. When true and the SNC configuration is not loaded yet, the configuration
     * is fetched again and, on success, the task restarts on HomeActivity.
     */
    private boolean isOnConfigurationCheckEnabled = true;

    public boolean isOnNotificationEnabled() {
        return isOnNotificationEnabled;
    }

    public void setOnNotificationEnabled(boolean onNotificationEnabled) {
        isOnNotificationEnabled = onNotificationEnabled;
    }

    public boolean isOnAccountEnabled() {
        return isOnAccountEnabled;
    }

    public void setOnAccountEnabled(boolean onAccountEnabled) {
        isOnAccountEnabled = onAccountEnabled;
    }

    /**
     * Asks the user whether to reload the configuration after the SDK reports a change. Confirming
     * shows a progress dialog and fetches the configuration, and both outcomes end in a result
     * dialog. This handler has no consumed check, so every registered instance shows its own
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SNCConfigChangedEvent event) {

        SNCDialogManager.getInstance()
                .showUserActionDialog(
                        this,
                        null,
                        getString(R.string.dialog_message_config_changed),
                        getString(R.string.button_confirm),
                        getString(R.string.button_cancel),
                        new SNCDialogActionListener() {
                            @Override public void onValidation() {
                                SNCDialogManager.getInstance().showProgressDialog(
                                        EventReceiverActivity.this,
                                        "Update configuration",
                                        "Retrieving data",
                                        false);
                                SNCApiManager.getInstance().getConfig(
                                        EventReceiverActivity.this,
                                        new SNCConfigCallback() {
                                            @Override public void onSuccess(
                                                    SNCConfiguration config, SNCUFMessage ufMessage) {

                                                // The callback may arrive off the main thread, so
                                                // the dialog change is posted to the UI thread.
                                                // runOnUiThread runs it at once when the caller is
                                                // already on that thread.
                                                EventReceiverActivity.this.runOnUiThread(
                                                        () -> SNCDialogManager.getInstance()
                                                              .setResultDialog(
                                                                      EventReceiverActivity.this,
                                                                      new SNCUFMessage(),
                                                                      true,
                                                                      3000L,
                                                                      null));
                                                // Posted from the callback's own thread, outside
                                                // runOnUiThread. Subscribers declared with
                                                // ThreadMode.MAIN still receive it on the main
                                                // thread, because EventBus switches threads for
                                                // them, so they learn the configuration changed.
                                                EventBus
                                                        .getDefault()
                                                        .post(
                                                                new SNCBettingSlipDataUpdatedEvent());
                                            }

                                            // A failed fetch shows the same kind of result dialog
                                            // as a successful one but posts no update event.
                                            @Override public void onError(SNCUFMessage ufMessage) {
                                                EventReceiverActivity.this.runOnUiThread(
                                                        () -> SNCDialogManager.getInstance()
                                                              .setResultDialog(
                                                                      EventReceiverActivity.this,
                                                                      new SNCUFMessage(),
                                                                      true,
                                                                      3000L,
                                                                      null));
                                            }
                                        });
                            }

                            @Override public void onCancellation() {

                            }

                            @Override public void onDismissed() {

                            }
                        },
                        3000);
    }

    /**
     * Confirms with the user before leaving the app for an external URL. The event is marked
     * consumed as soon as the dialog is requested, not when the user answers, so a repost of the
     * same object is ignored even after a cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SNCOpenExternalEvent event) {
        if (!event.isConsumed()) {
            SNCDialogManager.getInstance()
                    .showUserActionDialog(
                            this,
                            null,
                            getString(R.string.dialog_message_open_external),
                            getString(R.string.button_continue),
                            getString(R.string.button_cancel),
                            new SNCDialogActionListener() {
                                @Override public void onValidation() {

                                    // The analytics log and the view intent run on the UI thread,
                                    // whichever thread the dialog listener is called on.
                                    EventReceiverActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Bundle bundle = new Bundle();
                                            bundle.putString("url", event.getUrl());

                                            // The URL is the only parameter of the analytics
                                            // event. It is logged before the view intent starts,
                                            // so the choice is recorded even if starting the
                                            // activity then fails.
                                            final FirebaseAnalytics mFirebaseAnalytics =
                                                    FirebaseAnalytics.getInstance(
                                                            EventReceiverActivity.this);
                                            mFirebaseAnalytics.logEvent("open_OpenExternal",
                                                    bundle);
                                            // ACTION_VIEW lets the system choose the app that
                                            // handles the URL's scheme, so http and https links
                                            // normally open in a browser.
                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(event.getUrl())));
                                        }
                                    });
                                }

                                @Override public void onCancellation() {

                                }

                                @Override public void onDismissed() {

                                }
                            });
            event.setConsumed(true);
        }
    }

    /**
     * Central router. It resolves an action string and its URL data from the event, maps the
     * action to a target Intent, then adds the shared extras and flags and starts it. Some actions
     * start nothing themselves and post another event instead. A null action starts nothing, and
     * an action not listed falls to the default case and opens HomeActivity. The event is marked
     * consumed whatever happened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SNCGoToActionEvent event) {

        if (!event.isConsumed()) {

            // Each local starts null and is filled in stages. Plain event fields come first, then
            // the row (only when the event has no action), then the row's options, then the case
            // chosen below. Each later stage overwrites only with non-null values.
            String goToAction = null;
            String icon = null;
            String urlType = null;
            String urlKey = null;
            String url = null;
            String title = null;
            SNCOptions options = null;

            // A URL key also seeds url, so an event url, row url or options url replaces it later.
            // Example: urlKey "promo" alone gives url "promo", which is sent below as the url
            // extra.
            if (event.getUrlKey() != null) {
                urlKey = event.getUrlKey();
                url = event.getUrlKey();
            }

            // An explicit event url replaces the one seeded from the key.
            if (event.getUrl() != null) {
                url = event.getUrl();
            }

            if (event.getUrlType() != null) {
                urlType = event.getUrlType();
            }

            if (event.getTitle() != null) {
                title = event.getTitle();
            }

            // A direct action wins over the row. When event.getAction() is set, the row's title,
            // icon, url, url type and options are never read, even if a row is present.
            if (event.getAction() != null) {
                goToAction = event.getAction();
            } else if (event.getRow() != null) {

                // Each row field is copied only when non-null. A row without a title therefore
                // keeps the event's own title, and a row without a url keeps the event's url.
                if (event.getRow().getAction() != null) {
                    goToAction = event.getRow().getAction();
                }
                if (event.getRow().getTitle() != null) {
                    title = event.getRow().getTitle();
                }
                if (event.getRow().getIcon() != null) {
                    icon = event.getRow().getIcon();
                }
                if (event.getRow().getUrl() != null) {
                    url = event.getRow().getUrl();
                }
                if (event.getRow().getUrlType() != null) {
                    urlType = event.getRow().getUrlType();
                }
                if (event.getRow().getOptions() != null) {
                    options = event.getRow().getOptions();
                }
            }

            // Options come only from the row, so they apply only when the event had no direct
            // action. Their url and url type override every earlier source.
            if (options != null) {
                if (options.getUrl() != null) {
                    url = options.getUrl();
                }

                if (options.getUrlType() != null) {
                    urlType = options.getUrlType();
                }
            }

            // Stays null for actions that only post another event or have no screen, and in that
            // case nothing is started below.
            Intent intent = null;

            if (goToAction != null) {

                switch (goToAction) {

                    // REORDER_TO_FRONT brings an existing HomeActivity instance forward instead of
                    // stacking a new one. GoToCalendar below opens HomeActivity without that flag.
                    case "GoToHome":
                    case "PushToHome":
                        intent = new Intent(this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        break;

                    case "GoToCalendar":
                    case "PushToCalendar":
                        intent = new Intent(this, HomeActivity.class);
                        break;

                    // A listed action whose case sets no intent starts nothing. An unknown action
                    // instead reaches the default case and opens HomeActivity.
                    case "GoToComingLives":
                    case "PushToComingLives":
                        break;

                    case "GoToLives":
                    case "PushToLives":
                        intent = new Intent(this, LivesActivity.class);
                        break;

                    // These three reuse LivesActivity with REORDER_TO_FRONT, while GoToLives above
                    // starts it without any flag.
                    case "GoToCurrentLives":
                    case "PushToCurrentLives":
                    case "GoToAllLives":
                        intent = new Intent(this, LivesActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        break;

                    case "GoToFavorites":
                    case "PushToFavorites":
                        break;

                    case "GoToSearch":
                    case "PushToSearch":
                        break;

                    case "GoToMenu":
                    case "PushToMenu":
                        intent = new Intent(this, MenuSportsActivity.class);
                        break;

                    case "GoToMenuAccount":
                    case "PushToMenuAccount":
                        break;

                    case "GoToWebView":
                    case "PushToWebView":
                        // Plain web view. The page URL, URL key and title are added in the shared
                        // step after the switch.
                        intent = new Intent(this, WebActivity.class);
                        break;

                    case "GoToFullWebView":
                    case "PushToFullWebView":
                        intent = new Intent(this, WebActivity.class);
                        intent.putExtra("activityFullscreenEnabled", true);
                        break;

                    case "GoToAccountWebView":
                    case "PushToAccountWebView":
                        // GoToDeposit reaches this case by posting GoToAccountWebView, so the
                        // deposit page always gets the requiredUserAuthenticated extra.
                        intent = new Intent(this, WebActivity.class);
                        intent.putExtra("requiredUserAuthenticated", true);
                        break;

                    case "GoToStreaming":
                    case "PushToStreaming":
                        break;

                    case "GoToSport":
                    case "PushToSport":
                        intent = new Intent(this, SportActivity.class);
                        break;

                    case "GoToCategory":
                    case "PushToCategory":
                        intent = new Intent(this, CategoryActivity.class);
                        break;

                    case "GoToCompetition":
                    case "PushToCompetition":
                        intent = new Intent(this, CompetitionActivity.class);
                        break;

                    case "GoToEvent":
                    case "PushToEvent":
                        intent = new Intent(this, EventActivity.class);
                        break;

                    // Only the SNCEvent entry of the go-to extras is forwarded, cast to
                    // Serializable. Other extras of the go-to event are not copied to
                    // LiveActivity.
                    case "GoToLive":
                    case "PushToLive":
                        intent = new Intent(this, LiveActivity.class);
                        if (event.getExtras().containsKey("SNCEvent")) {
                            intent.putExtra("SNCEvent",
                                    (Serializable) event.getExtras().get("SNCEvent"));
                        }
                        break;

                    case "GoToPromotions":
                    case "PushToPromotions":
                        intent = new Intent(this, PromotionsActivity.class);
                        break;

                    case "GoToLastBets":
                    case "PushToLastBets":
                        break;

                    // A logged-in user gets the history screen with its own title, which overrides
                    // any title from the event or row. Otherwise a login request is posted
                    // carrying doActionAfter "GoToBetsHistory", and the GoToLogin case below
                    // passes that value on to SNCOpenLoginEvent.
                    case "GoToBetsHistory":
                    case "PushToBetsHistory":
                        if (SNCSessionManager.getInstance().isLogged()) {
                            intent = new Intent(this, BetHistoryActivity.class);
                            title = getString(R.string.title_bet_history);
                            intent.putExtra("activityHeaderDisplayed", true);
                            intent.putExtra("activityBreadcrumbsDisplayed", false);
                        } else {
                            // This new event goes back through this same handler on the bus and
                            // reaches the GoToLogin case.
                            final SNCGoToActionEvent loginEvent = new SNCGoToActionEvent();
                            loginEvent.setAction("GoToLogin");
                            loginEvent.getExtras().put("doActionAfter", "GoToBetsHistory");
                            EventBus.getDefault().post(loginEvent);
                        }
                        break;

                    case "GoToLastMinutes":
                    case "PushToLastMinutes":
                        break;

                    // Hands login to the SNCOpenLoginEvent subscriber, together with the pending
                    // follow-up action from the extras, which may be null.
                    case "GoToLogin":
                    case "openLogin":
                        EventBus.getDefault().post(
                                new SNCOpenLoginEvent((String) event.getExtras().get("doActionAfter")));
                        break;

                    case "GoToSettings":
                    case "PushToSettings":
                        intent = new Intent(this, MenuSettingsActivity.class);
                        break;

                    // The URL comes from the external URL map of the configuration, and nothing
                    // happens if the key is missing or its value is null. Otherwise a GoToWebView
                    // event is posted, which returns here and opens WebActivity with that URL and
                    // the fixed title.
                    case "GoToPasswordForgotten":
                        if (SNCConfiguration.getInstance()
                                .getUrls()
                                .getExternal()
                                .containsKey("forgot_password")) {
                            final String urlPasswordForgotten =
                                    (String) SNCConfiguration.getInstance()
                                            .getUrls()
                                            .getExternal()
                                            .get("forgot_password");
                            if (urlPasswordForgotten != null) {
                                final SNCGoToActionEvent evt = new SNCGoToActionEvent("GoToWebView");
                                evt.setUrl(urlPasswordForgotten);
                                evt.setTitle("Mot de passe oublié");
                                EventBus.getDefault().post(evt);
                            }
                        }
                        break;

                    case "GoToDeposit":
                    case "PushToDeposit":
                        // Unlike password reset there is no containsKey check. When the deposit
                        // entry yields null, nothing is posted and the user stays where they are.
                        final String urlDeposit =
                                (String) SNCConfiguration.getInstance()
                                        .getUrls()
                                        .getExternal()
                                        .get("deposit");
                        if (urlDeposit != null) {
                            final SNCGoToActionEvent evt =
                                    new SNCGoToActionEvent("GoToAccountWebView");
                            evt.setUrl(urlDeposit);
                            evt.setTitle("Approvisioner");
                            EventBus.getDefault().post(evt);
                        }
                        break;

                    // Logout goes through the SNCDoLogoutEvent handler, so the user is asked to
                    // confirm before the session ends.
                    case "DoLogout":
                        EventBus.getDefault().post(new SNCDoLogoutEvent());
                        break;

                    // The resolved url, after the event, row and options overrides, goes to the
                    // open-external handler, which asks for confirmation before leaving the app.
                    case "OpenExternal":
                        EventBus.getDefault().post(new SNCOpenExternalEvent(url));
                        break;

                    // Opens the system notification settings for this app. The package is passed
                    // both as app_package with app_uid, the keys older Android versions read, and
                    // as android.provider.extra.APP_PACKAGE, the standard extra from Android 8.0.
                    case "DoOpenSystemSettings":
                        intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

                        intent.putExtra("app_package", this.getPackageName());
                        intent.putExtra("app_uid", this.getApplicationInfo().uid);

                        intent.putExtra("android.provider.extra.APP_PACKAGE",
                                this.getPackageName());
                        break;

                    case "GoToMaintenance":
                        intent = new Intent(this, MaintenanceActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        break;

                    case "GoToConnectionMissing":
                        intent = new Intent(this, ConnectionMissingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        break;

                    // NO_HISTORY keeps UpdateActivity out of the back stack once the user leaves
                    // it.
                    case "GoToUpdate":
                        intent = new Intent(this, UpdateActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        break;

                    // With a forbidden-page-url extra, the web variant shows that page, its value
                    // turned into url through String.valueOf. Without it, ForbiddenActivity opens.
                    // Both variants get the same two flags.
                    case "GoToForbidden":
                        if (event.getExtras() != null &&
                                event.getExtras().containsKey("forbidden-page-url")) {
                            intent = new Intent(this, ForbiddenWebActivity.class);
                            url = String.valueOf(event.getExtras().get("forbidden-page-url"));
                        } else {
                            intent = new Intent(this, ForbiddenActivity.class);
                        }

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        break;

                    // The betting slip is not opened as an activity here. The request is left to
                    // the SNCOpenBettingslipEvent subscriber.
                    case "GoToBettingSlip":
                    case "PushToBettingSlip":

                        EventBus.getDefault().post(new SNCOpenBettingslipEvent());

                        break;

                    case "GoToGrids":
                    case "PushToGrids":
                        intent = new Intent(this, GridsActivity.class);
                        break;

                    case "GoToGridsResults":
                    case "PushToGridsResults":
                        intent = new Intent(this, GridsResultsActivity.class);
                        break;

                    // A guest is routed to the web cashout by calling this handler directly with a
                    // fresh event, so that screen starts before this call returns. The outer
                    // intent stays null, so nothing else starts, and the outer event's flags and
                    // URL data are not carried over.
                    case "GoToCashout":
                    case "PushToCashout":
                        if (SNCSessionManager.getInstance().isLogged()) {
                            intent = new Intent(this, CashoutActivity.class);
                            intent.putExtra("activityHeaderDisplayed", true);
                            intent.putExtra("activityTitle", "Cashout");
                            intent.putExtra("activityIcon", "cashout");
                        } else {
                            final SNCGoToActionEvent cashoutWebEvent =
                                    new SNCGoToActionEvent("GoToCashoutWeb");
                            onMessageEvent(cashoutWebEvent);
                        }
                        break;

                    // Loads the internal cashout_url. If the event itself carries a url, the
                    // shared step below overwrites this extra.
                    case "GoToCashoutWeb":
                    case "PushToCashoutWeb":
                        intent = new Intent(this, WebActivity.class);
                        intent.putExtra("activityBreadcrumbsDisplayed", true);
                        intent.putExtra("url",
                                (String) SNCConfiguration.getInstance()
                                        .getUrls()
                                        .getInternal()
                                        .get("cashout_url"));
                        break;

                    case "GoToRegister":
                    case "PushToRegister":
                        intent = new Intent(this, WebActivity.class);
                        intent.putExtra("activityFullscreenEnabled", true);
                        title = getString(R.string.title_register);
                        url = Uri.parse((String) SNCConfiguration.getInstance()
                                .getUrls()
                                .getExternal()
                                .get("register"))
                                .buildUpon()
                                .appendQueryParameter("btag",
                                        BTWTrackingManager.getInstance().getCurrentBtag())
                                .build()
                                .toString();
                        break;

                    default:
                        intent = new Intent(this, HomeActivity.class);
                        break;
                }
            }

            // The shared extras apply to every intent started here, including the system settings
            // intent.
            if (intent != null) {
                // Empty or null titles and icons are not sent.
                if (title != null && title.length() > 0) {
                    intent.putExtra("activityTitle", title);
                }

                if (icon != null && icon.length() > 0) {
                    intent.putExtra("activityIcon", icon);
                }

                if (url != null) {
                    if (urlType != null) {
                        if (urlType.equals("path")) {
                            url = getString(R.string.url_base) + url;
                        }

                        if (urlType.equals("url_key")) {
                            intent.putExtra("urlKey", url);
                        }
                    }
                    intent.putExtra("url", url);
                } else if (urlKey != null) {
                    intent.putExtra("urlKey", urlKey);
                }

                // Flags from the originating intent and the event's own flags are OR-ed onto the
                // chosen intent, on top of the flags set by the case.
                if (event.getIntent() != null && event.getIntent().getFlags() > 0) {
                    intent.addFlags(event.getIntent().getFlags());
                }
                // event.getFlags() is iterated without a null check, so it must return a
                // collection, possibly empty.
                for (Integer flag : event.getFlags()) {
                    intent.addFlags(flag);
                }

                startActivity(intent);
            }

            // The event is consumed even when no activity started, so another receiver of the same
            // object does not act on it again.
            event.setConsumed(true);
        }
    }

    /**
     * Stores the CSRF token from the event in the session manager. The event is not marked
     * consumed, so every registered receiver stores the same token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SNCSessionTokenReceivedEvent event) {
        if (!event.isConsumed()) {
            SNCSessionManager.getInstance().setToken(event.getCSRFToken());
        }
    }

    /**
     * Shows the event's text as a success or error toast. The message list is preferred, and the
     * single string is used only when the list is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SNCMessageEvent event) {
        if (!event.isConsumed()) {

            if (event.isSuccess()) {
                if (event.getMessageList() != null) {
                    BWToast.showSuccess(this, event.getMessageList());
                } else {
                    BWToast.showSuccess(this, event.getMessageString());
                }
            } else {

                if (event.getMessageList() != null) {
                    BWToast.showError(this, event.getMessageList());
                } else {
                    BWToast.showError(this, event.getMessageString());
                }
            }

            event.setConsumed(true);
        }
    }

    /**
     * Closes this activity on every SNCDoCloseEvent, with no consumed check. Every registered
     * instance receives the event, meaning each one between onStart or onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SNCDoCloseEvent event) {
        finish();
    }

    /**
     * Reloads account information for a logged-in user, optionally behind a progress dialog that
     * both callbacks dismiss. For a guest, an error message event is posted instead, which the
     * SNCMessageEvent handler turns into an error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SNCRefreshAccountDataEvent event) {
        if (!event.isConsumed()) {
            if (SNCSessionManager.getInstance().isLogged()) {
                if (event.isShowDialog()) {
                    SNCDialogManager.getInstance()
                            .showProgressDialog(
                                    EventReceiverActivity.this,
                                    null,
                                    "",
                                    false);
                }

                SNCApiManager.getInstance().getAccountInfo(this, new SNCRequestMessageCallback() {

                    @Override
                    public void onSuccess(SNCUFMessage ufMessage) {
                        EventReceiverActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // isShowDialog is read again, so the dismiss happens only when the
                                // dialog was shown.
                                if (event.isShowDialog()) {
                                    SNCDialogManager.getInstance()
                                            .dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(SNCUFMessage ufMessage) {
                        EventReceiverActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (event.isShowDialog()) {
                                    SNCDialogManager.getInstance()
                                            .dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                                }
                            }
                        });
                    }
                });
            } else {
                EventBus.getDefault().post(
                        new SNCMessageEvent(false, getString(R.string.error_failure)));
            }

            event.setConsumed(true);
        }
    }

    /**
     * Logs in with an authorization code. On success it posts a go-to event for the follow-up
     * action, which the router above then opens. A failure only closes the progress dialog and
     * shows no message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SNCDoLoginWithCodeEvent event) {
        SNCDialogManager.getInstance().showProgressDialog(this, null, null, false);
        SNCApiManager.getInstance()
                .getLoginWithAuthCode(this, new SNCRequestMessageCallback() {

                    @Override
                    public void onSuccess(SNCUFMessage ufMessage) {

                        EventReceiverActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                SNCDialogManager.getInstance()
                                        .dismissDialog(SNCDialogManager.DIALOG_PROGRESS);

                                // A null following action ends the flow once the dialog closes. A
                                // non-null one re-enters this class's go-to router as a new event.
                                if (event.getFollowingAction() != null) {
                                    EventBus.getDefault()
                                            .post(new SNCGoToActionEvent(
                                                    event.getFollowingAction()));
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(SNCUFMessage ufMessage) {

                        EventReceiverActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                SNCDialogManager.getInstance()
                                        .dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                            }
                        });
                    }
                });
    }

    /**
     * Logout flow: confirm, show progress, call the logout API, then return to HomeActivity. Only
     * success posts SNCDidLogoutEvent and clears the stored player. On error the session data is
     * left as it is, but the user is still redirected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SNCDoLogoutEvent event) {
        SNCDialogManager.getInstance()
                .showUserActionDialog(
                        this,
                        null,
                        getString(R.string.dialog_question_disconnect),
                        getString(R.string.button_confirm),
                        getString(R.string.button_cancel),
                        new SNCDialogActionListener() {
                            @Override public void onValidation() {

                                SNCDialogManager.getInstance()
                                        .showProgressDialog(EventReceiverActivity.this,
                                                getString(R.string.title_session),
                                                "Déconnexion en cours ...",
                                                false);
                                SNCApiManager.getInstance()
                                        .getLogout(EventReceiverActivity.this,
                                                new SNCRequestMessageCallback() {
                                                    @Override public void onSuccess(
                                                            final SNCUFMessage ufMessage) {
                                                        EventReceiverActivity.this.runOnUiThread(
                                                                new Runnable() {
                                                                    @Override public void run() {
                                                                        // Subscribers are told of the logout and the player
                                                                        // is cleared before any redirect starts.
                                                                        EventBus.getDefault()
                                                                                .post(
                                                                                        new SNCDidLogoutEvent());
                                                                        SNCSessionManager.getInstance()
                                                                                .setPlayer(null);

                                                                        // With a server message, the redirect waits until
                                                                        // its result dialog is dismissed. Without one, the
                                                                        // progress dialog is closed and the redirect is
                                                                        // immediate.
                                                                        if (ufMessage
                                                                                != null) {
                                                                            SNCDialogManager
                                                                                    .getInstance()
                                                                                    .setResultDialog(
                                                                                            EventReceiverActivity.this,
                                                                                            ufMessage,
                                                                                            true,
                                                                                            3000,
                                                                                            new SNCDialogActionListener() {
                                                                                                @Override
                                                                                                public void onValidation() {

                                                                                                }

                                                                                                @Override
                                                                                                public void onCancellation() {

                                                                                                }

                                                                                                @Override
                                                                                                public void onDismissed() {
                                                                                                    redirectAfterLogout();
                                                                                                }
                                                                                            });
                                                                        } else {
                                                                            SNCDialogManager
                                                                                    .getInstance()
                                                                                    .dismissDialog(
                                                                                            1);
                                                                            redirectAfterLogout();
                                                                        }
                                                                    }
                                                                });
                                                    }

                                                    @Override
                                                    public void onError(
                                                            final SNCUFMessage ufMessage) {

                                                        EventReceiverActivity.this.runOnUiThread(
                                                                new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        // Errors follow the same rule: show the message and
                                                                        // redirect when it is dismissed, or redirect at once
                                                                        // when there is none.
                                                                        if (ufMessage
                                                                                != null) {
                                                                            SNCDialogManager
                                                                                    .getInstance()
                                                                                    .setResultDialog(
                                                                                            EventReceiverActivity.this,
                                                                                            ufMessage,
                                                                                            true,
                                                                                            3000,
                                                                                            new SNCDialogActionListener() {
                                                                                                @Override
                                                                                                public void onValidation() {

                                                                                                }

                                                                                                @Override
                                                                                                public void onCancellation() {

                                                                                                }

                                                                                                @Override
                                                                                                public void onDismissed() {
                                                                                                    redirectAfterLogout();
                                                                                                }
                                                                                            });
                                                                        } else {
                                                                            redirectAfterLogout();
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });

                            }

                            @Override public void onCancellation() {

                            }

                            @Override public void onDismissed() {

                            }
                        });
    }

    /**
     * Asks the account menu to close, then returns to HomeActivity. CLEAR_TOP finishes the
     * activities above an existing HomeActivity in the task, so it comes back to the top.
     */
    private void redirectAfterLogout() {
        EventBus.getDefault()
                .post(new SNCCloseMenuEvent(SNCCloseMenuEvent.MENU_ACCOUNT));

        Intent redirectIntent = new Intent(this, HomeActivity.class);
        redirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(redirectIntent);
    }

    /**
     * Runs a biometric prompt and, on success, logs in with credentials stored by BWKeyManager.
     * The listener, which may be null, gets onLoginCancelled when biometrics are unavailable or
     * the prompt is cancelled. It gets onLoginSuccess or onLoginError from the stored-credential
     * login.
     */
    protected void showBiometricProposalDialog(OnBiometricActionListener onBiometricActionListener) {

        final BiometricManager biometricManager = new BiometricManager.BiometricBuilder(this)
                .setTitle(getString(R.string.biometric_title))
                .setSubtitle(getString(R.string.biometric_subtitle))
                .setDescription(getString(R.string.biometric_description))
                .setNegativeButtonText(getString(R.string.button_cancel))
                .build();

        biometricManager.authenticate(new SNCBiometricCallback() {
            // An unsupported version, no biometric support, a missing permission, an internal
            // error, a failed scan, an error code or a help message all leave the listener without
            // a call.
            @Override public void onSdkVersionNotSupported() {

            }

            @Override public void onBiometricAuthenticationNotSupported() {

            }

            @Override public void onBiometricAuthenticationNotAvailable() {
                if (onBiometricActionListener != null) {
                    onBiometricActionListener.onLoginCancelled();
                }
            }

            @Override public void onBiometricAuthenticationPermissionNotGranted() {

            }

            @Override
            public void onBiometricAuthenticationInternalError() {

            }

            @Override public void onAuthenticationFailed() {

            }

            @Override
            public void onAuthenticationCancelled() {
                if (onBiometricActionListener != null) {
                    onBiometricActionListener.onLoginCancelled();
                }
            }

            @Override
            public void onAuthenticationSuccessful() {
                // Without a remembered key, a successful scan ends here with no dialog and no
                // listener call.
                if (BWKeyManager.isKeyRememberExist()) {
                    final String[] values = new BWKeyManager().getValues();
                    SNCDialogManager.getInstance()
                            .showProgressDialog(
                                    EventReceiverActivity.this,
                                    null,
                                    "Connexion en cours ...",
                                    false);

                    // At least two stored values are needed, read as login and password. With
                    // fewer, the progress dialog closes on an error toast and the login fails.
                    if (values.length >= 2) {
                        // values[0] and values[1] are sent to getLogin as the two credentials. The
                        // progress dialog is closed before the listener hears the outcome.
                        SNCApiManager.getInstance()
                                .getLogin(
                                        EventReceiverActivity.this,
                                        values[0],
                                        values[1],
                                        new SNCRequestMessageCallback() {
                                            @Override
                                            public void onSuccess(SNCUFMessage ufMessage) {
                                                SNCDialogManager.getInstance()
                                                        .dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                                                if (onBiometricActionListener != null) {
                                                    onBiometricActionListener.onLoginSuccess();
                                                }
                                            }

                                            @Override
                                            public void onError(SNCUFMessage ufMessage) {
                                                SNCDialogManager.getInstance()
                                                        .dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                                                if (onBiometricActionListener != null) {
                                                    onBiometricActionListener.onLoginError();
                                                }
                                            }
                                        });
                    } else {
                        SNCDialogManager.getInstance()
                                .dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                        BWToast.showError(
                                EventReceiverActivity.this,
                                getString(R.string.error_webservice));
                        if (onBiometricActionListener != null) {
                            onBiometricActionListener.onLoginError();
                        }
                    }
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {

            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

            }
        });
    }

    /**
     * Outcomes reported by showBiometricProposalDialog. Any of the three may also never be called,
     * as the callbacks above show.
     */
    public interface OnBiometricActionListener {
        void onLoginSuccess();

        void onLoginCancelled();

        void onLoginError();
    }

    @Subscribe
    public void onEvent(final SNCUserLoggedEvent event) {
    }

    @Subscribe
    public void onEvent(final SNCDidLogoutEvent event) {
    }

    @Subscribe
    public void onEvent(final SNCBetAddedEvent event) {
    }

    @Subscribe
    public void onEvent(final SNCBetRemovedEvent event) {
    }

    @Subscribe
    public void onEvent(final SNCBettingSlipDataUpdatedEvent event) {
    }

    @Subscribe
    public void onEvent(final SNCGlobalDataReceivedEvent event) {
    }

    /**
     * Unregistering here means events posted while this activity is paused or stopped are not
     * delivered to it. They are not kept for later, because no subscription here is sticky.
     */
    @Override
    protected void onPause() {

        EventBus.getDefault().unregister(this);

        super.onPause();
    }

    public boolean isOnConfigurationCheckEnabled() {
        return isOnConfigurationCheckEnabled;
    }

    public void setOnConfigurationCheckEnabled(boolean onConfigurationCheckEnabled) {
        isOnConfigurationCheckEnabled = onConfigurationCheckEnabled;
    }

    /**
     * Registration is guarded because EventBus throws if the same subscriber registers twice.
     */
    @Override
    protected void onStart() {

        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Needed again here because onPause unregisters, and a paused activity can resume without
        // passing through onStart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Each resume repeats the check, so a fetch that failed is tried again on the next resume
        // while isLoaded stays false.
        if (isOnConfigurationCheckEnabled) {
            if (!SNCConfiguration.getInstance().isLoaded()) {
                forceConfigurationReloading();
            }
        }
    }

    /**
     * Fetches the configuration and, on success, restarts the app at HomeActivity. NEW_TASK
     * together with CLEAR_TASK wipes the current task, so HomeActivity becomes its only activity.
     * Errors are ignored here.
     */
    private void forceConfigurationReloading() {
        SNCApiManager.getInstance()
                .getConfig(
                        EventReceiverActivity.this,
                        new SNCConfigCallback() {
                            @Override public void onSuccess(
                                    SNCConfiguration snccConfiguration, SNCUFMessage ufMessage) {

                                EventReceiverActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(EventReceiverActivity.this, HomeActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                });
                            }

                            @Override
                            public void onError(SNCUFMessage ufMessage) {
                            }
                        });
    }

    /**
     * Without a thread mode this runs on the posting thread, so all the work, including the
     * consumed check, moves to the UI thread. Non-null data goes to updateNotificationMap and is
     * shown only when isOnNotificationEnabled, while null data removes every notification.
     */
    @Subscribe
    public void onEvent(final SNCNotificationDataFoundEventV2 event) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!event.isConsumed()) {

                    if (event.getNotificationV2() != null) {
                        SNCNotificationManager.getInstance().setActivityContext(EventReceiverActivity.this);
                        SNCNotificationManager.getInstance()
                                .updateNotificationMap(event.getNotificationV2());
                        if (isOnNotificationEnabled) {
                            SNCNotificationManager.getInstance().showNotifications(EventReceiverActivity.this);
                        }
                    } else {
                        SNCNotificationManager.getInstance().removeAllNotifications();
                    }
                    event.setConsumed(true);
                }
            }
        });
    }

    /**
     * A push message received while the app is open is shown in a dialog. Its button starts the
     * launcher screen with the message's data as extras, as a tap on the system notification does,
     * and the splash turns them into the message's action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SNCPushNotificationReceivedEvent event) {
        if (!event.isConsumed()) {
            Intent intent = null;
            // A launch intent is built only when the message carries an action, and otherwise the
            // dialog gets a null intent. Each data entry is copied as a string extra under its own
            // key.
            if (event.getActionEvent() != null && event.getActionEvent().getAction() != null) {
                intent = new Intent(this, SplashActivity.class);
                for (Map.Entry<String, String> entry : event.getData().entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            SNCDialogManager.getInstance()
                    .showPushNotificationDialog(this, event.getTitle(), event.getBody(), intent);
            // Consumed right after the dialog is requested, so the dialog appears once per event
            // object even when several instances are registered.
            event.setConsumed(true);
        }
    }

    /**
     * Runs on the posting thread, as there is no thread mode. The event is marked consumed before
     * the try block, so a failure inside still leaves it consumed.
     */
    @Subscribe
    public void onEvent(final SNCRequestPermissionsEvent event) {

        if (!event.isConsumed()) {
            event.setConsumed(true);

            try {
                // Runtime permission requests exist from Android 6.0 (API 23). Below that,
                // permissions are granted at install time, so nothing is asked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Collects only permissions that are not granted yet, so a granted one is
                    // never requested again.
                    List<String> missingPermissions = new ArrayList<>();
                    for (final String permission : event.getPermissions()) {
                        // Map the short names sent by the SDK to Android permission names
                        String strPermission = "";

                        switch (permission) {
                            case "write_external_storage":
                                strPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                                break;

                            case "camera":
                                strPermission = Manifest.permission.CAMERA;
                                break;

                            default:
                                break;
                        }

                        // Example: for ["camera", "write_external_storage"] with only the camera
                        // granted, the list holds WRITE_EXTERNAL_STORAGE alone.
                        if (ContextCompat.checkSelfPermission(this, strPermission)
                                != PackageManager.PERMISSION_GRANTED) {
                            missingPermissions.add(strPermission);
                        }
                    }
                    // The missing permissions are asked for together, with request code 1, as a
                    // second request made while the first is pending is dropped.
                    if (!missingPermissions.isEmpty()) {
                        ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[0]), 1);
                    }
                }
            } catch (final Exception exception) {
                Log.e("", exception.getLocalizedMessage());
            }
        }
    }
}

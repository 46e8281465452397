/*
 * Each test builds its own AppHost from the catalogue data, optionally edited through a
 * Consumer<JsonObject>. It forces an HTTP status on the host's server, launches the app, and
 * checks which status screen opens and how its retry or close controls lead onward. The forced
 * status is changed between steps, so the same server first refuses and then answers 200. The
 * screens' delayed retries are released by advancing the main looper clock with passSeconds.
 * Dialog texts are read from Robolectric's latest dialog.
 */
package fr.ralnerel.sports.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.tools.SNCWebAppInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import fr.ralnerel.sports.android.activity.ConnectionMissingActivity;
import fr.ralnerel.sports.android.activity.ForbiddenActivity;
import fr.ralnerel.sports.android.activity.ForbiddenWebActivity;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.activity.MaintenanceActivity;
import fr.ralnerel.sports.android.activity.SplashActivity;
import fr.ralnerel.sports.android.activity.UpdateActivity;

/**
 * J02–J07: the splash, and the status screens that the server's answers open (no connection, 403,
 * 503, 409 and a newer version, 423), each leading back as its code says while the gate holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusScreensTest {

    /**
     * Set only by host(...), so it stays null if a test fails before creating one; tearDown checks
     * for that.
     */
    private AppHost host;


    @After
    public void tearDown() {
        if (host != null) host.close();
    }

    private AppHost host(Consumer<JsonObject> change) {
        // The change is applied to the parsed catalogue JSON before the host is built, and each
        // call replaces the field.
        host = new AppHost(AppHost.data("catalogue.json", change));
        return host;
    }

    /** The update entry of the test data, changed: native screen (no web page), given version and flag. */
    private static Consumer<JsonObject> version(String version, boolean mandatory) {
        return json -> {
            // If a level of configuration.application.version is missing, getAsJsonObject gives
            // null and the next call throws a NullPointerException, so the catalogue must contain
            // this path.
            JsonObject v = json.getAsJsonObject("configuration").getAsJsonObject("application").getAsJsonObject("version");
            v.remove("web_url");
            v.addProperty("version", version);
            v.addProperty("mandatory", mandatory);
        };
    }

    /** Lets the screens' delayed retries (Handler.postDelayed) run. */
    private static void passSeconds(int seconds) {
        // Advances the paused main looper's clock and runs every task that falls due within that
        // span. For example, passSeconds(6) runs a task posted 5 seconds ahead but not one posted
        // 10 seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or the latest one is no longer showing,
        // so the contains checks fail instead of throwing.
        return dialog != null && dialog.isShowing() ? AppHost.texts(dialog.getWindow().getDecorView()).toString() : "";
    }

    @Test
    public void splashOffersRetryAfterAnErrorAndRetryReachesHome() {
        // An unchanged copy of the data, with every request answered 500 until the test sets the
        // status back to 200.
        host(json -> { }).server.setForcedStatus(500, null);
        SplashActivity splash = (SplashActivity) host.launch();
        host.waitFor("retry button", () -> view(splash, R.id.button_retry).getVisibility() == View.VISIBLE);
        // Once retry is offered, the loader must be hidden, so the splash never shows both.
        assertEquals(View.GONE, view(splash, R.id.loader).getVisibility());
        assertTrue(dialogTexts(), dialogTexts().contains("Le service n'est pas disponible"));

        host.server.setForcedStatus(200, null);
        // The status is switched to 200 before the click, so this retry is expected to reach home.
        view(splash, R.id.button_retry).performClick();
        host.waitForScreen(HomeActivity.class);
    }

    // A configuration the app cannot read (shortcuts set to null) gives the retry, not an endless
    // loader.
    @Test
    public void unreadableConfigurationOffersRetry() {
        // The key stays present but its value is JSON null, which is not the same as removing it.
        host(json -> json.getAsJsonObject("configuration").getAsJsonObject("application").add("shortcuts", JsonNull.INSTANCE));
        SplashActivity splash = (SplashActivity) host.launch();
        host.waitFor("retry button", () -> view(splash, R.id.button_retry).getVisibility() == View.VISIBLE);
    }

    @Test
    public void newerServerVersionOpensTheOptionalUpdateWhoseLaterLeadsHome() {
        // With mandatory false, the update screen keeps its close icon and its later link, and the
        // later link leads home.
        host(version("2.0.2", false)).launch();
        UpdateActivity update = host.waitForScreen(UpdateActivity.class);
        List<String> texts = AppHost.texts(update.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of(update.getString(R.string.update_available), "Mettre à jour")));
        assertEquals(View.VISIBLE, view(update, R.id.icon_close_activity).getVisibility());

        view(update, R.id.text_update_later).performClick();
        host.waitForScreen(HomeActivity.class);
    }

    @Test
    public void http409OpensTheMandatoryUpdateWithNoWayToHome() {
        // With this version and mandatory true the launch still reaches home, so the update screen
        // that follows comes from the forced 409 on refresh.
        host(version("2.0.1", true)).launch();
        HomeActivity home = host.waitForScreen(HomeActivity.class);

        host.server.setForcedStatus(409, null);
        home.onRefresh();
        UpdateActivity update = host.waitForScreen(UpdateActivity.class);
        assertTrue(AppHost.texts(update.getWindow().getDecorView()).contains(update.getString(R.string.update_necessary)));
        assertEquals(View.GONE, view(update, R.id.text_update_later).getVisibility());
        assertEquals(View.GONE, view(update, R.id.icon_close_activity).getVisibility());

        // A new start goes through the same gate.
        host.launch();
        // The identity check ensures that a new UpdateActivity was created by this launch; the
        // earlier one, still current, would not satisfy the check.
        host.waitFor("update after a new start", () -> host.current() instanceof UpdateActivity && host.current() != update);
    }

    @Test
    public void missingConnectionBlocksUntilRetryReachesTheServer() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network is kept so that it can be restored once the screen is shown; a null
        // active network is what the app sees as no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        host(json -> { }).launch();
        ConnectionMissingActivity missing = host.waitForScreen(ConnectionMissingActivity.class);
        missing.onBackPressed();
        // Back does not finish the screen, so the app cannot be left without a connection.
        assertFalse(missing.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(network);
        view(missing, R.id.button_retry).performClick();
        // Six seconds of looper time let the retry's delayed request run before the test waits for
        // home.
        passSeconds(6);
        host.waitForScreen(HomeActivity.class);
    }

    @Test
    public void forbiddenWithPageUrlShowsThatPageAndRetryStaysThereWhileRefused() {
        host(json -> { });
        String page = host.server.baseUrl() + "/web/forbidden.html";
        // The second argument is the page url, and the test expects it to arrive unchanged in
        // ForbiddenWebActivity's "url" extra.
        host.server.setForcedStatus(403, page);
        host.launch();
        ForbiddenWebActivity forbidden = host.waitForScreen(ForbiddenWebActivity.class);
        assertEquals(page, forbidden.getIntent().getStringExtra("url"));

        // The page's Android.retry(), while the server still refuses.
        pageRetries(forbidden);
        passSeconds(6);
        // A retry while the server still answers 403 replaces the screen with a new
        // ForbiddenWebActivity instance.
        host.waitFor("forbidden again", () -> host.current() instanceof ForbiddenWebActivity && host.current() != forbidden);

        host.server.setForcedStatus(200, null);
        // The retry is made on the new instance, because the one that was refused has been
        // replaced.
        pageRetries((ForbiddenWebActivity) host.current());
        passSeconds(6);
        host.waitForScreen(HomeActivity.class);
    }

    /** The page's script calls Android.retry(), which the web view runs on its bridge thread. */
    private static void pageRetries(ForbiddenWebActivity screen) {
        // The retry call goes through the screen's bridge interface; idling the main looper then
        // runs the work that call posted to it.
        AppHost.page(screen, SNCWebAppInterface::retry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void forbiddenWithoutPageUrlShowsTheNativeScreenUntilRetryGetsIn() {
        host(json -> { }).server.setForcedStatus(403, null);
        host.launch();
        ForbiddenActivity forbidden = host.waitForScreen(ForbiddenActivity.class);
        forbidden.onBackPressed();
        // As with no connection, back does not leave the forbidden screen.
        assertFalse(forbidden.isFinishing());

        host.server.setForcedStatus(200, null);
        view(forbidden, R.id.button_retry).performClick();
        // Ten seconds of looper time, more than the six used for the web retry, let this screen's
        // delayed retry run.
        passSeconds(10);
        host.waitForScreen(HomeActivity.class);
    }

    @Test
    public void maintenanceBlocksUntilTheServerAnswersAgain() {
        host(json -> { }).server.setForcedStatus(503, null);
        host.launch();
        MaintenanceActivity maintenance = host.waitForScreen(MaintenanceActivity.class);

        view(maintenance, R.id.button_retry).performClick();
        passSeconds(10);
        // A retry while the server still answers 503 opens a new MaintenanceActivity, so the
        // second click must go to that instance.
        host.waitFor("maintenance again", () -> host.current() instanceof MaintenanceActivity && host.current() != maintenance);
        MaintenanceActivity again = (MaintenanceActivity) host.current();

        host.server.setForcedStatus(200, null);
        view(again, R.id.button_retry).performClick();
        passSeconds(10);
        host.waitForScreen(HomeActivity.class);
    }

    @Test
    public void http423AsksToReloadTheConfiguration() {
        host(json -> { }).launch();
        HomeActivity home = host.waitForScreen(HomeActivity.class);
        // The reference to the old configuration object is kept; getInstance returning a different
        // object later shows that the configuration was reloaded.
        SNCConfiguration before = SNCConfiguration.getInstance();

        host.server.setForcedStatus(423, null);
        home.onRefresh();
        String changed = home.getString(R.string.dialog_message_config_changed);
        host.waitFor("config changed dialog", () -> dialogTexts().contains(changed));

        // The status is set back to 200 before the dialog's button is pressed, so the reload it
        // starts succeeds.
        host.server.setForcedStatus(200, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        host.waitFor("configuration reloaded", () -> SNCConfiguration.getInstance() != before);
        // The progress bar in the same dialog turning GONE marks that the reload has finished and
        // its result is shown.
        host.waitFor("result shown", () -> ShadowDialog.getLatestDialog().findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertTrue(SNCConfiguration.getInstance().isLoaded());
        assertTrue(host.current() instanceof HomeActivity);
    }
}

/*
 * Tests how the app's session follows the server in three cases: login from a web page's auth-code
 * message, logout after a confirmation dialog, and logout once the server's session has ended.
 * loggedInHome reaches a logged-in home through the login sheet. showsLoginButton is the
 * logged-out home check, with the login button visible and the balances gone. endServerSession
 * reads the SID cookie from the API client's cookie jar and posts it to the server's /logout, so
 * the app only learns of the loss on its next account refresh.
 */
package fr.ralnerel.sports.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.event.SNCDoLogoutEvent;
import com.mivotix.mobile.android_sdk.event.SNCRefreshAccountDataEvent;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.tools.SNCWebAppInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import fr.ralnerel.sports.android.AppHost;
import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.BetHistoryActivity;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.fragment.LoginFragment;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** J26–J28: login with a web auth code, logout, and the session kept in step with the server. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final AppHost host = new AppHost(AppHost.data("catalogue.json"));


    @After
    public void tearDown() {
        host.close();
    }

    private HomeActivity loggedInHome() {
        HomeActivity home = LoginTest.home(host);
        home.findViewById(R.id.btn_login_access).performClick();
        LoginFragment sheet = LoginTest.sheet(host);
        LoginTest.submit(sheet, "jdupont", "motdepasse-test");
        // All four conditions must hold at once: the sheet is removed, the player is logged in,
        // home is current and the balances are shown. The current instance is returned rather than
        // the one launched first.
        host.waitFor("logged in on home", () -> !sheet.isAdded() && SNCSessionManager.getInstance().isLogged()
                && host.current() instanceof HomeActivity
                && host.current().findViewById(R.id.layout_user_balances).getVisibility() == View.VISIBLE);
        return (HomeActivity) host.current();
    }

    private boolean showsLoginButton() {
        return host.current().findViewById(R.id.btn_login_access).getVisibility() == View.VISIBLE
                && host.current().findViewById(R.id.layout_user_balances).getVisibility() == View.GONE;
    }

    @Test
    public void authCodeFromAWebPageLogsInAndRunsTheNextStep() {
        HomeActivity home = LoginTest.home(host);
        // The JSON carries the auth code and a next_step whose action is GoToBetsHistory, so a
        // successful login must end on BetHistoryActivity.
        new SNCWebAppInterface(home).didAuthenticatePAM(
                "{\"pamAuthCode\":\"PAM-JDUPONT\",\"next_step\":{\"action\":\"GoToBetsHistory\"}}");

        host.waitForScreen(BetHistoryActivity.class);
        assertTrue(SNCSessionManager.getInstance().isLogged());
        assertEquals(100.0, SNCSessionManager.getInstance().getPlayer().getBalance(), 0.001);
    }

    @Test
    public void logoutAfterConfirmationClearsThePlayer() {
        loggedInHome();
        EventBus.getDefault().post(new SNCDoLogoutEvent());
        // One step lets the confirmation dialog appear before it is read.
        host.step();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(question.getWindow().getDecorView()).contains("Confirmer"));
        question.findViewById(R.id.button_positive).performClick();

        host.waitFor("logged out", () -> !SNCSessionManager.getInstance().isLogged());
        // Three seconds of main-looper time let the work posted after logout run before home is
        // checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        host.waitFor("home with the login button", () -> host.current() instanceof HomeActivity && showsLoginButton());
    }

    @Test
    public void sessionLostOnTheServerLogsTheAppOut() throws IOException {
        loggedInHome();
        endServerSession();

        // The refresh makes the app ask the server for account data; with the session gone there,
        // the app is expected to log out.
        EventBus.getDefault().post(new SNCRefreshAccountDataEvent(false));
        host.waitFor("logged out", () -> !SNCSessionManager.getInstance().isLogged());
        host.waitFor("login button", this::showsLoginButton);
    }

    /** Ends the app's session on the server, as a timeout or a logout elsewhere would. */
    private void endServerSession() throws IOException {
        HttpUrl base = HttpUrl.parse(host.server.baseUrl());
        String sid = null;
        // The cookies come from the cookie jar of a client built from the API client; if several
        // SID cookies match, the last one wins, and sid stays null if none matches.
        for (Cookie c : SNCApiManager.getInstance().getApiClient().build().cookieJar().loadForRequest(base))
            if (c.name().equals("SID")) sid = c.value();
        HttpURLConnection logout = (HttpURLConnection) new URL(host.server.baseUrl() + "/logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Cookie", "SID=" + sid);
        // Enabling output and closing the empty stream sends a POST with an empty body before the
        // response code is read.
        logout.setDoOutput(true);
        logout.getOutputStream().close();
        assertEquals(200, logout.getResponseCode());
        logout.disconnect();
    }
}

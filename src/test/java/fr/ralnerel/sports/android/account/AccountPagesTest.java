/*
 * Starts logged out on home through LoginTest.home and opens the register, password-forgotten and
 * deposit pages. It checks the url last loaded into each WebActivity's web view against the host
 * server's base url. The deposit test also goes through the login sheet. It shows that the page
 * opened before login loads nothing, and that after login the deposit entry on home opens the
 * page.
 */
package fr.ralnerel.sports.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.tools.SNCWebAppInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.ralnerel.sports.android.AppHost;
import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.activity.WebActivity;
import fr.ralnerel.sports.android.fragment.LoginFragment;

/** J29–J31: register, password-forgotten and deposit pages from the configuration's external urls. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    private final AppHost host = new AppHost(AppHost.data("catalogue.json"));


    @After
    public void tearDown() {
        host.close();
    }

    private String loaded(WebActivity page) {
        // Read from Robolectric's WebView shadow; the result is null when nothing has been loaded,
        // which the deposit test relies on.
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void registerButtonOpensTheRegisterPageFullScreen() {
        HomeActivity home = LoginTest.home(host);
        home.findViewById(R.id.btn_register_access).performClick();

        WebActivity page = host.waitForScreen(WebActivity.class);
        // A prefix check is used because the btag value that follows is not fixed by the test.
        assertTrue(loaded(page), loaded(page).startsWith(host.server.baseUrl() + "/web/register.html?btag="));
        // Full screen means the web app bar is shown while the main app bar is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.app_bar_web_main).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.app_bar_main).getVisibility());
    }

    @Test
    public void passwordForgottenOpensItsPageFromTheLoginSheet() {
        HomeActivity home = LoginTest.home(host);
        home.findViewById(R.id.btn_login_access).performClick();
        LoginTest.sheet(host).getView().findViewById(R.id.text_password_forgotten).performClick();

        WebActivity page = host.waitForScreen(WebActivity.class);
        assertEquals(host.server.baseUrl() + "/web/forgot.html", loaded(page));
    }

    @Test
    public void depositAsksForLoginFirstThenOpensItsPage() {
        HomeActivity home = LoginTest.home(host);
        new SNCWebAppInterface(home).doRequireDeposit();
        WebActivity locked = host.waitForScreen(WebActivity.class);
        LoginFragment sheet = LoginTest.sheet(host);
        // While login is required, the WebActivity opens but loads no url.
        assertNull(loaded(locked));

        LoginTest.submit(sheet, "jdupont", "motdepasse-test");
        // Both conditions are needed: the sheet must be removed and the session manager must
        // report a logged-in player.
        host.waitFor("logged in, sheet closed", () -> !sheet.isAdded() && SNCSessionManager.getInstance().isLogged());
        host.waitFor("deposit button", () -> host.current() instanceof HomeActivity
                && host.current().findViewById(R.id.layout_deposit).getVisibility() == View.VISIBLE);
        host.current().findViewById(R.id.layout_deposit).performClick();

        WebActivity page = host.waitForScreen(WebActivity.class);
        assertNotNull(page);
        assertEquals(host.server.baseUrl() + "/web/deposit.html", loaded(page));
    }
}

/*
 * Tests login through the login sheet, and provides static helpers that the other account tests
 * reuse. home launches the host and returns the logged-out home screen, and sheet waits for the
 * login fragment on whatever screen is current. submit fills in the fields and clicks connect, and
 * dialogTexts reads the latest showing dialog. The success test starts from the bet-history tab,
 * so the login must be followed by the screen that tab asked for. The refusal test checks the
 * empty-field message, the server's message dialog, that the form stays usable, and that the
 * stored values are cleared.
 */
package fr.ralnerel.sports.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import fr.ralnerel.sports.android.AppHost;
import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.BetHistoryActivity;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.fragment.LoginFragment;

/** J24: login from the login sheet against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final AppHost host = new AppHost(AppHost.data("catalogue.json"));


    @After
    public void tearDown() {
        host.close();
    }

    /** The home screen, logged out. */
    static HomeActivity home(AppHost host) {
        // Assumes a host that has not yet been logged in, so home shows its login button.
        host.launch();
        return host.waitForScreen(HomeActivity.class);
    }

    /** The login sheet shown on the current screen. */
    static LoginFragment sheet(AppHost host) {
        // Waits until the fragment is added and its view is created, because submit and the
        // callers read getView(). The returned fragment comes from a fresh lookup after the wait.
        host.waitFor("login sheet", () -> find(host.current()) != null && find(host.current()).getView() != null);
        return find(host.current());
    }

    private static LoginFragment find(Activity activity) {
        // The current screen must be a FragmentActivity; any other activity fails the cast.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (f instanceof LoginFragment && f.isAdded()) return (LoginFragment) f;
        return null;
    }

    static void submit(LoginFragment sheet, String user, String password) {
        View v = sheet.getView();
        ((TextView) v.findViewById(R.id.edittext_login_username)).setText(user);
        ((TextView) v.findViewById(R.id.edittext_login_password)).setText(password);
        // The fields are filled before the click, so the sheet reads these values when connect is
        // pressed.
        v.findViewById(R.id.button_login_connect).performClick();
    }

    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty list, not null, is returned when nothing is showing, so callers can call
        // contains directly.
        return d == null || !d.isShowing() ? List.of() : AppHost.texts(d.getWindow().getDecorView());
    }

    @Test
    public void goodCredentialsShowTheBalancesAndRunTheWaitingAction() {
        HomeActivity home = home(host);
        // While logged out, this tab opens the login sheet; after the login, BetHistoryActivity is
        // expected instead of home.
        home.findViewById(R.id.tab_navigation_bethistory).performClick();
        submit(sheet(host), "jdupont", "motdepasse-test");

        host.waitForScreen(BetHistoryActivity.class);
        assertEquals(100.0, SNCSessionManager.getInstance().getPlayer().getBalance(), 0.001);
        Activity screen = host.current();
        host.waitFor("balances", () -> screen.findViewById(R.id.layout_user_balances).getVisibility() == View.VISIBLE);
        List<String> bar = AppHost.texts(screen.findViewById(R.id.app_bar_main));
        // The app bar must show the balances as formatted texts with the euro sign, one with two
        // decimals and one without.
        assertTrue(bar.toString(), bar.contains("100.00 \u20ac") && bar.contains("5 \u20ac"));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_login_access).getVisibility());
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndUnlocksTheForm() {
        HomeActivity home = home(host);
        home.findViewById(R.id.btn_login_access).performClick();
        LoginFragment sheet = sheet(host);
        // Values are placed under both keys before a refused login; the last assertion requires
        // both keys to be removed afterwards.
        Hawk.put("data", "stale");
        Hawk.put("iv", "stale");
        // An empty password is rejected in the sheet itself, so the fields-empty message is
        // checked at once, without waiting for the server.
        submit(sheet, "jdupont", "");
        assertTrue(AppHost.texts(sheet.getView()).contains(home.getString(R.string.error_login_fields_empty)));
        submit(sheet, "jdupont", "wrong");

        host.waitFor("error message", () -> dialogTexts().contains("Identifiant ou mot de passe incorrect"));
        assertFalse(SNCSessionManager.getInstance().isLogged());
        assertTrue(sheet.isAdded());
        // After the refusal the connect button and the username field are enabled again, so the
        // user can try again.
        assertTrue(sheet.getView().findViewById(R.id.button_login_connect).isEnabled());
        assertTrue(sheet.getView().findViewById(R.id.edittext_login_username).isEnabled());
        assertFalse(Hawk.contains("data") || Hawk.contains("iv"));
    }
}

/*
 * Drives the app's action router by posting SNCGoToActionEvent instances on the default EventBus
 * while HomeActivity is shown, then checks which screen, sheet or system intent results. Each test
 * starts from a new AppHost built from the catalogue data, launched until HomeActivity appears,
 * and the host is closed after the test. Screen actions are checked through the extras of the
 * activity that opens. Sheet actions are checked through the fragments added to HomeActivity. The
 * two intent tests read Robolectric's record of the next started activity instead of waiting for a
 * screen.
 */
package fr.ralnerel.sports.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.tools.SNCWebAppInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.ralnerel.sports.android.activity.BettingslipFragment;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.activity.WebActivity;
import fr.ralnerel.sports.android.activity.menu.MenuSettingsActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.SportActivity;
import fr.ralnerel.sports.android.fragment.LoginFragment;

/** J09, J53: the router EventReceiverActivity.onMessageEvent(SNCGoToActionEvent), from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private AppHost host;
    /**
     * Kept from startAtHome and used for sheet lookups, even after other screens have opened on
     * top of it.
     */
    private HomeActivity home;

    @Before
    public void startAtHome() {
        host = new AppHost(AppHost.data("catalogue.json"));
        host.launch();
        home = host.waitForScreen(HomeActivity.class);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static void post(SNCGoToActionEvent event) {
        // Any subscriber registered on the default bus receives the event; the tests rely on the
        // visible screen handling it.
        EventBus.getDefault().post(event);
    }

    private <T extends Fragment> T shownSheet(Class<T> sheet) {
        // One host step lets the posted event's handling run before the fragments are read.
        host.step();
        // Returns the first fragment of the requested type that is still added to home; a fragment
        // that is listed but no longer added is skipped, and null means no such sheet is shown.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (sheet.isInstance(f) && f.isAdded()) return sheet.cast(f);
        return null;
    }

    @Test
    public void screenActionsOpenTheirScreensWithTheUrlTheyRead() {
        post(new SNCGoToActionEvent("GoToSport", "/football"));
        assertEquals("/football", host.waitForScreen(SportActivity.class).getUrlExtraData());

        // A menu row whose url is a path on the server.
        SNCRow row = new SNCRow();
        row.setAction("GoToWebView");
        row.setTitle("Infos");
        row.setUrl("/web/info.html");
        // With urlType "path", the url the screen receives is the server's base url followed by
        // this path, as the assertion below checks.
        row.setUrlType("path");
        post(new SNCGoToActionEvent(row));
        WebActivity web = host.waitForScreen(WebActivity.class);
        assertEquals(host.server.baseUrl() + "/web/info.html", web.getUrlExtraData());
        assertEquals("Infos", web.getIntent().getStringExtra("activityTitle"));

        post(new SNCGoToActionEvent("GoToSettings"));
        host.waitForScreen(MenuSettingsActivity.class);

        // An action name the router does not know is expected to leave the app on HomeActivity
        // rather than fail or open another screen.
        post(new SNCGoToActionEvent("GoToSomewhereUnknown"));
        host.waitForScreen(HomeActivity.class);
    }

    /** A page's clearNavigation(): Home with the event's own flags, so the screens below it go. */
    @Test
    public void theEventsOwnFlagsReachTheOpenedScreen() {
        new SNCWebAppInterface(home).clearNavigation();
        // The started intent is taken from the shadow application's queue, so the flags can be
        // read without waiting for HomeActivity to be recreated.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // Masking keeps only the two clear flags, so extra flags such as NEW_TASK do not break the
        // check: CLEAR_TOP|CLEAR_TASK|NEW_TASK masked gives back CLEAR_TOP|CLEAR_TASK.
        assertEquals(flags, intent.getFlags() & flags);
    }

    @Test
    public void loginAndSlipActionsOpenTheirSheets() {
        // Logged out, the history asks for login and comes back to the history afterwards.
        post(new SNCGoToActionEvent("GoToBetsHistory"));
        LoginFragment login = shownSheet(LoginFragment.class);
        assertNotNull("login sheet", login);
        // The sheet keeps the action that was blocked by the login, so that action can run once
        // the login succeeds.
        assertEquals("GoToBetsHistory", login.getFollowingAction());
        login.dismiss();

        post(new SNCGoToActionEvent("GoToBettingSlip"));
        assertNotNull("betting slip sheet", shownSheet(BettingslipFragment.class));
    }

    @Test
    public void notificationSettingsActionOpensTheAppsSystemScreen() {
        post(new SNCGoToActionEvent("DoOpenSystemSettings"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        // With no component the intent is implicit, and the system resolves it. Both the platform
        // extra key and the "app_package"/"app_uid" keys must carry this app's package, and
        // "app_uid" must carry its uid.
        assertNull(intent.getComponent());
        assertEquals(home.getPackageName(), intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertEquals(home.getPackageName(), intent.getStringExtra("app_package"));
        assertEquals(home.getApplicationInfo().uid, intent.getIntExtra("app_uid", -1));
    }
}

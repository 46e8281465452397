/*
 * Drives the sports menu, the account sheet and the settings screen under Robolectric on a tall,
 * narrow screen. Each test launches the app through AppHost, or logs in through the real login
 * sheet with login(), then taps rows found by their visible text and waits for the next screen or
 * for rows to appear. The catalogue is adjusted per instance to turn search on, give the first
 * player a known balance and add a settings entry with three settings rows. The sheet() helper
 * returns a fragment only once its view exists. The fold-arrow and right-part checks go through
 * openByRightPart. tearDown closes the host after each test.
 */
package fr.ralnerel.sports.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.manager.SNCMenuManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import fr.ralnerel.sports.android.activity.BaseActivity;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.activity.menu.MenuSettingsActivity;
import fr.ralnerel.sports.android.activity.menu.MenuSportsActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.CategoryActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.CompetitionActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.SportActivity;
import fr.ralnerel.sports.android.fragment.LoginFragment;
import fr.ralnerel.sports.android.fragment.menu.MenuUserAccountFragment;
import fr.ralnerel.sports.android.view.SNCSearchView;

/** J11–J13: sports menu, account menu sheet and settings menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MenuJobsTest {

    /**
     * The test data with search on, a balance of its own for jdupont, a settings entry in the
     * account menu and the settings rows: notifications, biometric switch, terms.
     */
    private final AppHost host = new AppHost(AppHost.data("catalogue.json", json -> {
        // The first player's balance of 42.5 shows as "42.50 €" in the account sheet test.
        json.getAsJsonArray("players").get(0).getAsJsonObject().addProperty("balance", 42.5);
        // Turning search on puts the search view in the menu's first row, which the sports tab
        // test checks.
        json.getAsJsonObject("configuration").getAsJsonObject("application").getAsJsonObject("features").addProperty("searchEnabled", true);
        JsonObject menus = json.getAsJsonObject("menus");
        // This extra account shortcut is the entry the settings test taps to reach the settings
        // screen.
        menus.getAsJsonObject("menu_account_shortcuts_app").getAsJsonArray("menu")
                .add(JsonParser.parseString("{\"label\": \"Mes réglages\", \"icon\": \"settings\", \"action\": \"GoToSettings\"}"));
        // The settings menu is replaced by three rows, of which only the biometrics row is
        // expected to show a switch; the url keeps its ${base} placeholder as written.
        menus.getAsJsonObject("menu_settings").add("menu", JsonParser.parseString("["
                + "{\"label\": \"Notifications\", \"icon\": \"notification\", \"action\": \"DoOpenSystemSettings\"},"
                + "{\"label\": \"Connexion rapide\", \"icon\": \"fingerprint\", \"action\": \"DoSwitchBiometricsType\"},"
                + "{\"label\": \"Conditions générales\", \"icon\": \"info\", \"action\": \"GoToWebView\", \"url\": \"${base}/web/info.html\"}]"));
    }));


    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Sleeps the test thread instead of idling the main looper, so work queued on the main thread
     * is held while background requests go on.
     */
    private static void pause() {
        try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    /** Clicks the row of the list whose texts include the given label. */
    private static void clickRow(RecyclerView list, String label) {
        row(list, label).performClick();
    }

    /**
     * Only the rows the RecyclerView currently has as children are searched, so a row outside the
     * laid-out area is reported missing along with every text shown.
     */
    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppHost.texts(row).contains(label)) return row;
        }
        throw new AssertionError("no row " + label + " in " + AppHost.texts(list));
    }

    /** Checks the row's fold arrow, taps its right part and waits for that screen on the given url. */
    private void openByRightPart(RecyclerView list, String label, Class<? extends BaseActivity> screen, String url) {
        View row = row(list, label);
        // A row with children must show its fold arrow before its right part is tapped.
        assertEquals(View.VISIBLE, row.findViewById(R.id.icon_unfold).getVisibility());
        row.findViewById(R.id.layout_right).performClick();
        // Both the screen type and its url are checked, because the same activity class opens for
        // several rows, such as the Tennis and Basketball sport pages.
        host.waitFor(label + " page on " + url, () -> screen.isInstance(host.current())
                && url.equals(((BaseActivity) host.current()).getUrlExtraData()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T sheet(Activity screen, Class<T> type) {
        // A fragment whose view is still null is skipped, so a sheet that is added but not yet
        // created is not returned; null means no such sheet.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return (T) f;
        return null;
    }

    /** Logs jdupont in through the top bar's login button and the login sheet; back on Home. */
    private HomeActivity login() {
        host.launch();
        HomeActivity home = host.waitForScreen(HomeActivity.class);
        // The login goes through the top bar button and the form fields, as a user would, rather
        // than through the host's login shortcut.
        home.findViewById(R.id.btn_login_access).performClick();
        host.waitFor("login sheet", () -> sheet(home, LoginFragment.class) != null);
        View form = sheet(home, LoginFragment.class).getView();
        ((EditText) form.findViewById(R.id.edittext_login_username)).setText("jdupont");
        ((EditText) form.findViewById(R.id.edittext_login_password)).setText("motdepasse-test");
        form.findViewById(R.id.button_login_connect).performClick();
        // Home comes back as a new instance after the login, so the wait also requires the current
        // screen to differ from the one launched.
        host.waitFor("logged in, back on Home", () -> SNCSessionManager.getInstance().isLogged()
                && host.current() instanceof HomeActivity && host.current() != home);
        return (HomeActivity) host.current();
    }

    @Test
    public void sportsTabShowsTheMenuTreeAndALeafOpensItsPage() {
        host.launch();
        HomeActivity home = host.waitForScreen(HomeActivity.class);
        home.findViewById(R.id.tab_navigation_sports).performClick();
        MenuSportsActivity menu = host.waitForScreen(MenuSportsActivity.class);
        RecyclerView list = menu.findViewById(R.id.recyclerview);
        host.waitFor("menu rows", () -> AppHost.texts(list).contains("Premier League"));

        // With search on, the first child of the first row is the search view.
        assertTrue(((ViewGroup) list.getChildAt(0)).getChildAt(0) instanceof SNCSearchView);
        List<String> texts = AppHost.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Top compétitions", "Ligue 1", "Tous les sports", "Football", "Autres jeux", "Grilles")));
        // Categories stay hidden until their sport is unfolded, and the favourites row is absent
        // while logged out.
        assertFalse(texts.toString(), texts.contains("Angleterre") || texts.contains("Mes favoris"));

        clickRow(list, "Football");
        host.waitFor("football expanded", () -> AppHost.texts(list).contains("Angleterre"));

        // Rows with children show their arrow, and their right part opens their own page: a category
        // row under the unfolded sport, a folded sport row and the last sport row.
        openByRightPart(list, "Angleterre", CategoryActivity.class, "/football/angleterre");

        // Tapping a leaf row opens its competition page, carrying the leaf's full url.
        clickRow(list, "Premier League");
        CompetitionActivity page = host.waitForScreen(CompetitionActivity.class);
        assertEquals("/football/angleterre/premier-league", page.getUrlExtraData());
        openByRightPart(list, "Tennis", SportActivity.class, "/tennis");
        openByRightPart(list, "Basketball", SportActivity.class, "/basketball");
    }

    @Test
    public void sportsMenuShowsTheFavouritesOnlyWhenLoggedIn() {
        HomeActivity home = login();
        home.findViewById(R.id.tab_navigation_sports).performClick();
        MenuSportsActivity menu = host.waitForScreen(MenuSportsActivity.class);
        RecyclerView list = menu.findViewById(R.id.recyclerview);
        host.waitFor("menu rows", () -> AppHost.texts(list).contains("Tous les sports"));
        List<String> texts = AppHost.texts(list);
        // Once logged in, the favourites row comes first, ahead of the first top competition.
        assertEquals(texts.toString(), List.of("Mes favoris", "Ligue 1"), texts.subList(0, 2));
    }

    /** The splash's menu request fails: the sports tab then fetches the menu itself. */
    @Test
    public void sportsMenuMissingAtStartIsFetchedByTheMenuScreen() {
        // A forced 500 makes the splash's first requests fail, which brings up the retry button.
        host.server.setForcedStatus(500, null);
        Activity splash = host.launch();
        View retry = splash.findViewById(R.id.button_retry);
        host.waitFor("retry offered", () -> retry.getVisibility() == View.VISIBLE);

        // The configuration is let through; the main looper is held until it has arrived, so the
        // menu request that follows it fails.
        host.server.setForcedStatus(200, null);
        // The loaded flag is reset so the loop below waits for the configuration fetched by the
        // retry, not an earlier state.
        SNCConfiguration.getInstance().setLoaded(false);
        retry.performClick();
        // Up to 750 pauses of 20 ms each, about 15 seconds, before the test moves on without the
        // configuration.
        for (int i = 0; i < 750 && !SNCConfiguration.getInstance().isLoaded(); i++) pause();
        // The server fails again before the held main thread can send the menu request, so Home
        // opens with no menu.
        host.server.setForcedStatus(500, null);
        HomeActivity home = host.waitForScreen(HomeActivity.class);
        assertFalse(SNCMenuManager.getInstance().isMenuAvailable());

        // The server answers normally again, so the menu screen's own request can succeed.
        host.server.setForcedStatus(200, null);
        home.findViewById(R.id.tab_navigation_sports).performClick();
        MenuSportsActivity menu = host.waitForScreen(MenuSportsActivity.class);
        RecyclerView list = menu.findViewById(R.id.recyclerview);
        host.waitFor("menu rows", () -> AppHost.texts(list).contains("Tous les sports"));
    }

    @Test
    public void accountButtonOpensTheAccountSheetWithThePlayersBalance() {
        HomeActivity home = login();
        home.findViewById(R.id.layout_user_account_access).performClick();
        host.waitFor("account sheet", () -> sheet(home, MenuUserAccountFragment.class) != null);
        View view = sheet(home, MenuUserAccountFragment.class).getView();
        host.waitFor("account rows", () -> AppHost.texts(view).contains("Mes paris"));

        List<String> texts = AppHost.texts(view);
        // Positions 1 to 4 hold the balance and freebet labels with their amounts; position 0 is
        // not checked.
        assertEquals(texts.toString(), List.of("Solde", "42.50 €", "Freebets", "5 €"), texts.subList(1, 5));
        assertTrue(texts.toString(), texts.containsAll(List.of("Mes paris", "Approvisionner")));
        // The logout footer must be the last text of the whole sheet.
        assertEquals("the logout footer", "Déconnexion", texts.get(texts.size() - 1));
        // The sign-up entry is absent for a logged-in player.
        assertFalse(texts.toString(), texts.contains("S'inscrire"));
        RecyclerView rows = view.findViewById(R.id.recyclerview);
        // Every row with a height shows some text; rows of zero height are allowed to be empty.
        for (int i = 0; i < rows.getChildCount(); i++)
            assertTrue("a blank row", rows.getChildAt(i).getHeight() == 0 || !AppHost.texts(rows.getChildAt(i)).isEmpty());
    }

    @Test
    public void settingsScreenFromTheAccountSheetOpensTheNotificationSettings() {
        HomeActivity home = login();
        home.findViewById(R.id.layout_user_account_access).performClick();
        // The sheet and its settings row are awaited in one condition, because the sheet can exist
        // before its rows are bound.
        host.waitFor("account rows", () -> sheet(home, MenuUserAccountFragment.class) != null
                && AppHost.texts(sheet(home, MenuUserAccountFragment.class).getView()).contains("Mes réglages"));
        clickRow(sheet(home, MenuUserAccountFragment.class).getView().findViewById(R.id.recyclerview), "Mes réglages");
        MenuSettingsActivity settings = host.waitForScreen(MenuSettingsActivity.class);
        RecyclerView list = settings.findViewById(R.id.recyclerview);
        host.waitFor("settings section", () -> AppHost.texts(list).contains("Réglages"));
        // The settings section starts folded; tapping it shows its three rows.
        clickRow(list, "Réglages");
        host.waitFor("settings rows", () -> AppHost.texts(list).containsAll(List.of("Notifications", "Connexion rapide", "Conditions générales")));
        // Only the biometrics row shows a visible switch among the three settings rows.
        assertEquals(1, switches(list));

        clickRow(list, "Notifications");
        // The notifications row starts the system's notification settings for this app, read from
        // the application's started activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals(settings.getPackageName(), intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    private static int switches(View view) {
        // A switch counts only when its own visibility is VISIBLE; a hidden parent is not taken
        // into account.
        int n = view instanceof SwitchCompat && view.getVisibility() == View.VISIBLE ? 1 : 0;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += switches(((ViewGroup) view).getChildAt(i));
        return n;
    }
}

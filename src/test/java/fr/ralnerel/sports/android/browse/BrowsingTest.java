/*
 * Robolectric tests that start the app through AppHost over the test catalogue, wait for a screen
 * and its list to fill, then click views or post navigation events and check the texts, visibility
 * and colours shown. The host field holds the running app so tearDown can close it, and the
 * process-wide betting slip is emptied before each test. Private helpers walk the view tree:
 * withText finds a visible TextView by its exact text, and item, row and betButton climb from it
 * to a list row, a clickable ancestor or a bet button. Every wait goes through host.waitFor with a
 * named condition.
 */
package fr.ralnerel.sports.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivotix.mobile.android_sdk.api.factory.SNCFactoryTools;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.event.SNCBetAddedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBetRemovedEvent;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.material.tabs.TabLayout;

import fr.ralnerel.sports.android.AppHost;
import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.BetHistoryActivity;
import fr.ralnerel.sports.android.activity.EventActivity;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.CategoryActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.CompetitionActivity;
import fr.ralnerel.sports.android.view.SNCTabNavigation;

/**
 * J10 app shell, J14 home, J15 sport/category/competition pages, J16 event page, J19 picking a
 * selection, against the stand-in with the test catalogue (event 1001 "Bordeaux - Auxerre",
 * 1.62/4.27/5.57; two live events). A tall screen so that whole lists are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BrowsingTest {

    /**
     * Set only by home(); eventWithActorsAndNoCompetitionIsRead never calls it, so the field can
     * still be null at tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // The slip manager is a singleton that outlives a test, so items left by an earlier test
        // would change the slip size and badge that tapOnOddsAddsThenRemovesTheSelection checks.
        SNCBettingSlipManager.getInstance().removeAllBSI();
    }

    @After
    public void tearDown() {
        if (host != null) host.close();
    }

    private HomeActivity home(AppHost appHost) {
        // Stored before launch so that tearDown still closes the host if the launch or one of the
        // waits below fails.
        host = appHost;
        host.launch();
        HomeActivity home = host.waitForScreen(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recyclerview_home);
        // Returns only once one text of the home list is exactly "Bordeaux", so callers start from
        // a bound list.
        host.waitFor("home events", () -> AppHost.texts(list).contains("Bordeaux"));
        return home;
    }

    /** J10: top bar for a guest then for the logged player, banner colour from the configuration, header of the history screen. */
    @Test
    public void shellShowsBalancesHeaderAndConfiguredBanner() {
        // The callback edits the parsed catalogue, adding under configuration.application a theme
        // whose home banner background is the hex string 12AB34.
        HomeActivity home = home(new AppHost(AppHost.data("catalogue.json", json -> {
            JsonObject theme = JsonParser.parseString("{\"banner\":{\"home\":{\"background\":\"12AB34\"}}}").getAsJsonObject();
            json.getAsJsonObject("configuration").getAsJsonObject("application").add("theme", theme);
        })));
        View bar = home.findViewById(R.id.app_bar_main);
        View banner = home.findViewById(R.id.img_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Colours are compared as ints: Color.parseColor("#12AB34") gives the opaque ARGB value
        // the configured hex must produce, and the cast expects the banner background to be a
        // ColorDrawable.
        assertEquals(Color.parseColor("#12AB34"), ((ColorDrawable) banner.getBackground()).getColor());
        assertTrue(AppHost.texts(bar).containsAll(Arrays.asList("Connexion", "Inscription")));
        // As a guest the bar shows the login and sign-up texts and the balances layout is gone.
        assertEquals(View.GONE, home.findViewById(R.id.layout_user_balances).getVisibility());

        host.login("jdupont", "motdepasse-test");
        // The wait on visibility gives the balances time to appear before the text checks below.
        host.waitFor("balances", () -> home.findViewById(R.id.layout_user_balances).getVisibility() == View.VISIBLE);
        List<String> texts = AppHost.texts(bar);
        // Passing texts.toString() as the message prints every bar text when the check fails.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("100.00 €", "5 €")));
        assertFalse(texts.toString(), texts.contains("Connexion"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_deposit).getVisibility());

        home.findViewById(R.id.tab_navigation_bethistory).performClick();
        Activity history = host.waitForScreen(BetHistoryActivity.class);
        View header = history.findViewById(R.id.layout_activity_header);
        assertEquals(View.VISIBLE, header.getVisibility());
        // Comparing with a one-element list also proves that the header shows no other text.
        assertEquals(Arrays.asList("Mes paris"), AppHost.texts(header));
        assertEquals(View.GONE, history.findViewById(R.id.layout_breadcrumbsbar).getVisibility());
    }

    /** J14: the home tree's tabs, a switch to the live tab, the lives badge from global_data. */
    @Test
    public void homeTabsSwitchToTheLiveEvents() {
        HomeActivity home = home(new AppHost(AppHost.data("catalogue.json")));
        TabLayout tabs = home.findViewById(R.id.tablayout_home);
        RecyclerView list = home.findViewById(R.id.recyclerview_home);
        // Exactly two home tabs, in this order; index 1 is the live tab selected below.
        assertEquals(Arrays.asList("À la une", "En direct"), AppHost.texts(tabs));
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("Metz", "Brest", "2.37")));

        tabs.getTabAt(1).select();
        // The wait on "Nantes" shows the list has been rebound with live events, after which the
        // non-live "Bordeaux" must be gone.
        host.waitFor("live events", () -> AppHost.texts(list).contains("Nantes"));
        List<String> texts = AppHost.texts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Lens", "1.70", "5.00")));
        assertFalse(texts.toString(), texts.contains("Bordeaux"));
        // The lives badge reads "2", matching the two live events of the catalogue.
        assertEquals("2", ((SNCTabNavigation) home.findViewById(R.id.tab_navigation_lives)).getBadgeCount());
        // Only the lives tab has a badge; the count text of each other navigation tab stays gone.
        for (int tab : new int[] {R.id.tab_navigation_home, R.id.tab_navigation_sports, R.id.tab_navigation_grids, R.id.tab_navigation_bethistory})
            assertEquals(View.GONE, home.findViewById(tab).findViewById(R.id.text_count).getVisibility());
    }

    /** J15: a category page (title, breadcrumbs, tabs, events, A–Z) and the competition page reached from it. */
    @Test
    public void categoryPageAndItsCompetition() {
        home(new AppHost(AppHost.data("catalogue.json")));
        // A go-to action posted on the default EventBus opens the category page for the path
        // /football/france without tapping through the sports screen.
        EventBus.getDefault().post(new SNCGoToActionEvent("GoToCategory", "/football/france"));
        CategoryActivity category = host.waitForScreen(CategoryActivity.class);
        RecyclerView list = category.findViewById(R.id.recyclerview);
        host.waitFor("category events", () -> AppHost.texts(list).contains("Bordeaux"));
        assertEquals("France", ((TextView) category.findViewById(R.id.text_header_sportcatcomp_title)).getText().toString());
        assertEquals(Arrays.asList("Football", "France"), AppHost.texts(category.findViewById(R.id.layout_breadcrumbsbar)));
        TabLayout tabs = category.findViewById(R.id.tablayout_sportcatcomp);
        assertEquals(Arrays.asList("Matchs", "A-Z"), AppHost.texts(tabs));
        // The matches tab lists events of both leagues, odds included.
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("Saint-Étienne", "Caen", "1.95", "1.62")));

        tabs.getTabAt(1).select();
        // The A-Z tab lists competition names, so the wait is for the event "Bordeaux" to
        // disappear.
        host.waitFor("A-Z", () -> !AppHost.texts(list).contains("Bordeaux"));
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).containsAll(Arrays.asList("Ligue 1", "Ligue 2")));
        // item() clicks the whole row, the direct child of the list, rather than the inner
        // TextView.
        item(list, "Ligue 2").performClick();
        CompetitionActivity competition = host.waitForScreen(CompetitionActivity.class);
        RecyclerView events = competition.findViewById(R.id.recyclerview);
        host.waitFor("competition events", () -> AppHost.texts(events).contains("Saint-Étienne"));
        assertEquals("Ligue 2", ((TextView) competition.findViewById(R.id.text_header_sportcatcomp_title)).getText().toString());
        // Only Ligue 2 events are listed, so the Ligue 1 match with "Bordeaux" is absent.
        assertFalse(AppHost.texts(events).contains("Bordeaux"));
    }

    /** J16: an event page's event with actors and no competition is still read. */
    @Test
    public void eventWithActorsAndNoCompetitionIsRead() throws JSONException {
        // A minimal event with an id and one actor of type 1, and no competition key; the test
        // expects type 1 to give the home actor, read from the nested actor.actor name.
        SNCEvent event = SNCFactoryTools.extractEventJSONObject(new JSONObject(
                "{\"id\": 1001, \"actors\": [{\"type\": 1, \"actor\": {\"actor\": \"Bordeaux\"}}]}"));
        assertEquals("Bordeaux", event.getActorHome());
    }

    /** J16: all markets of event 1001, the "Buts" filter of filter_market, breadcrumbs back to Ligue 1. */
    @Test
    public void eventPageShowsMarketsFiltersAndBreadcrumbs() {
        HomeActivity home = home(new AppHost(AppHost.data("catalogue.json")));
        // Opens the event page of the home row that shows "Bordeaux".
        item(home.findViewById(R.id.recyclerview_home), "Bordeaux").performClick();
        EventActivity event = host.waitForScreen(EventActivity.class);
        RecyclerView markets = event.findViewById(R.id.recyclerview);
        host.waitFor("markets", () -> AppHost.texts(markets).contains("Résultat du match"));
        // The default "Tous" filter lists every market with its odds.
        assertTrue(AppHost.texts(markets).containsAll(Arrays.asList("1.62", "4.27", "5.57", "Les deux équipes marquent", "1.79", "Nombre de buts (2,5)", "2.02")));
        TabLayout tabs = event.findViewById(R.id.tablayout_state);
        assertEquals(Arrays.asList("Tous", "Principaux", "Buts"), AppHost.texts(tabs));

        // Index 2 is the "Buts" filter; waiting until "Résultat du match" disappears shows that
        // the filter has been applied.
        tabs.getTabAt(2).select();
        host.waitFor("goal markets", () -> !AppHost.texts(markets).contains("Résultat du match"));
        assertTrue(AppHost.texts(markets).containsAll(Arrays.asList("Les deux équipes marquent", "Nombre de buts (2,5)")));

        View crumbs = event.findViewById(R.id.layout_breadcrumbsbar);
        assertEquals(Arrays.asList("Football", "France", "Ligue 1"), AppHost.texts(crumbs));
        // row() starts at the crumb's TextView and stops at the first view, itself included, that
        // has a click listener.
        row(withText(crumbs, "Ligue 1")).performClick();
        CompetitionActivity competition = host.waitForScreen(CompetitionActivity.class);
        RecyclerView events = competition.findViewById(R.id.recyclerview);
        host.waitFor("competition events", () -> AppHost.texts(events).contains("Metz"));
        assertEquals("Ligue 1", ((TextView) competition.findViewById(R.id.text_header_sportcatcomp_title)).getText().toString());
        // "Arsenal" is absent, so the page lists Ligue 1 events only.
        assertFalse(AppHost.texts(events).contains("Arsenal"));

        // The bars' back icons: to the event page, whose bar stays, then to Home.
        competition.findViewById(R.id.layout_breadcrumbsbar).findViewById(R.id.icon_back).performClick();
        // Compared by identity: the same EventActivity instance comes back, so crumbs, found in it
        // earlier, is still the bar on screen.
        host.waitFor("event page again", () -> host.current() == event);
        assertEquals(Arrays.asList("Football", "France", "Ligue 1"), AppHost.texts(crumbs));
        crumbs.findViewById(R.id.icon_back).performClick();
        // The event page's own back icon then goes to the same HomeActivity instance.
        host.waitFor("home again", () -> host.current() == home);
    }

    /** J19: a tap on 1.62 puts choice 900011 in the slip (badge, SNCBetAddedEvent); a second tap takes it out. */
    @Test
    public void tapOnOddsAddsThenRemovesTheSelection() {
        HomeActivity home = home(new AppHost(AppHost.data("catalogue.json")));
        // posted keeps the slip events the bus delivers, in arrival order.
        SlipEvents listener = new SlipEvents();
        List<Object> posted = listener.posted;
        // Unregistered in finally so that a failing assertion does not leave a subscriber on the
        // default bus for later tests.
        EventBus.getDefault().register(listener);
        try {
            // withText finds the visible "1.62" text and betButton climbs to its SNCBetButtonView;
            // clicks go to the button's container view.
            SNCBetButtonView button = betButton(withText(home.findViewById(R.id.recyclerview_home), "1.62"));
            TextView badge = home.findViewById(R.id.tab_navigation_betslip).findViewById(R.id.text_count);

            button.getContainerView().performClick();
            host.waitFor("badge 1", () -> "1".equals(badge.getText().toString()));
            List<SNCBettingSlipItem> slip = SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList();
            assertEquals(1, slip.size());
            // The tap adds choice 900011 at odds 1.62; the double is compared within 0.001.
            assertEquals(900011, slip.get(0).getChoiceId());
            assertEquals(1.62, slip.get(0).getOdds(), 0.001);
            assertTrue(button.getContainerView().isSelected());
            // Index 0 is the first event delivered since register, the add; index 1 below is the
            // removal.
            assertTrue(posted.get(0) instanceof SNCBetAddedEvent);

            // A second tap on the same container toggles the selection off.
            button.getContainerView().performClick();
            host.waitFor("badge 0", () -> "0".equals(badge.getText().toString()));
            assertTrue(slip.isEmpty());
            assertFalse(button.getContainerView().isSelected());
            assertTrue(posted.get(1) instanceof SNCBetRemovedEvent);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    public static class SlipEvents {
        final List<Object> posted = new ArrayList<>();
        @Subscribe public void on(SNCBetAddedEvent e) { posted.add(e); }
        @Subscribe public void on(SNCBetRemovedEvent e) { posted.add(e); }
    }

    /**
     * Depth-first search in child order; a view that is not VISIBLE ends its branch, so hidden or
     * gone subtrees are never searched, and the text must match in full.
     */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The row of the list that shows the text. */
    private static View item(RecyclerView list, String text) {
        View view = withText(list, text);
        // Fails with the searched text as the message when no visible view shows it.
        assertNotNull(text, view);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    /** The nearest clickable ancestor (breadcrumb item). */
    private static View row(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    private static SNCBetButtonView betButton(View view) {
        assertNotNull(view);
        while (!(view instanceof SNCBetButtonView)) view = (View) view.getParent();
        return (SNCBetButtonView) view;
    }
}

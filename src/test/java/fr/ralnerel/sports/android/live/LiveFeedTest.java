/*
 * Robolectric tests of the live list and the single live match screen: the lives tab is opened
 * from home, the test server pushes match, odds and status messages for match 77001, and each test
 * waits for the screen to show the new score, time, odds or suspended state. JUnit makes one
 * instance per test, so each test gets its own host, and tearDown closes it. openFeeds counts
 * live-feed reader threads to check that the lives list's feed stops once the match screen opens.
 * Helpers find a TextView by text and climb to a clickable row or bet button.
 */
package fr.ralnerel.sports.android.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivotix.mobile.android_sdk.eventsource.SNCMultiplexLiveClient;
import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import fr.ralnerel.sports.android.AppHost;
import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.activity.LiveActivity;
import fr.ralnerel.sports.android.activity.LivesActivity;

/** J17–J18: the live list and the single live match, updated by the stand-in's live feed. */
@RunWith(RobolectricTestRunner.class)
public class LiveFeedTest {

    /**
     * guestScoreboardsFollowTheGuestHideLists closes this host and replaces it with one over an
     * edited catalogue.
     */
    private AppHost host = new AppHost(AppHost.data("catalogue.json"));

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void livesTabListsLiveEventsThatTheFeedUpdates() {
        LivesActivity lives = openLives();
        RecyclerView list = lives.findViewById(R.id.recyclerview_lives);

        // The score "2:1" is expected to show as two scoreboard texts, "2" and "1", and the
        // stcourt text as a row label.
        host.server.pushLiveEvent("match", "{\"match_id\":\"77001\",\"sc\":\"2:1\",\"mtm\":\"52:00\",\"stcourt\":\"2e mi-temps\"}");
        host.waitFor("new score", () -> AppHost.texts(list).contains("2e mi-temps"));
        View scores = clickable(find(list, "Nantes")).findViewById(R.id.layout_scoreboard);
        assertEquals("[2, 1]", AppHost.texts(scores).toString());

        host.server.pushLiveEvent("match", "{\"match_id\":\"77001\",\"mtm\":\"0h53:00\"}");
        // mtm "0h53:00" carries an hour mark; the row is expected to show a text starting with
        // "53:00".
        host.waitFor("hour-marked match time", () -> AppHost.texts(list).stream().anyMatch(t -> t.startsWith("53:00")));

        host.server.pushLiveEvent("odds", nantesLensOdds(1.95));
        host.waitFor("new odds", () -> AppHost.texts(list).contains("1.95"));

        // With active 0 the row stays listed but its odds, here 1.95, are no longer shown.
        host.server.pushLiveEvent("status", "{\"match_id\":\"77001\",\"active\":0}");
        host.waitFor("suspended market", () -> !AppHost.texts(list).contains("1.95"));
        assertTrue(AppHost.texts(list).contains("Nantes"));
    }

    @Test
    public void liveRowOpensTheMatchWhoseMarketsTheFeedUpdates() {
        RecyclerView list = openLives().findViewById(R.id.recyclerview_lives);
        clickable(find(list, "Nantes")).performClick();
        LiveActivity live = host.waitForScreen(LiveActivity.class);
        ExpandableListView markets = live.findViewById(R.id.expandablelistview);
        View overlay = live.findViewById(R.id.layout_live_overlay);
        // Waits for both the markets and the overlay to be gone, so the bet buttons are enabled
        // when checked.
        host.waitFor("markets", () -> AppHost.texts(markets).contains("Résultat du match") && overlay.getVisibility() == View.GONE);
        assertTrue(betButton(markets, "1.70").getContainerView().isEnabled());
        assertTrue(AppHost.texts(live.findViewById(R.id.layout_breadcrumbsbar)).contains("En direct"));
        // Waits until exactly one live-feed thread runs, so the lives list's reader has stopped
        // while the match screen's goes on.
        host.waitFor("the lives list's feed ended", () -> openFeeds() == 1);

        host.server.pushLiveEvent("match", "{\"match_id\":\"77001\",\"sc\":\"1:1\"}");
        TextView awayScore = live.findViewById(R.id.layout_scoreboard_native).findViewById(R.id.text_away_score_main_point);
        // sc "1:1" sets the away score to "1"; contentEquals compares with the CharSequence
        // directly.
        host.waitFor("new score", () -> "1".contentEquals(awayScore.getText()));

        host.server.pushLiveEvent("odds", nantesLensOdds(1.85));
        host.waitFor("new odds", () -> AppHost.texts(markets).contains("1.85"));

        host.server.pushLiveEvent("status", "{\"match_id\":\"77001\",\"active\":0}");
        // A status with active 0 shows the overlay and disables the bet buttons.
        host.waitFor("suspended markets", () -> overlay.getVisibility() == View.VISIBLE);
        assertEquals("Mise à jour des cotes en cours ...", ((TextView) live.findViewById(R.id.text_live_overlay_title)).getText().toString());
        assertFalse(betButton(markets, "1.85").getContainerView().isEnabled());
        // Left and come back to, the match screen follows the feed again.
        host.leaveAndReturn();
        // The push repeats on each poll, followed by host.step(), so the check passes once any
        // push after the return shows an away score of 2.
        host.waitFor("score after coming back", () -> {
            host.server.pushLiveEvent("match", "{\"match_id\":\"77001\",\"sc\":\"1:2\"}");
            host.step();
            return "2".contentEquals(awayScore.getText());
        });
    }

    // Scoreboards hidden by the configuration: a guest follows the guest lists, not the logged-in
    // ones.
    @Test
    public void guestScoreboardsFollowTheGuestHideLists() {
        // The default host is closed before a host over the edited configuration replaces it.
        host.close();
        host = new AppHost(AppHost.data("catalogue.json", json -> {
            JsonObject hide = json.getAsJsonObject("configuration").getAsJsonObject("events_customization_configuration");
            // 77001 goes on the logged-in hide list and 77002 on the guest one; as a guest,
            // "Nantes" keeps its scoreboard while the "Medvedev" match loses it.
            hide.getAsJsonArray("hide_scoreboard_by_snc_match_id_auth").add(77001);
            hide.getAsJsonArray("hide_scoreboard_by_snc_match_id").add(77002);
        }));
        RecyclerView list = openLives().findViewById(R.id.recyclerview_lives);
        assertEquals(View.VISIBLE, clickable(find(list, "Nantes")).findViewById(R.id.layout_scoreboard).getVisibility());
        host.waitFor("the tennis match", () -> {
            // RecyclerView only builds views for rows on screen, so the list scrolls 100 px per
            // poll until the tennis row is bound.
            list.scrollBy(0, 100);
            host.step();
            return find(list, "Medvedev") != null;
        });
        assertEquals(View.GONE, clickable(find(list, "Medvedev")).findViewById(R.id.layout_scoreboard).getVisibility());
    }

    private LivesActivity openLives() {
        host.launch();
        host.waitForScreen(HomeActivity.class).findViewById(R.id.tab_navigation_lives).performClick();
        LivesActivity lives = host.waitForScreen(LivesActivity.class);
        RecyclerView list = lives.findViewById(R.id.recyclerview_lives);
        // Returns once the odds 1.70 are shown and exactly one live client is connected to the
        // server.
        host.waitFor("live events on the feed", () -> AppHost.texts(list).contains("1.70") && host.server.liveClientCount() == 1);
        return lives;
    }

    /** The app's live-feed readers still running. */
    private static long openFeeds() {
        // Counts the running threads that are SNCMultiplexLiveClient instances.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof SNCMultiplexLiveClient).count();
    }

    /** The test data's odds of match 77001 with the home win at {@code odd}. */
    private static String nantesLensOdds(double odd) {
        try {
            // Rereads the catalogue on each call, so every message starts from the unedited odds.
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(AppHost.data("catalogue.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject event = data.getAsJsonArray("lives").get(0).getAsJsonObject();
            // Sets odds[0].tch.a.ct of the first live event; for 1.95 the message is match_id
            // "77001" with that odds array, whose home win is now 1.95.
            event.getAsJsonArray("odds").get(0).getAsJsonObject().getAsJsonObject("tch").getAsJsonObject("a").addProperty("ct", odd);
            JsonObject message = new JsonObject();
            message.addProperty("match_id", "77001");
            message.add("odds", event.get("odds"));
            return message.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static View find(View view, String text) {
        // Unlike withText in the browsing tests, hidden views are searched too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    private static SNCBetButtonView betButton(View list, String odd) {
        View view = find(list, odd);
        while (!(view instanceof SNCBetButtonView)) view = (View) view.getParent();
        return (SNCBetButtonView) view;
    }
}

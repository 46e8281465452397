/*
 * Drives the grids screen end to end under Robolectric. Each test starts from a fresh AppHost,
 * logs the default player in through the host, opens the grids tab and waits until the rows are
 * bound. It then taps buttons found by their visible text and checks several things: the price on
 * the submission button, how many pick buttons are selected, the result dialog, the player's
 * balance and bet list on the local server, and the results screen. Every tap goes through
 * click(), which steps the host before and after, so pending work has run when the next lookup
 * happens. tearDown closes the host after each test.
 */
package fr.ralnerel.sports.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.view.SNCGridBetButtonView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import fr.ralnerel.sports.android.activity.BetHistoryActivity;
import fr.ralnerel.sports.android.activity.GridsActivity;
import fr.ralnerel.sports.android.activity.GridsResultsActivity;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.fragment.LoginFragment;

/**
 * J35–J36: playing the stand-in's grid (picks, price, submission) and reading the grid results,
 * for the player jdupont of the test data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class GridsTest {

    /**
     * Player logged in by the setup; the server's balance and bet lookups in the tests are keyed
     * on this login.
     */
    private static final String LOGIN = "jdupont";

    /** The test data with a pool result of the test's own (Toulouse - Angers first, 12 000 € jackpot). */
    private final AppHost host = new AppHost(AppHost.data("catalogue.json", json -> {
        JsonArray results = json.getAsJsonArray("grid_results");
        // The first result is copied rather than edited, so the original stays in the list beside
        // the new one; id 7 tells the two apart.
        JsonObject result = results.get(0).getAsJsonObject().deepCopy();
        result.addProperty("id", 7);
        // The jackpot and winner prize of gamble "1" are what the results test expects as "Foot 4
        // - 12 000 €" and "6 000.00 €".
        result.getAsJsonObject("gamble").getAsJsonObject("1").addProperty("jackpot", 12000.0);
        result.getAsJsonObject("gamble").getAsJsonObject("1").addProperty("winner_prize", 6000.0);
        JsonArray names = new JsonArray();
        names.add("Toulouse");
        names.add("Nul");
        names.add("Angers");
        // The first row's choices become Toulouse, Nul, Angers, which is how "Toulouse" and
        // "Angers" reach the results list.
        result.getAsJsonArray("rows").get(0).getAsJsonObject().add("choices", names);
        results.add(result);
    }));

    private HomeActivity home;
    private GridsActivity grids;
    private RecyclerView list;

    @Before
    public void openGrids() {
        host.launch();
        home = host.waitForScreen(HomeActivity.class);
        host.login(LOGIN, "motdepasse-test");
        home.findViewById(R.id.tab_navigation_grids).performClick();
        grids = host.waitForScreen(GridsActivity.class);
        list = grids.findViewById(R.id.recyclerview);
        // Waiting on a pick label proves the rows are bound; before that the RecyclerView may have
        // no children and every click lookup would fail.
        host.waitFor("grid rows", () -> AppHost.texts(list).contains("Real Madrid"));
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void aValidGridIsPlayedForItsPriceAndShowsInTheHistory() {
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).containsAll(List.of("Foot 4", "10 000.00 €", "Parier 1.00 €")));
        double before = host.server.balance(LOGIN);

        // A pick per row, the first one doubled; cleared; random fill; cleared; picked again.
        pick("Bordeaux", "Auxerre", "Metz", "Arsenal", "Real Madrid");
        // Base price 1.00 times the two combinations from the doubled row gives 1.00 × 2 = 2.00.
        assertEquals("Parier 2.00 €", price());
        clear();
        assertEquals(0, picks());
        assertEquals("Parier 1.00 €", price());
        click("Aléatoire");
        // Random fill selects one pick in each of the four rows, a single combination, so the
        // price falls back to 1.00.
        assertEquals(4, picks());
        assertEquals("Parier 1.00 €", price());
        clear();
        pick("Bordeaux", "Auxerre", "Metz", "Arsenal", "Real Madrid");

        // The adapter is kept so the later wait can tell that the list was rebuilt after
        // submission, not just redrawn.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        click("Parier 2.00 €");
        // The latest dialog right after the click is the one opened by the submission.
        Dialog result = ShadowDialog.getLatestDialog();
        host.waitFor("grid result", () -> result.findViewById(R.id.view_success).getVisibility() == View.VISIBLE);
        assertTrue(AppHost.texts(result.getWindow().getDecorView()).toString().contains("a été enregistrée"));
        // The balance drops by exactly the grid price, 2.00, within a small tolerance for double
        // arithmetic.
        assertEquals(before - 2.0, host.server.balance(LOGIN), 0.001);
        // After a successful submission a new adapter is set with a blank grid, so the price is
        // back to 1.00.
        host.waitFor("grids reloaded", () -> list.getAdapter() != shown && AppHost.texts(list).contains("Parier 1.00 €"));

        // The new grid in the history's pools tab.
        result.dismiss();
        grids.findViewById(R.id.tab_navigation_bethistory).performClick();
        BetHistoryActivity history = host.waitForScreen(BetHistoryActivity.class);
        RecyclerView historyList = history.findViewById(R.id.recycler_view);
        ((TabLayout) history.findViewById(R.id.tablayout_state)).getTabAt(2).select();
        // The reference comes from the first entry of the player's bets on the server, which the
        // test takes to be the grid just played.
        String reference = "Ref : " + host.server.bets(LOGIN).get(0).getAsJsonObject().get("reference").getAsString();
        host.waitFor("grid in the history", () -> AppHost.texts(historyList).contains(reference));
    }

    @Test
    public void aGridIsNotSubmittedIncompleteOrByAGuest() {
        // Balance and bet count are taken before both attempts, so the end of the test can check
        // that neither attempt reached the server.
        double before = host.server.balance(LOGIN);
        int bets = host.server.bets(LOGIN).size();

        // Three picks leave a row empty, so the grid is incomplete while the price still shows
        // 1.00.
        pick("Bordeaux", "Metz", "Arsenal");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // earlier messages (login) go away
        click("Parier 1.00 €");
        // The incomplete grid is rejected inside the app with the generic error text.
        host.waitFor("error shown", () -> AppHost.texts(grids.getWindow().getDecorView()).contains("Une erreur est survenue, veuillez réessayer."));

        // With the grid completed and the session player cleared, the same button must ask for a
        // login instead of submitting.
        pick("Real Madrid");
        SNCSessionManager.getInstance().setPlayer(null);   // the session has ended
        click("Parier 1.00 €");
        host.waitFor("login asked", () -> grids.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment && f.isAdded()));

        // A last step lets any pending request finish before the server state is compared.
        host.step();
        assertEquals(before, host.server.balance(LOGIN), 0.0);
        assertEquals(bets, host.server.bets(LOGIN).size());
    }

    /** mmartin, with 2 € on the account, plays a 4 € grid: the stand-in refuses it. */
    @Test
    public void aGridRefusedByTheServerShowsItsMessageAsAnError() {
        // The session player is cleared so that the next login replaces the player logged in by
        // the setup.
        SNCSessionManager.getInstance().setPlayer(null);
        host.login("mmartin", "motdepasse");
        // Six picks over the rows give the 4.00 € price the next click looks for, more than the 2
        // € on this account.
        pick("Bordeaux", "Auxerre", "Metz", "Brest", "Arsenal", "Real Madrid");
        click("Parier 4.00 €");
        Dialog result = ShadowDialog.getLatestDialog();
        host.waitFor("grid refused", () -> result.findViewById(R.id.view_error).getVisibility() == View.VISIBLE);

        assertTrue(AppHost.texts(result.getWindow().getDecorView()).toString().contains("Solde insuffisant"));
        assertEquals(View.GONE, result.findViewById(R.id.view_success).getVisibility());
        // After a refusal the submission button stays enabled, so the grid can be sent again.
        assertTrue(list.findViewById(R.id.button_grid_submission).isEnabled());
    }

    @Test
    public void resultsShowThePoolResults() {
        // The results link is searched in the whole window, not only in the grid list.
        BetHistoryTest.clickable(grids.getWindow().getDecorView(), "Voir les résultats").performClick();
        GridsResultsActivity screen = host.waitForScreen(GridsResultsActivity.class);
        RecyclerView resultList = screen.findViewById(R.id.recyclerview);
        host.waitFor("results", () -> AppHost.texts(resultList).contains("Toulouse"));

        List<String> texts = AppHost.texts(resultList);
        assertTrue(texts.toString(), texts.containsAll(List.of("Foot 4 - 12 000 €", "Toulouse", "Angers", "Nice", "Lorient")));
        assertTrue(texts.toString(), texts.containsAll(List.of("6 000.00 €", "4 000.00 €")));
    }

    // ---- helpers

    private void pick(String... choices) {
        // Picks are tapped in the given order, each through click() with its own steps.
        for (String choice : choices) click(choice);
    }

    private void clear() {
        // Clearing asks for confirmation, so the positive button of the latest dialog must be
        // pressed before the grid is empty.
        click("Effacer");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        host.step();
    }

    private String price() {
        // The submission button's label carries the current price, for example "Parier 2.00 €".
        return ((TextView) list.findViewById(R.id.button_grid_submission)).getText().toString();
    }

    private int picks() {
        return picks(list);
    }

    private static int picks(View view) {
        // A bet button counts 1 when selected and is not searched further; any other view counts 0
        // plus what its children hold.
        if (view instanceof SNCGridBetButtonView) return view.isSelected() ? 1 : 0;
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += picks(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /**
     * Stepping first makes the rows current before the text lookup; the lookup searches the grid
     * list only, not dialogs or other screens.
     */
    private void click(String text) {
        host.step();
        BetHistoryTest.clickable(list, text).performClick();
        host.step();
    }
}

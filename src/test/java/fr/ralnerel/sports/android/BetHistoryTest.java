/*
 * Drives the bet history and cashout screens under Robolectric against the local server that
 * AppHost runs, for one player whose catalogue gets three extra bets before launch. Before each
 * test the player logs in from the home screen. Each test then opens a screen, acts through real
 * view clicks and dialogs, and checks both the rows shown and the server's recorded balance and
 * bet status. A reload is detected by the RecyclerView getting a new adapter, after which
 * waitForList waits for the loader to hide and rows to appear. One test instead builds a bet
 * history straight from a request component, with no UI.
 */
package fr.ralnerel.sports.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivotix.mobile.android_sdk.api.factory.SNCBetsHistoryFactory;
import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCBetsHistory;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fr.ralnerel.sports.android.activity.BetHistoryActivity;
import fr.ralnerel.sports.android.activity.CashoutActivity;
import fr.ralnerel.sports.android.activity.HomeActivity;

/**
 * J32–J34: the bet history with its filters and pages, the cashout from it, and the cashout screen,
 * for the player jdupont of the test data with bets of the test's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class BetHistoryTest {

    /**
     * These credentials serve both the app login and the raw HTTP login in playGrid, so they must
     * match the first player's entry in the catalogue.
     */
    private static final String LOGIN = "jdupont";
    private static final String PASSWORD = "motdepasse-test";

    /** The references of jdupont's bets, numbered by the stand-in in the order of the data. */
    private static final String NICE_WON = "Réf: RAL-100001";        // seeded single, won, 3 days ago
    /**
     * Rows are compared as whole texts, so each constant must equal the reference line exactly as
     * displayed, prefix included.
     */
    private static final String BORDEAUX = "Réf: RAL-100003";        // seeded single on Bordeaux - Auxerre, open
    private static final String COMBINED_OPEN = "Réf: RAL-100004";   // the test's combined, open, 5 days ago
    private static final String LILLE_40_DAYS = "Réf: RAL-100005";   // the test's single, open, 40 days ago
    private static final String NO_CASHOUT = "Réf: RAL-100006";      // the test's single on a market without cashout, open

    /** jdupont's bets of this test, on top of his seeded ones. */
    private final AppHost host = new AppHost(AppHost.data("catalogue.json", json -> {
        // The first player of the catalogue is the one who logs in. The added bets are appended
        // after his seeded ones, which is the order the reference constants follow.
        JsonArray bets = json.getAsJsonArray("players").get(0).getAsJsonObject().getAsJsonArray("bets");
        // With a non-null total, each of the two choices is staked 4.0 and
        // nb_bettingslip_totalStake is written as 4.0.
        bets.add(bet(5, "combined", "4.0", "900111", "900311"));
        // With a null total no total property is written, and the single choice is staked 3.0.
        bets.add(bet(40, "single", null, "900211"));
        // This one-day-old single is the bet the cashout screen test expects to be left out, as
        // NO_CASHOUT.
        bets.add(bet(1, "single", null, "910021"));
    }));

    private HomeActivity home;

    @Before
    public void logIn() {
        host.launch();
        // home is kept because openHistory taps its bottom tab. The login only runs once the home
        // screen exists.
        home = host.waitForScreen(HomeActivity.class);
        host.login(LOGIN, PASSWORD);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text measures, for the tabs' two-line titles
    public void historyShowsTheBetsUnderEachFilterAndASecondPage() throws IOException {
        // The grid tab's first page then holds 10 stakes, and the footer fetch brings the count to
        // 11, as asserted below.
        for (int i = 0; i < 11; i++) playGrid();   // one more than a history page
        BetHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.recycler_view);

        TextView openTab = ((TabLayout) history.findViewById(R.id.tablayout_state)).getTabAt(0).getCustomView().findViewById(R.id.text_tab_title);
        // A height of at least two line heights shows that the title wraps instead of being cut to
        // one line.
        assertTrue("two lines shown", openTab.getHeight() >= 2 * openTab.getLineHeight());

        // Open bets of the last month, all types.
        List<String> open = rows(list);
        // The default view is open bets of the last month, so the 40-day-old single and the won
        // bet must be absent.
        assertTrue(open.toString(), open.contains(BORDEAUX) && open.contains(COMBINED_OPEN));
        assertFalse(open.toString(), open.contains(LILLE_40_DAYS) || open.contains(NICE_WON));

        // State: settled bets.
        List<String> settled = select(list, history, 1);
        assertTrue(settled.toString(), settled.contains(NICE_WON));
        assertFalse(settled.toString(), settled.contains(BORDEAUX));

        // Bet type: combined open bets only.
        select(list, history, 0);
        history.findViewById(R.id.layout_filters_header).performClick();
        ((Spinner) history.findViewById(R.id.spinner_filters)).setSelection(2);
        List<String> combined = filter(list, history);
        assertTrue(combined.toString(), combined.contains(COMBINED_OPEN));
        assertFalse(combined.toString(), combined.contains(BORDEAUX));

        // Dates: 45 to 35 days ago, all types.
        ((Spinner) history.findViewById(R.id.spinner_filters)).setSelection(0);
        pickDate(history, R.id.layout_date_begin, -45);
        pickDate(history, R.id.layout_date_end, -35);
        List<String> older = filter(list, history);
        assertTrue(older.toString(), older.contains(LILLE_40_DAYS));
        assertFalse(older.toString(), older.contains(BORDEAUX) || older.contains(COMBINED_OPEN));

        // Grids in play: the first page, then the second one from the list's "load more" footer.
        history.findViewById(R.id.icon_reset_filters).performClick();
        select(list, history, 2);
        // This counts the adapter's data rather than laid-out rows, so all ten stakes are seen
        // even if some are off screen.
        assertEquals(10, stakes(list));
        // Scrolling to the last item and stepping lets the footer row bind, so clickText can find
        // its text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.step();
        clickText(list, "Afficher plus");
        host.waitFor("second page", () -> stakes(list) == 11);
        waitForList(list, history);
        // Once the eleventh stake is loaded, the footer row is gone.
        assertFalse(rows(list).contains("Afficher plus"));
    }

    @Test
    public void cashoutFromTheHistoryCreditsTheBalanceAndSettlesTheBet() {
        BetHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The balance is read from the server, not from the screen, before the cashout and again
        // after it.
        double before = host.server.balance(LOGIN);

        cashOut(list);
        waitForList(list, history);

        // 4.75 is the cashout amount shown on the Bordeaux row.
        assertEquals(before + 4.75, host.server.balance(LOGIN), 0.001);
        assertEquals(2, status(BORDEAUX));
        // 104.75 is the balance after the 4.75 credit on a starting balance of 100.
        host.waitFor("balance shown", () -> AppHost.texts(history.findViewById(R.id.text_account_balance)).toString().contains("104.75"));
        assertFalse(rows(list).contains(BORDEAUX));
        // The settled bet leaves the open tab and shows up under the settled one.
        assertTrue(select(list, history, 1).contains(BORDEAUX));
    }

    @Test
    public void aCashoutWhoseValueHasChangedIsRefusedAndTheBetStaysOpen() {
        BetHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        double before = host.server.balance(LOGIN);
        host.server.setOdd("900011", 1.30);   // the value shown (4,75 €) is no longer the server's

        clickText(list, "CashOut 4,75 €");
        // The confirmation dialog is answered with its positive button. The result dialog then
        // becomes the latest dialog and is captured at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        host.waitFor("cashout refused", () -> result.findViewById(R.id.view_error).getVisibility() == View.VISIBLE);

        assertTrue(AppHost.texts(result.getWindow().getDecorView()).toString().contains("La valeur du cashout a changé"));
        // The row's button stays enabled after the refusal, and neither the balance (exact delta
        // 0.0) nor the status (0, open) moves.
        assertTrue(clickable(list, "CashOut 4,75 €").isEnabled());
        assertEquals(before, host.server.balance(LOGIN), 0.0);
        assertEquals(0, status(BORDEAUX));
    }

    @Test
    public void aDateRangeEndingBeforeItStartsIsNotFetched() {
        BetHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // If the same adapter instance is still bound after the click, no new list was fetched.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        history.findViewById(R.id.layout_filters_header).performClick();
        pickDate(history, R.id.layout_date_begin, 1);   // tomorrow, after the end (today)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // earlier messages (login) go away

        history.findViewById(R.id.button_filter).performClick();
        host.waitFor("error shown", () -> AppHost.texts(history.getWindow().getDecorView()).contains(history.getString(R.string.error_date_wrong)));
        // The list still shows the open Bordeaux bet from before the invalid range.
        assertTrue(list.getAdapter() == shown && rows(list).contains(BORDEAUX));
    }

    @Test
    public void cashoutScreenListsOnlyTheCashoutableBetsAndCashesOneOut() {
        // The cashout screen is reached by posting a go-to action on the default EventBus rather
        // than through a tab.
        EventBus.getDefault().post(new SNCGoToActionEvent("GoToCashout"));
        CashoutActivity screen = host.waitForScreen(CashoutActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForList(list, screen);

        List<String> rows = rows(list);
        // Only bets that can be cashed out are listed: the three open ones, without the won bet or
        // the one on a market without cashout.
        assertTrue(rows.toString(), rows.contains(BORDEAUX) && rows.contains(COMBINED_OPEN) && rows.contains(LILLE_40_DAYS));
        assertFalse(rows.toString(), rows.contains(NO_CASHOUT) || rows.contains(NICE_WON));

        cashOut(list);
        waitForList(list, screen);
        assertEquals(2, status(BORDEAUX));
        assertFalse(rows(list).contains(BORDEAUX));
    }

    // A bet that comes without a stake array, as a pool grid bet can, still stays in the history.
    @Test
    public void betWithoutAStakeArrayStaysInTheHistory() {
        // The component is keyed "bet_history_pools_all" and holds one bet map with only a
        // reference, so the factory must still yield one stake with that reference.
        SNCRequestComponent component = new SNCRequestComponent("bet_history_pools_all");
        HashMap<String, Object> data = new HashMap<>();
        data.put("bets", List.of(Map.of("reference", "RAL-100009")));
        component.setData(data);
        SNCBetsHistory history = SNCBetsHistoryFactory.create(List.of(component));
        assertEquals("RAL-100009", history.getStakes().get(0).getReference());
    }

    // ---- helpers

    private static JsonObject bet(int daysAgo, String formule, String total, String... choices) {
        // Example: bet(5, "combined", "4.0", "900111", "900311") gives days_ago 5, total 4.0 and
        // stake {"900111":"4.0","900311":"4.0"}. Stake values are strings, as is the total.
        JsonObject bet = new JsonObject();
        bet.addProperty("days_ago", daysAgo);
        bet.addProperty("formule", formule);
        if (total != null) bet.addProperty("nb_bettingslip_totalStake", total);
        JsonObject stake = new JsonObject();
        for (String c : choices) stake.addProperty(c, total != null ? total : "3.0");
        bet.add("stake", stake);
        return bet;
    }

    private BetHistoryActivity openHistory() {
        home.findViewById(R.id.tab_navigation_bethistory).performClick();
        BetHistoryActivity history = host.waitForScreen(BetHistoryActivity.class);
        // The screen is returned only after its first list has loaded.
        waitForList(history.findViewById(R.id.recycler_view), history);
        return history;
    }

    /** Cashes out jdupont's Bordeaux bet from the list, confirmed; returns once its result has closed and the list is new. */
    private void cashOut(RecyclerView list) {
        // The Bordeaux row's button is found by its exact text, with a decimal comma, so the
        // amount must match to the cent.
        clickText(list, "CashOut 4,75 €");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        host.waitFor("cashout result", () -> result.findViewById(R.id.view_success).getVisibility() == View.VISIBLE);
        // The adapter is captured only after success, so the reload being awaited is the one that
        // follows the cashout.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        // Three seconds of main-looper time are advanced instead of closing the result dialog by
        // hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the result closes by itself
        host.waitFor("list reloaded", () -> list.getAdapter() != shown);
    }

    private void waitForList(RecyclerView list, Activity screen) {
        // Loaded means the loader is not visible, the list is visible and at least one row is laid
        // out. An empty result would therefore time out.
        host.waitFor("list", () -> screen.findViewById(R.id.loader).getVisibility() != View.VISIBLE
                && list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
    }

    /** Selects a tab of the bet states and waits for its list. */
    private List<String> select(RecyclerView list, Activity screen, int tab) {
        // Every reload binds a new adapter, so a change in adapter identity marks the tab's fetch
        // as done.
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((TabLayout) screen.findViewById(R.id.tablayout_state)).getTabAt(tab).select();
        host.waitFor("tab " + tab, () -> list.getAdapter() != before);
        waitForList(list, screen);
        return rows(list);
    }

    /** Presses the filter button and waits for the new list. */
    private List<String> filter(RecyclerView list, Activity screen) {
        // As in select, the new adapter is what shows that the filtered fetch has arrived.
        RecyclerView.Adapter<?> before = list.getAdapter();
        screen.findViewById(R.id.button_filter).performClick();
        host.waitFor("filtered list", () -> list.getAdapter() != before);
        waitForList(list, screen);
        return rows(list);
    }

    private void pickDate(Activity screen, int field, int days) {
        // Clicking the date field opens a DatePickerDialog, which is taken as the latest dialog.
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The date is today plus the given days in the local calendar. For example, −45 gives 45
        // days back, and Calendar rolls over months and years.
        day.add(Calendar.DAY_OF_MONTH, days);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date callback before the next click reads the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rows(RecyclerView list) {
        // Stepping first lets pending binds and layout finish before the texts are read.
        host.step();
        return AppHost.texts(list);
    }

    /** The stand-in's state of a bet of the player (0 open, 2 settled). */
    private int status(String reference) {
        for (JsonElement bet : host.server.bets(LOGIN)) {
            // endsWith matches when the server's reference is the tail of the displayed one,
            // prefix aside.
            if (reference.endsWith(bet.getAsJsonObject().get("reference").getAsString())) return bet.getAsJsonObject().get("status").getAsInt();
        }
        // An unknown reference fails the test instead of returning a status.
        throw new AssertionError(reference);
    }

    private int stakes(RecyclerView list) {
        host.step();
        // The adapter is cast to BaseQuickAdapter, so the count covers all loaded stakes, not just
        // visible rows.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void clickText(View root, String text) {
        clickable(root, text).performClick();
    }

    /** The view the user taps to act on a text: the text's view or its nearest clickable parent. */
    static View clickable(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + AppHost.texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    private static View find(View view, String text) {
        // The whole text must match. The search is depth-first and returns the first match in
        // child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A grid played by the player on the stand-in, beforehand, in a session of its own. */
    private void playGrid() throws IOException {
        // Posts straight to the local server on AppHost.PORT, in a session separate from the
        // app's.
        String base = "http://localhost:" + AppHost.PORT;
        HttpURLConnection login = post(base + "/loginWithLoginPass", null,
                "{\"data\":{\"user\":\"" + LOGIN + "\",\"password\":\"" + PASSWORD + "\"}}");
        // Only the name=value part of the first Set-Cookie header is kept for the next request.
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        // The CSRF token comes from the login response body and must be sent in the grid request's
        // body.
        String csrf = JsonParser.parseString(new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("csrf_token").getAsString();
        HttpURLConnection grid = post(base + "/bettingslip/grid", cookie,
                "{\"data\":{\"grid\":{\"id\":1,\"unit\":1,\"type\":4,\"choices\":[950011,950021,950031,950041]},"
                        + "\"formule\":\"grid\",\"stake\":1.0,\"csrf_token\":\"" + csrf + "\"}}");
        // A grid the server does not accept fails the setup here, before the history opens.
        assertEquals(200, grid.getResponseCode());
    }

    private static HttpURLConnection post(String url, String cookie, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for the reply, so callers can read
        // headers and body afterwards.
        c.getResponseCode();
        return c;
    }
}

/*
 * Tests search, favourites, promotions and the loyalty plan, with searchEnabled set to true in the
 * catalogue's features. Most UI tests open the sports menu with openMenu, use find to locate a
 * shown TextView by its exact text, climb to its list row with row, and click it. The loyalty test
 * calls SNCApiManager directly and stores the callback results in AtomicReferences that
 * host.waitFor polls. Favourites and loyalty need a logged-in player, obtained through host.login;
 * the guest test shows that the star is hidden without one.
 */
package fr.ralnerel.sports.android.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCLoyaltyCallback;
import com.mivotix.mobile.android_sdk.callback.SNCRequestMessageCallback;
import com.mivotix.mobile.android_sdk.entity.SNCLoyalty;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import fr.ralnerel.sports.android.AppHost;
import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.EventActivity;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.activity.PromotionsActivity;
import fr.ralnerel.sports.android.activity.SearchActivity;
import fr.ralnerel.sports.android.activity.WebActivity;
import fr.ralnerel.sports.android.activity.menu.MenuSportsActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.CompetitionActivity;

/** J37–J40: search, favourites, promotions and the loyalty plan against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchFavouritesPromotionsLoyaltyTest {

    /**
     * The features entry of the catalogue gets searchEnabled true before the host is built, which
     * the search test needs for the query field in the sports menu.
     */
    private final AppHost host = new AppHost(AppHost.data("catalogue.json", data -> data.getAsJsonObject("configuration")
            .getAsJsonObject("application").getAsJsonObject("features").addProperty("searchEnabled", true)));


    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void searchFromTheSportsMenuListsResultsThatOpenTheirPage() {
        RecyclerView menu = openMenu(host.launch());
        EditText query = menu.findViewById(R.id.text_query);
        query.setText("bord");
        // The editor action DONE stands for the keyboard's done key, which is expected to submit
        // the query and open SearchActivity.
        query.onEditorAction(EditorInfo.IME_ACTION_DONE);

        SearchActivity search = host.waitForScreen(SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.recyclerview);
        host.waitFor("results", () -> find(results, "Bordeaux - Auxerre") != null);
        assertTrue(AppHost.texts(results).contains("(évènement)"));

        // The click goes to the row that holds the text, not to the TextView itself.
        row(find(results, "Bordeaux - Auxerre")).performClick();
        EventActivity event = host.waitForScreen(EventActivity.class);
        host.waitFor("event page", () -> AppHost.texts(event.getWindow().getDecorView()).contains("Auxerre"));
    }

    @Test
    public void starAddsAFavouriteThatTheMenuShowsAndItsButtonRemoves() {
        Activity home = host.launch();
        login();
        row(find(openMenu(home), "Premier League")).performClick();
        CompetitionActivity competition = host.waitForScreen(CompetitionActivity.class);
        // For a logged-in player the star starts in its off state before the favourite is added.
        host.waitFor("favourite star", () -> competition.findViewById(R.id.icon_favorite_off).isShown());

        competition.findViewById(R.id.layout_favorite).performClick();
        host.waitFor("favourite added", () -> competition.findViewById(R.id.icon_favorite_on).isShown());

        RecyclerView menu = openMenu(competition);
        List<String> texts = AppHost.texts(menu);
        assertEquals("Mes favoris", texts.get(0));
        // After the favourite is added, the menu opens with "Mes favoris" first, and Premier
        // League is listed above "Top compétitions".
        assertTrue(texts.toString(), texts.indexOf("Premier League") < texts.indexOf("Top compétitions"));

        row(find(menu, "Premier League")).findViewById(R.id.layout_favorite).performClick();
        // indexOf gives the first match, so the check passes only when Premier League no longer
        // appears before "Top compétitions" but still appears after it. An absent entry gives -1
        // and fails the check.
        host.waitFor("favourite removed", () -> {
            List<String> now = AppHost.texts(menu);
            return now.contains("Top compétitions") && now.indexOf("Premier League") > now.indexOf("Top compétitions");
        });
    }

    @Test
    public void guestsGetNoFavouriteStar() {
        row(find(openMenu(host.launch()), "Premier League")).performClick();
        CompetitionActivity competition = host.waitForScreen(CompetitionActivity.class);
        host.waitFor("competition events", () -> find(competition.getWindow().getDecorView(), "Chelsea") != null);
        // isShown is false when the view or any of its parents is not visible, so a hidden
        // favourite layout passes.
        assertFalse(competition.findViewById(R.id.layout_favorite).isShown());
    }

    @Test
    public void promotionsRowListsThePromotionsThatOpenTheirPage() {
        RecyclerView menu = openMenu(host.launch());
        host.waitFor("promotions row", () -> {
            // The scroll happens inside the condition, so each poll brings the last rows into
            // layout. find only sees views that are shown, and the RecyclerView creates views only
            // for rows in layout.
            menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
            return find(menu, "Promotions") != null;
        });
        row(find(menu, "Promotions")).performClick();

        PromotionsActivity promotions = host.waitForScreen(PromotionsActivity.class);
        RecyclerView list = promotions.findViewById(R.id.recyclerview);
        host.waitFor("promotions", () -> find(list, "Premier pari remboursé") != null);
        assertTrue(AppHost.texts(list).contains("Jusqu'à 100 € remboursés en freebets sur votre premier pari."));

        row(find(list, "Premier pari remboursé")).findViewById(R.id.btn_gotopromotions).performClick();
        WebActivity web = host.waitForScreen(WebActivity.class);
        assertEquals(host.server.baseUrl() + "/web/promo.html", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void loyaltyPlanListsRulesAndConvertsPointsIntoFreebets() {
        host.launch();
        login();
        SNCLoyalty plan = loyaltyPlan();
        // The values come from the test data: 150 points and two rules, the first of which turns
        // 100 points into 5.0 of freebets.
        assertEquals(150.0, plan.getLoyaltyPoints(), 0);
        assertEquals(2, plan.getRules().size());
        assertEquals("5 € de freebets", plan.getRules().get(0).getLabel());
        assertEquals(100.0, plan.getRules().get(0).getPoints(), 0);
        assertEquals(5.0, plan.getRules().get(0).getFreebetAmount(), 0);
        assertEquals("Programme fidélité", plan.getTextBlockMap().get("top").getTitle());

        AtomicReference<String> answer = new AtomicReference<>();
        // Converting 100 of the 150 points leaves 50, which the next plan fetch must show.
        SNCApiManager.getInstance().submitLoyaltyCoversion(100, messages(answer));
        host.waitFor("conversion", () -> answer.get() != null);
        assertTrue(answer.get(), answer.get().startsWith("ok: 100 points convertis"));
        assertEquals(50.0, loyaltyPlan().getLoyaltyPoints(), 0);

        answer.set(null);
        SNCApiManager.getInstance().getAccountInfo(host.current(), messages(answer));
        host.waitFor("account", () -> answer.get() != null);
        // After the account refresh, the player's freebet balance reads 10.0.
        assertEquals(10.0, SNCSessionManager.getInstance().getPlayer().getBalanceFreebet(), 0);

        answer.set(null);
        // Asking for 200 points when 50 remain must be refused with the server's message.
        SNCApiManager.getInstance().submitLoyaltyCoversion(200, messages(answer));
        host.waitFor("refusal", () -> answer.get() != null);
        assertEquals("error: Vous n'avez pas assez de points", answer.get());
    }

    private RecyclerView openMenu(Activity from) {
        // Only home and a competition screen are used to start from; for any other screen, such as
        // the splash returned by launch, the method waits for HomeActivity first.
        if (!(from instanceof HomeActivity) && !(from instanceof CompetitionActivity)) from = host.waitForScreen(HomeActivity.class);
        from.findViewById(R.id.tab_navigation_sports).performClick();
        MenuSportsActivity menuScreen = host.waitForScreen(MenuSportsActivity.class);
        RecyclerView menu = menuScreen.findViewById(R.id.recyclerview);
        // Waiting for "Top compétitions" makes sure the menu's rows have been bound before the
        // list is returned.
        host.waitFor("menu", () -> find(menu, "Top compétitions") != null);
        return menu;
    }

    /** The app's own login call, with the test data's player. */
    private void login() {
        host.login("jdupont", "motdepasse-test");
    }

    private SNCLoyalty loyaltyPlan() {
        AtomicReference<SNCLoyalty> plan = new AtomicReference<>();
        // Returns the first plan delivered to onSuccess; onError throws an AssertionError with the
        // server's text, or with null when no message comes.
        SNCApiManager.getInstance().getLoyaltyPlan(host.current(), new SNCLoyaltyCallback() {
            @Override
            public void onSuccess(SNCLoyalty loyalty, SNCUFMessage message) {
                plan.set(loyalty);
            }

            @Override
            public void onError(SNCUFMessage message) {
                throw new AssertionError("loyalty plan: " + (message == null ? null : message.getText()));
            }
        });
        host.waitFor("loyalty plan", () -> plan.get() != null);
        return plan.get();
    }

    private static SNCRequestMessageCallback messages(AtomicReference<String> answer) {
        return new SNCRequestMessageCallback() {
            @Override
            public void onSuccess(SNCUFMessage message) {
                // Each callback stores a prefixed string, with empty text for a null message, so
                // the answer is never left null and the wait can end on success and on failure
                // alike.
                answer.set("ok: " + (message == null ? "" : message.getText()));
            }

            @Override
            public void onError(SNCUFMessage message) {
                answer.set("error: " + (message == null ? "" : message.getText()));
            }
        };
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first shown TextView whose text exactly equals the
        // given text; hidden views are skipped, and null means no match.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The list row holding the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The loop stops at the direct child of the RecyclerView, which is the row view; the given
        // view must therefore sit inside a RecyclerView.
        return view;
    }
}

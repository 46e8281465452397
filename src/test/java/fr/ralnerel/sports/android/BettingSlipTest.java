package fr.ralnerel.sports.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlip;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import fr.ralnerel.sports.android.activity.BettingslipFragment;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.fragment.LoginFragment;
import fr.ralnerel.sports.android.view.BWFreebetItemView;
import fr.ralnerel.sports.android.view.footer.BWBettingslipFooterLayout;

/**
 * J20–J23: the betting slip sheet opened from the bottom tab, its footers (simple, combined,
 * system), stake editing, freebets and submission to the stand-in. Selections are picked through
 * SNCBettingSlipManager with the items of the home screen's bet buttons, as the buttons do. A tall
 * screen keeps the home events and the slip footer on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BettingSlipTest {

    private static final long BORDEAUX = 900011, METZ = 900111, ARSENAL = 900411, REAL = 900611;

    private AppHost host;
    private HomeActivity home;

    @Before
    public void resetSlip() {
        SNCSessionManager.setInstance(null);
        SNCBettingSlipManager manager = SNCBettingSlipManager.getInstance();
        manager.removeAllBSI(true);
        manager.setTypeSelected(-1);
        SNCBettingSlip slip = manager.getBettingSlip();
        slip.setFreebetActivated(false);
        slip.setAcceptVariationRating(false);
        slip.setSystemCombinationSelected(null);
    }

    @After
    public void tearDown() {
        if (host != null) host.close();
    }

    // J20–J22: one simple bet, its stake raised with "+" on the row; as the slip cannot be
    // retained here, it is emptied once the result is closed.
    @Test
    public void simpleBetIsRecordedWithItsStakeAndGain() {
        loggedInHome(AppHost.data("catalogue.json", json -> json.getAsJsonObject("configuration").getAsJsonObject("application")
                .getAsJsonObject("features").addProperty("canRetainBetslip", false)));
        pick(BORDEAUX);
        BettingslipFragment slip = openSlip();
        assertTrue(AppHost.texts(slip.getView()).contains("Bordeaux - Auxerre"));

        View row = list(slip).getChildAt(0);
        row.findViewById(com.mivotix.mobile.android_sdk.R.id.button_stake_increment).performClick();
        host.step();
        BWBettingslipFooterLayout footer = footer(slip);
        assertTrue(AppHost.texts(footer).toString(), AppHost.texts(footer).containsAll(List.of("3.00 €", "4.86 €", "Parier 3.00 €")));

        submit(footer, "a été enregistré");
        JsonObject bet = lastBet();
        assertEquals(1, bet.get("formula_id").getAsInt());
        assertEquals(3.0, stake(bet), 0.001);
        assertEquals(4.86, bet.getAsJsonObject("gain").get("potential").getAsDouble(), 0.001);
        assertEquals(97.0, host.server.balance("jdupont"), 0.001);

        ShadowDialog.getLatestDialog().cancel();
        host.waitFor("slip emptied", () -> SNCBettingSlipManager.getInstance().getBettingSlipItemCount() == 0);
        assertFalse(dialogText().contains("conserver votre coupon"));
    }

    // J20–J22: a combined bet with a typed stake; asked whether to keep the slip, "Oui" keeps it.
    @Test
    public void combinedBetIsRecordedWithItsStakeAndGain() {
        loggedInHome(AppHost.data("catalogue.json"));
        pick(BORDEAUX, METZ);
        BettingslipFragment slip = openSlip();
        BWBettingslipFooterLayout footer = footer(slip);
        type(footer, "10");
        assertTrue(AppHost.texts(footer).toString(), AppHost.texts(footer).containsAll(List.of("3.84", "38.39 €", "Parier 10.00 €")));

        submit(footer, "a été enregistré");
        JsonObject bet = lastBet();
        assertEquals(2, bet.get("formula_id").getAsInt());
        assertEquals(10.0, stake(bet), 0.001);
        assertEquals(38.39, bet.getAsJsonObject("gain").get("potential").getAsDouble(), 0.001);

        keepSlip();
        assertEquals(2, SNCBettingSlipManager.getInstance().getBettingSlipItemCount());
    }

    // J21: the default stake (2 €) is under a 5 € minimum: submit stays disabled until "+".
    @Test
    public void stakeUnderTheMinimumKeepsSubmitDisabled() {
        loggedInHome(AppHost.data("catalogue.json", json -> json.getAsJsonObject("configuration").getAsJsonObject("bettingslip")
                .getAsJsonObject("single").getAsJsonObject("prematch").addProperty("minimum_stake", 5.0)));
        int before = host.server.bets("jdupont").size();
        pick(BORDEAUX);
        BettingslipFragment slip = openSlip();
        BWBettingslipFooterLayout footer = footer(slip);
        View submit = footer.findViewById(R.id.button_betslip_submit);
        assertFalse(submit.isEnabled());
        assertEquals("Mise minimale non atteinte", ((TextView) submit).getText().toString());
        submit.performClick();
        host.step();
        assertEquals(before, host.server.bets("jdupont").size());

        list(slip).getChildAt(0).findViewById(com.mivotix.mobile.android_sdk.R.id.button_stake_increment).performClick();
        host.step();
        assertTrue(footer(slip).findViewById(R.id.button_betslip_submit).isEnabled());
    }

    // J20/J22: four selections offer the systems 2/4 and 3/4; 3/4 is 4 combinations at 1 € each.
    @Test
    public void systemBetPlaysTheChosenCombinationCount() {
        loggedInHome(AppHost.data("catalogue.json"));
        pick(BORDEAUX, METZ, ARSENAL, REAL);
        BettingslipFragment slip = openSlip();
        com.google.android.material.tabs.TabLayout tabs = slip.getView().findViewById(R.id.tablayout_betslip);
        assertTrue(tabs.getTabAt(2).view.isEnabled());
        tabs.getTabAt(2).view.performClick();
        host.step();
        BWBettingslipFooterLayout footer = footer(slip);
        Spinner systems = footer.findViewById(R.id.spinner_combinations);
        assertEquals(2, systems.getCount());
        systems.setSelection(1);
        host.step();
        assertEquals("3/4 (4 combinaisons)", systems.getSelectedItem().toString());
        assertTrue(AppHost.texts(footer).toString(), AppHost.texts(footer).containsAll(List.of("30.71 €", "Parier 4.00 €")));

        submit(footer(slip), "a été enregistré");
        JsonObject bet = lastBet();
        assertEquals(3, bet.get("formula_id").getAsInt());
        assertEquals("3/4", bet.get("type_system").getAsString());
        assertEquals(4, bet.getAsJsonArray("combinations_system").size());
        assertEquals(4.0, stake(bet), 0.001);
        assertEquals(30.71, bet.getAsJsonObject("gain").get("potential").getAsDouble(), 0.001);
    }

    // J21: a stake typed up to the field's length limit can still be shortened with delete.
    @Test
    public void stakeAtTheLengthLimitCanStillBeDeleted() {
        loggedInHome(AppHost.data("catalogue.json"));
        pick(BORDEAUX, METZ);
        TextView field = footer(openSlip()).findViewById(com.mivotix.mobile.android_sdk.R.id.text_stake_value);
        field.setText("123456");
        ((EditText) field).setSelection(6);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("12345", field.getText().toString());
    }

    // J20/J22: selections at equal odds are still paired: 2/3 over Bordeaux and Metz, both at
    // 1.62, and Arsenal at 1.90 plays 3 combinations.
    @Test
    public void systemBetPairsSelectionsWithEqualOdds() {
        AppHost equalOdds = new AppHost(AppHost.data("catalogue.json"));
        equalOdds.server.setOdd(String.valueOf(METZ), 1.62);
        loggedInHome(equalOdds);
        pick(BORDEAUX, METZ, ARSENAL);
        BettingslipFragment slip = openSlip();
        com.google.android.material.tabs.TabLayout tabs = slip.getView().findViewById(R.id.tablayout_betslip);
        tabs.getTabAt(2).view.performClick();
        host.step();
        BWBettingslipFooterLayout footer = footer(slip);
        assertTrue(AppHost.texts(footer).toString(), AppHost.texts(footer).containsAll(List.of("8.78 €", "Parier 3.00 €")));

        submit(footer, "a été enregistré");
        JsonObject bet = lastBet();
        assertEquals(3, bet.getAsJsonArray("combinations_system").size());
        assertEquals(8.78, bet.getAsJsonObject("gain").get("potential").getAsDouble(), 0.001);
    }

    // J20: with the sheet open, the screen is left and come back to; the slip tab then finds that
    // sheet instead of stacking a second one.
    @Test
    public void slipSheetStaysOneWhenTheScreenComesBack() {
        loggedInHome(AppHost.data("catalogue.json"));
        pick(BORDEAUX);
        openSlip();
        host.leaveAndReturn();
        home.findViewById(R.id.tab_navigation_betslip).performClick();
        host.step();
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BettingslipFragment).count());
    }

    // J23: the player's 5 € freebet, here with minimum odds 2.0, is not offered for Bordeaux at
    // 1.62 but is for Metz at 2.37; chosen, it is sent as the bet's freebet and the balance is not
    // debited.
    @Test
    public void chosenFreebetIsSentWithTheBet() {
        loggedInHome(AppHost.data("catalogue.json", json -> json.getAsJsonArray("players").get(0).getAsJsonObject()
                .getAsJsonArray("freebets").get(0).getAsJsonObject().addProperty("min_odds", 2.0)));
        pick(BORDEAUX);
        BettingslipFragment slip = openSlip();
        assertEquals(View.GONE, footer(slip).findViewById(R.id.switch_freebet).getVisibility());
        pick(BORDEAUX, METZ);
        slip = openSlip();
        BWBettingslipFooterLayout footer = footer(slip);
        SwitchCompat useFreebet = footer.findViewById(R.id.switch_freebet);
        assertEquals(View.VISIBLE, useFreebet.getVisibility());
        useFreebet.performClick();
        host.step();
        footer = footer(slip);
        List<BWFreebetItemView> rows = new ArrayList<>();
        collect(footer, BWFreebetItemView.class, rows);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).isChecked());
        assertTrue(AppHost.texts(footer).toString(), AppHost.texts(footer).containsAll(List.of("5.00 € - Freebet 5 €", "6.85 €", "Parier 5.00 €")));

        submit(footer, "a été enregistré");
        JsonObject bet = lastBet();
        assertEquals(501, bet.getAsJsonObject("freebet").get("freebet_id").getAsInt());
        assertEquals(5.0, stake(bet), 0.001);
        assertEquals(6.85, bet.getAsJsonObject("gain").get("potential").getAsDouble(), 0.001);
        assertEquals(100.0, host.server.balance("jdupont"), 0.001);
    }

    // J22: Bordeaux moved from 1.62 to 1.70 on the server: without acceptance of odds changes the
    // server's refusal is shown and the slip is kept; once accepted, the bet goes through at the
    // new odds.
    @Test
    public void refusedBetShowsTheServerMessageAndKeepsTheSlip() {
        loggedInHome(AppHost.data("catalogue.json"));
        int before = host.server.bets("jdupont").size();
        pick(BORDEAUX);
        BettingslipFragment slip = openSlip();
        host.server.setOdd(String.valueOf(BORDEAUX), 1.70);

        submit(footer(slip), "est passée de 1.62 à 1.7");
        ShadowDialog.getLatestDialog().cancel();
        host.step();
        assertEquals(before, host.server.bets("jdupont").size());
        assertEquals(100.0, host.server.balance("jdupont"), 0.001);
        assertEquals(1, SNCBettingSlipManager.getInstance().getBettingSlipItemCount());

        host.server.setOdd(String.valueOf(BORDEAUX), 1.80);
        footer(slip).findViewById(R.id.switch_odds_variation_acceptance).performClick();
        submit(footer(slip), "a été enregistré");
        assertEquals(3.6, lastBet().getAsJsonObject("gain").get("potential").getAsDouble(), 0.001);
    }

    // J22 rule: a logged-out player's submit opens the login sheet and sends nothing.
    @Test
    public void submitWhileLoggedOutOpensTheLoginSheet() {
        host = new AppHost(AppHost.data("catalogue.json"));
        host.launch();
        home = host.waitForScreen(HomeActivity.class);
        host.waitFor("home events", () -> ((RecyclerView) home.findViewById(R.id.recyclerview_home)).getChildCount() > 0);
        int before = host.server.bets("jdupont").size();
        pick(BORDEAUX);
        BettingslipFragment slip = openSlip();

        footer(slip).findViewById(R.id.button_betslip_submit).performClick();
        host.waitFor("login sheet", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment && f.isAdded()));
        assertEquals(before, host.server.bets("jdupont").size());
        assertEquals(1, SNCBettingSlipManager.getInstance().getBettingSlipItemCount());
    }

    // J22 rules: live bets are held to the live stake limits: a simple live bet at the live
    // default 4 € (no prematch default) under a 5 € live minimum, a combined live bet over the
    // 500 € live maximum; a combined live stake within them can be submitted.
    @Test
    public void liveBetsAreHeldToTheLiveStakeLimits() {
        loggedInHome(AppHost.data("catalogue.json", json -> {
            JsonObject single = json.getAsJsonObject("configuration").getAsJsonObject("bettingslip").getAsJsonObject("single");
            single.getAsJsonObject("live").addProperty("minimum_stake", 5.0);
            single.getAsJsonObject("live").addProperty("stake", 4.0);
            single.getAsJsonObject("prematch").addProperty("stake", 0);
        }));
        com.google.android.material.tabs.TabLayout homeTabs = home.findViewById(R.id.tablayout_home);
        homeTabs.getTabAt(1).view.performClick();
        host.waitFor("live events", () -> AppHost.texts(home.findViewById(R.id.recyclerview_home)).contains("Medvedev"));
        pickLive(1.70);
        BettingslipFragment slip = openSlip();
        assertTrue(AppHost.texts(footer(slip)).toString(), AppHost.texts(footer(slip)).contains("4.00 €"));
        TextView submit = footer(slip).findViewById(R.id.button_betslip_submit);
        assertFalse(submit.isEnabled());
        assertEquals("Mise minimale non atteinte", submit.getText().toString());
        slip.dismiss();
        host.step();

        pickLive(1.60);
        slip = openSlip();
        type(footer(slip), "600");
        submit = footer(slip).findViewById(R.id.button_betslip_submit);
        assertFalse(submit.isEnabled());
        assertEquals("Mise maximale dépassée", submit.getText().toString());

        type(footer(slip), "10");
        submit(footer(slip), "a été enregistré");
        JsonObject bet = lastBet();
        assertEquals(2, bet.get("formula_id").getAsInt());
        assertEquals(10.0, stake(bet), 0.001);
        assertEquals(27.2, bet.getAsJsonObject("gain").get("potential").getAsDouble(), 0.001);
    }

    // ---- helpers

    private void loggedInHome(File data) {
        loggedInHome(new AppHost(data));
    }

    private void loggedInHome(AppHost started) {
        host = started;
        host.launch();
        home = host.waitForScreen(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recyclerview_home);
        host.waitFor("home events", () -> list.getChildCount() > 0);
        host.login("jdupont", "motdepasse-test");
    }

    /** Adds the home screen's selections to the slip as their bet buttons do. */
    private void pick(long... choiceIds) {
        List<SNCBetButtonView> buttons = new ArrayList<>();
        collect(home.findViewById(R.id.recyclerview_home), SNCBetButtonView.class, buttons);
        for (long id : choiceIds) {
            SNCBetButtonView button = buttons.stream().filter(b -> b.getBsi() != null && b.getBsi().getChoiceId() == id).findFirst().orElseThrow();
            SNCBettingSlipManager.getInstance().addOrRemoveBSI(button.getBsi());
        }
        host.step();
    }

    /** Adds the home screen's live selections with these odds, one per event, as their buttons do. */
    private void pickLive(double... odds) {
        List<SNCBetButtonView> buttons = new ArrayList<>();
        collect(home.findViewById(R.id.recyclerview_home), SNCBetButtonView.class, buttons);
        for (double odd : odds) {
            SNCBetButtonView button = buttons.stream().filter(b -> b.getBsi() != null && b.getBsi().isBetLive() && b.getBsi().getOdds() == odd).findFirst().orElseThrow();
            SNCBettingSlipManager.getInstance().addOrRemoveBSI(button.getBsi());
        }
        host.step();
    }

    private BettingslipFragment openSlip() {
        home.findViewById(R.id.tab_navigation_betslip).performClick();
        host.waitFor("slip sheet", () -> slip() != null && slip().getView() != null);
        return slip();
    }

    private BettingslipFragment slip() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BettingslipFragment) return (BettingslipFragment) f;
        }
        return null;
    }

    private static RecyclerView list(BettingslipFragment slip) {
        return slip.getView().findViewById(R.id.recyclerview);
    }

    private BWBettingslipFooterLayout footer(BettingslipFragment slip) {
        List<BWBettingslipFooterLayout> found = new ArrayList<>();
        host.waitFor("slip footer", () -> {
            found.clear();
            collect(slip.getView(), BWBettingslipFooterLayout.class, found);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** Types an amount in the footer's (or a row's) stake field and validates it. */
    private void type(View parent, String amount) {
        TextView field = parent.findViewById(com.mivotix.mobile.android_sdk.R.id.text_stake_value);
        field.setText(amount);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.step();
    }

    /** Taps submit and waits for the result dialog showing the given text. */
    private void submit(BWBettingslipFooterLayout footer, String expected) {
        View button = footer.findViewById(R.id.button_betslip_submit);
        assertTrue(((TextView) button).getText().toString(), button.isEnabled());
        button.performClick();
        host.waitFor("result " + expected, () -> dialogText().contains(expected));
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : AppHost.texts(dialog.getWindow().getDecorView()).toString();
    }

    /** Closes the result dialog and answers "Oui" to the "keep the slip?" question. */
    private void keepSlip() {
        ShadowDialog.getLatestDialog().cancel();
        host.waitFor("retain question", () -> dialogText().contains("conserver votre coupon"));
        TextView yes = ShadowDialog.getLatestDialog().findViewById(com.mivotix.mobile.android_sdk.R.id.button_positive);
        assertEquals("Oui", yes.getText().toString());
        yes.performClick();
        host.step();
    }

    private JsonObject lastBet() {
        return host.server.bets("jdupont").get(0).getAsJsonObject();
    }

    private static double stake(JsonObject bet) {
        return bet.getAsJsonArray("stake").get(0).getAsJsonObject().get("stake_pay").getAsDouble();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }
}

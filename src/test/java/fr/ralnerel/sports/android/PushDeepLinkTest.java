/*
 * Checks the ways the app can be entered from outside: a push message received while a screen is
 * shown, a launch carrying navigation extras, a launch carrying Firebase dynamic link data, and
 * shortcuts taken from the configuration. Each test builds its own AppHost, sometimes with an
 * edited catalogue. It then launches SplashActivity with an explicit launcher intent and checks
 * the screen, the url loaded in the web view, or the registered shortcuts. Expected urls are built
 * from the local server's base address.
 */
package fr.ralnerel.sports.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import fr.ralnerel.sports.android.activity.EventActivity;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.activity.SplashActivity;
import fr.ralnerel.sports.android.activity.WebActivity;
import fr.ralnerel.sports.android.firebase.BWFirebaseMessagingService;

/** J48–J51: push messages, deep links, app shortcuts and tracking. */
@RunWith(RobolectricTestRunner.class)
public class PushDeepLinkTest {

    private AppHost host;
    /**
     * The local server's address; pages loaded in web views are expected under it.
     */
    private final String base = "http://localhost:" + AppHost.PORT;

    @After
    public void tearDown() {
        // The host is created inside each test, so it can still be null if a test fails before
        // that line.
        if (host != null) host.close();
    }

    // J48
    @Test
    public void pushReceivedOnAScreenIsShownAndItsButtonOpensItsScreen() {
        host = new AppHost(AppHost.data("catalogue.json"));
        home(launcher());

        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Coup d'envoi");
        message.putString("gcm.n.body", "Bordeaux - Auxerre commence");
        message.putString("nav_type", "event");
        message.putString("nav_url_key", "/football/france/ligue-1/bordeaux-auxerre-1001");
        BWFirebaseMessagingService service = new BWFirebaseMessagingService();
        // The message reaches the service on a separate thread, not the main thread, and the
        // dialog is then awaited on the screen.
        AppHost.onThread("Firebase-Messaging", () -> service.onMessageReceived(new RemoteMessage(message)));

        host.waitFor("push dialog", () -> dialogTexts().containsAll(List.of("Coup d'envoi", "Bordeaux - Auxerre commence")));
        // The dialog's action button follows nav_type and nav_url_key to the event screen for that
        // url.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_action).performClick();
        EventActivity event = host.waitForScreen(EventActivity.class);
        assertEquals("/football/france/ligue-1/bordeaux-auxerre-1001", event.getUrlExtraData());
    }

    // J49
    @Test
    public void launchWithNotificationExtrasOpensItsScreen() {
        host = new AppHost(AppHost.data("catalogue.json"));
        // Launch extras nav_type "web" and nav_url make the app open the web screen on that url.
        host.launch(launcher().putExtra("nav_type", "web").putExtra("nav_url", base + "/web/promo.html"));
        WebActivity web = host.waitForScreen(WebActivity.class);
        assertEquals(base + "/web/promo.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // J49, J51
    @Test
    public void dynamicLinkBtagIsKeptAndSentWithTheRegisterPage() {
        host = new AppHost(AppHost.data("catalogue.json"));
        Intent intent = launcher();
        // The dynamic link data is written into the launch intent under the extra key the Firebase
        // library reads; its deep link carries btag=aff42.
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData("https://ralnerel.page.link/promo",
                "https://ralnerel.invalid/?btag=aff42", 0, 0L, new Bundle(), null), intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        HomeActivity home = home(intent);

        home.findViewById(R.id.btn_register_access).performClick();
        WebActivity web = host.waitForScreen(WebActivity.class);
        // The btag kept from the launch is appended to the register page's url as a query
        // parameter.
        assertEquals(base + "/web/register.html?btag=aff42", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // J50
    @Test
    public void configurationShortcutsAreRegistered() {
        // The configuration gets a single shortcut with its title, deep link and icon.
        host = new AppHost(AppHost.data("catalogue.json", json -> json.getAsJsonObject("configuration").getAsJsonObject("application")
                .add("shortcuts", JsonParser.parseString("[{\"title\":\"Directs\",\"deeplink\":\"https://ralnerel.invalid/lives\",\"icon\":\"sport\"}]"))));
        home(launcher());

        // The shortcuts are read back from the system ShortcutManager after Home has opened.
        List<ShortcutInfo> shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(1, shortcuts.size());
        assertEquals("Directs", shortcuts.get(0).getShortLabel().toString());
        assertEquals(Intent.ACTION_VIEW, shortcuts.get(0).getIntent().getAction());
        assertEquals(Uri.parse("https://ralnerel.invalid/lives"), shortcuts.get(0).getIntent().getData());
    }

    // ---- helpers

    private static Intent launcher() {
        // The explicit class makes the intent start SplashActivity directly, as a tap on the
        // launcher icon would.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    private HomeActivity home(Intent launch) {
        host.launch(launch);
        return host.waitForScreen(HomeActivity.class);
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An absent or hidden dialog yields an empty list, so a wait on its texts keeps polling
        // until the dialog shows.
        return dialog == null || !dialog.isShowing() ? List.of() : AppHost.texts(dialog.getWindow().getDecorView());
    }
}

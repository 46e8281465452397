/*
 * These tests drive the app under Robolectric against a local AppHost server loaded with the
 * catalogue data, and inspect web screens through their WebView shadows. Each test starts at the
 * home screen and sometimes logs in first. It then reaches a WebActivity either by a click or by
 * posting a go-to action event on the EventBus, and calls the page's JavaScript bridge through
 * AppHost.page. Server messages are injected by building a 200 OkHttp response by hand and passing
 * it to the app's response callback on a thread named OkHttp. The helpers read shown dialog texts,
 * added fragments and the footer view inside the home list.
 */
package fr.ralnerel.sports.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.mobile.android_sdk.api.manager.SNCApiResponseCallback;
import com.mivotix.mobile.android_sdk.entity.SNCPlayer;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.manager.SNCNotificationManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.tools.SNCWebAppInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.activity.LivesActivity;
import fr.ralnerel.sports.android.activity.WebActivity;
import fr.ralnerel.sports.android.activity.WebNotificationFragment;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.fragment.LoginFragment;
import fr.ralnerel.sports.android.view.footer.BWOperatorFooterView;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * J41–J47, J52: web screens, the pages' JavaScript bridge, external links, the operator footer,
 * modal web sheets, server messages, toasts and permission requests from a page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own host built from
     * catalogue.json.
     */
    private final AppHost host = new AppHost(AppHost.data("catalogue.json"));
    /**
     * Root URL of the host's local server. The pages the app loads are expected under base +
     * "/web/".
     */
    private final String base = "http://localhost:" + AppHost.PORT;

    @Before
    public void setUp() {
        // The notification manager is reached through getInstance and outlives a single test.
        // Clearing it keeps a message queued by an earlier test from being shown here or from
        // counting in hasNotifications.
        SNCNotificationManager.getInstance().removeAllNotifications();
    }

    @After
    public void tearDown() {
        // Each test creates its own host, so each test closes its own host here.
        host.close();
    }

    // J41
    @Test
    public void depositPageLoadsWithTheSessionCookiesAndAppHeaders() {
        home();
        login();
        // This click happens after login(); the deposit entry is then expected to open a web
        // screen.
        host.current().findViewById(R.id.layout_deposit).performClick();
        WebActivity web = host.waitForScreen(WebActivity.class);

        String url = base + "/web/deposit.html";
        // The shadow records the last URL and extra headers passed to loadUrl. This lets the test
        // read what the screen loaded without any real network.
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webview));
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals(BWConstants.APP_VERSION_NAME, page.getLastAdditionalHttpHeaders().get("android-app-version"));
        String cookies = CookieManager.getInstance().getCookie(url);
        // The cookie string is passed as the assertion message so that a failure prints it. SID=
        // comes from the login session, and the version cookie mirrors the version header.
        assertTrue(cookies, cookies.contains("SID=") && cookies.contains("android-app-version=" + BWConstants.APP_VERSION_NAME));
    }

    // J41: file upload
    @Test
    public void fileChooserOffersTheCameraThroughTheFileProviderAndReturnsThePhoto() {
        home();
        WebActivity web = openWeb("GoToWebView", base + "/web/info.html");
        // Registers an activity for the capture intent, with the DEFAULT category that implicit
        // intents need to match. Without it the package manager resolves no camera, and the
        // chooser would have no camera intent to check.
        shadowOf(web.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera", "camera.Capture"));
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(web.getPackageManager()).addIntentFilterForActivity(new ComponentName("camera", "camera.Capture"), capture);
        WebView webView = web.findViewById(R.id.webview);
        AtomicReference<Uri[]> chosen = new AtomicReference<>();

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // A true return means the app keeps the callback; chosen::set receives the Uri array
        // later. The file-chooser params are null here.
        assertTrue(chrome.onShowFileChooser(webView, chosen::set, null));
        ShadowActivity screen = shadowOf(web);
        // The chooser asks for permissions first, with request code 100. Nothing is started until
        // the answer below arrives.
        assertEquals(100, screen.getLastRequestedPermission().requestCode);
        String[] asked = screen.getLastRequestedPermission().requestedPermissions;
        // Grants two results, one for each permission the screen asked for, which lets the chooser
        // go on to start.
        web.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent chooser = screen.getNextStartedActivityForResult().intent;
        // The camera intent is expected first among the chooser's initial intents. Its output Uri
        // is where the photo is written.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The authority shows the photo Uri was made through the app's FileProvider rather than a
        // file path.
        assertEquals("fr.ralnerel.sports.android.provider", photo.getAuthority());
        // The result data is null, as it is when a camera writes to EXTRA_OUTPUT. So the callback
        // can only receive the photo Uri the screen made before starting the chooser.
        screen.receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(photo, chosen.get()[0]);
    }

    // J42
    @Test
    public void pageRefreshesTheAccountThenLogsOut() {
        home();
        login();
        WebActivity web = openWeb("GoToWebView", base + "/web/deposit.html");
        // Sets a player with balance 0, so the wait below only passes once the refresh has
        // replaced it with the server's balance.
        SNCSessionManager.getInstance().setPlayer(SNCPlayer.extract("{\"balance\":0}"));

        AppHost.page(web, SNCWebAppInterface::requestRefreshAccount);
        double balance = host.server.balance("jdupont");
        host.waitFor("fresh balance", () -> SNCSessionManager.getInstance().getPlayer().getBalance() == balance);

        AppHost.page(web, SNCWebAppInterface::requestLogout);
        host.waitFor("logout question", () -> dialogTexts().contains("Voulez-vous vous déconnecter ?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        host.waitFor("logged out", () -> !SNCSessionManager.getInstance().isLogged());
        // Advances the main looper by 3 seconds so that delayed work after logout can run before
        // the home screen is awaited.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        host.waitForScreen(HomeActivity.class);
    }

    // J42
    @Test
    public void pageOpensLoginNavigatesShowsAMessageAndCloses() {
        home();
        WebActivity web = openWeb("GoToWebView", base + "/web/register.html");

        AppHost.page(web, SNCWebAppInterface::requestLogin);
        host.waitFor("login sheet", () -> fragment(web, LoginFragment.class) != null);

        // The bridge takes its arguments as JSON strings. A success message is expected to show as
        // a toast in the screen's content view.
        AppHost.page(web, bridge -> bridge.showMessage("{\"success\":true,\"title\":\"Compte\",\"message\":\"Compte créé\"}"));
        host.waitFor("toast", () -> AppHost.texts(web.findViewById(android.R.id.content)).contains("Compte créé"));

        // Navigating leaves this web screen for the lives screen, so a second web screen is opened
        // below to test closing.
        AppHost.page(web, bridge -> bridge.navigate("{\"action\":\"GoToLives\"}"));
        host.waitForScreen(LivesActivity.class);

        WebActivity other = openWeb("GoToWebView", base + "/web/info.html");
        AppHost.page(other, SNCWebAppInterface::doClose);
        // doClose is checked through isFinishing, because the finished activity may still be the
        // shadow's current one.
        host.waitFor("web screen closed", other::isFinishing);
    }

    // J43
    @Test
    public void footerLinkAsksThenOpensOutsideTheApp() {
        BWOperatorFooterView footer = footer(home());
        // This external link is expected to ask before leaving the app, so nothing is started
        // until the confirmation is accepted.
        footer.findViewById(R.id.icon_security_majority).performClick();
        host.waitFor("confirmation", () -> dialogTexts().contains(RuntimeEnvironment.getApplication().getString(R.string.dialog_message_open_external)));

        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        // The outgoing ACTION_VIEW intent is read from the application shadow, since it was
        // started outside any screen the host tracks.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "/web/info.html", view.getDataString());
    }

    // J44
    @Test
    public void footerShowsTheConfigurationsOperatorInformation() {
        BWOperatorFooterView footer = footer(home());
        List<String> texts = AppHost.texts(footer);
        assertTrue(texts.toString(), texts.containsAll(List.of("Opérateur agréé par l'Autorité nationale des jeux",
                "© Ralnerel Sports", "Jouer comporte des risques", "Auto-exclusion", "support@ralnerel.invalid")));
        // The icons follow the configuration's social links: Facebook is shown and Instagram is
        // hidden.
        assertEquals(View.VISIBLE, footer.findViewById(R.id.icon_social_network_facebook).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.icon_social_network_instagram).getVisibility());

        // The contact form opens inside the app in a WebActivity, not outside it like the link
        // above.
        footer.findViewById(R.id.layout_footer_contact_form).performClick();
        WebActivity web = host.waitForScreen(WebActivity.class);
        assertEquals(base + "/web/info.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // J45, J46
    @Test
    public void modalWebMessageOpensItsSheetWhichLogsOutOnCloseWhileValidationIsMandatory() {
        home();
        login();
        // A message component whose action presents a modal web view, with validate_mandatory set
        // to true.
        serverSends("{\"components\":[{\"tree_compo_key\":\"message\",\"data\":{\"type\":\"info\",\"title\":\"Conditions\","
                + "\"text\":\"Nos conditions ont changé\",\"options\":{\"action\":\"PresentModalWebView\",\"url\":\"" + base
                + "/web/info.html\",\"validate_mandatory\":true}}}]}");
        host.waitFor("message dialog", () -> dialogTexts().contains("Nos conditions ont changé"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While validation is mandatory, the dialog hides its negative button, so the message can
        // only be accepted.
        assertEquals(View.GONE, dialog.findViewById(R.id.button_negative).getVisibility());
        dialog.findViewById(R.id.button_positive).performClick();

        HomeActivity home = (HomeActivity) host.current();
        host.waitFor("web sheet", () -> fragment(home, WebNotificationFragment.class) != null);
        View sheet = fragment(home, WebNotificationFragment.class).requireView();
        assertEquals(base + "/web/info.html", shadowOf((WebView) sheet.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(AppHost.texts(sheet).contains("Conditions"));

        // Closing the sheet without validating is expected to lead to the logout question.
        sheet.findViewById(R.id.icon_close).performClick();
        host.waitFor("logout question", () -> dialogTexts().contains("Voulez-vous vous déconnecter ?"));
    }

    // J46
    @Test
    public void messageComponentShowsItsDialogWhoseButtonRunsItsAction() {
        home();
        serverSends("{\"components\":[{\"tree_compo_key\":\"message\",\"data\":{\"type\":\"info\",\"title\":\"Direct\","
                + "\"text\":\"Les matchs en direct ont commencé\",\"options\":{\"action\":\"GoToLives\"}}}]}");
        host.waitFor("message dialog", () -> dialogTexts().contains("Les matchs en direct ont commencé"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        host.waitForScreen(LivesActivity.class);
    }

    // J46: a message without an action used to stay first in the queue, unseen, holding back the later ones.
    @Test
    public void messageWithoutActionIsShownAndDoesNotHoldBackTheNext() {
        home();
        // This message has no options and so no action. It must still be shown.
        serverSends("{\"components\":[{\"tree_compo_key\":\"message\",\"data\":{\"type\":\"info\",\"text\":\"Bienvenue\"}}]}");
        host.waitFor("first message", () -> dialogTexts().contains("Bienvenue"));
        serverSends("{\"components\":[{\"tree_compo_key\":\"message\",\"data\":{\"type\":\"info\",\"text\":\"Nouveau\","
                + "\"options\":{\"action\":\"GoToLives\"}}}]}");
        host.waitFor("second message", () -> dialogTexts().contains("Nouveau"));
        // The queue is empty once the second message is shown, so the message without an action
        // was not left waiting in it.
        assertFalse(SNCNotificationManager.getInstance().hasNotifications());
    }

    // J47
    @Test
    public void failureMessageShowsAnErrorToast() {
        home();
        WebActivity web = openWeb("GoToWebView", base + "/web/deposit.html");
        // No login happens in this test. The refresh is expected to fail and show the failure text
        // as a toast.
        AppHost.page(web, SNCWebAppInterface::requestRefreshAccount);
        host.waitFor("error toast", () -> AppHost.texts(web.findViewById(android.R.id.content)).contains("L'opération a échoué"));
    }

    // J52, J41: the page's request used to reach WebActivity's chooser handler, which threw on it.
    // Both missing permissions are asked for in one request, as a second one would be dropped.
    @Test
    public void pageRequestsARuntimePermissionAndTheWebScreenTakesTheAnswer() {
        home();
        WebActivity web = openWeb("GoToWebView", base + "/web/info.html");
        // Both permissions are named in one JSON list. The assertions below expect them in a
        // single request, in the same order.
        AppHost.page(web, bridge -> bridge.requestPermissions("{\"permissions\":[\"camera\",\"write_external_storage\"]}"));

        ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        // Request code 1 tells this request apart from the file chooser's 100, so the screen can
        // route the answer.
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        web.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs pending main-thread work so that any failure while handling the answer surfaces
        // before the screen is checked.
        host.step();
        assertFalse(web.isFinishing());
    }

    // ---- helpers

    private HomeActivity home() {
        host.launch();
        return host.waitForScreen(HomeActivity.class);
    }

    private void login() {
        host.login("jdupont", "motdepasse-test");
    }

    /**
     * Posts a go-to action carrying the URL and waits for a new WebActivity to come on top. The
     * new screen is returned.
     */
    private WebActivity openWeb(String action, String url) {
        SNCGoToActionEvent event = new SNCGoToActionEvent(action);
        event.setUrl(url);
        // Remembering the previous activity keeps an already open WebActivity from satisfying the
        // wait.
        Activity before = host.current();
        EventBus.getDefault().post(event);
        host.waitFor("web screen", () -> host.current() != before && host.current() instanceof WebActivity);
        return (WebActivity) host.current();
    }

    /** The server's answer to a request, handed to the app's response handler on OkHttp's thread. */
    private void serverSends(String json) {
        // The request only labels the response; the call made from it is never executed, only
        // handed to onResponse.
        Request request = new Request.Builder().url(base + "/components").build();
        Call call = new OkHttpClient().newCall(request);
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json)).build();
        // Runs the callback on a thread named OkHttp, as a real response would arrive, so any hop
        // to the main thread is exercised.
        AppHost.onThread("OkHttp", () -> {
            try {
                // An empty anonymous subclass is enough to call onResponse with the application
                // context.
                new SNCApiResponseCallback(RuntimeEnvironment.getApplication()) { }.onResponse(call, response);
            } catch (java.io.IOException e) {
                // The lambda cannot throw a checked IOException, so it is rethrown unchecked and
                // fails the test.
                throw new java.io.UncheckedIOException(e);
            }
        });
    }

    private BWOperatorFooterView footer(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.recyclerview_home);
        // The list must have children before its adapter's item count is meaningful.
        host.waitFor("home events", () -> list.getChildCount() > 0);
        // The footer is expected as the last item. Scrolling there makes the RecyclerView lay it
        // out, since off-screen items have no view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AtomicReference<BWOperatorFooterView> found = new AtomicReference<>();
        // The search is repeated until the scroll's layout has created the footer view.
        host.waitFor("footer", () -> {
            found.set(find(list, BWOperatorFooterView.class));
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order. It
     * returns the first match, or null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty list when there is no dialog or the latest one is dismissed. Waits keep
        // polling instead of matching a closed dialog's texts.
        return dialog == null || !dialog.isShowing() ? List.of() : AppHost.texts(dialog.getWindow().getDecorView());
    }

    /**
     * Only fragments with a view count, so a fragment that is added but not yet created is not
     * returned. The activity must be a FragmentActivity, or the cast throws.
     */
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }
}

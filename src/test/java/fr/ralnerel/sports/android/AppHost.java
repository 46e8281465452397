package fr.ralnerel.sports.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.github.johnpersano.supertoasts.library.SuperActivityToast;

import org.greenrobot.eventbus.EventBus;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCRequestMessageCallback;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.manager.SNCMenuManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.tools.SNCWebAppInterface;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fr.ralnerel.sports.android.activity.SplashActivity;
import stubserver.BettingServer;

/**
 * Plays the host's part under Robolectric: starts the stand-in server, launches the app from its
 * launcher activity and starts each activity that the app asks for, as Android would.
 */
public class AppHost {

    /** The port of the app's own setting, url_base. */
    public static final int PORT = android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url_base)).getPort();

    public final BettingServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /**
     * The process-wide reset comes first, so neither the server nor the providers below see
     * anything left by an earlier test in this JVM.
     */
    public AppHost(File dataFile) {
        freshProcess();
        try {
            // The server listens on the port of url_base, so the app's own requests reach it
            // unchanged.
            server = BettingServer.start(dataFile, PORT);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        startProviders();
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps the statics of one JVM: a fresh default
     * event bus (no screens of earlier tests on it), no messages queued by earlier tests, FileProvider
     * roots read anew from this test's app folders, and no configuration or menu loaded yet.
     */
    private static void freshProcess() {
        try {
            // With the field null, EventBus.getDefault() builds a new bus on its next call.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field messages = SuperActivityToast.class.getDeclaredField("QUEUE");
            messages.setAccessible(true);
            ((Collection<?>) messages.get(null)).clear();
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // The SDK's configuration and menu are singletons too; without this the app would
            // start with the previous test's loaded state.
            SNCConfiguration.setInstance(new SNCConfiguration());
            SNCMenuManager.getInstance().setMenuMap(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Android creates the manifest's content providers when the process starts. */
    private static void startProviders() {
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            // Each provider is created with its manifest entry, so a FileProvider reads its paths
            // from that entry as on a device.
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers)
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static File data(String name) {
        // The path is relative to the working directory, so tests must run from the module's
        // folder.
        return new File("src/test/resources/data/" + name);
    }

    /** The named test data file with a change of the test's own, as a new file. */
    public static File data(String name, Consumer<JsonObject> change) {
        try {
            JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            change.accept(json);
            // Each call writes a new file, so two tests never share a changed copy.
            File file = File.createTempFile("data", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts a screen with the given intent, as Android does when the app asks for it. */
    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The caller's intent is changed in place to point at this screen.
        stack.add(Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup());
        step();
        // If the new screen has already started another one during step(), the top is that other
        // screen and the cast throws.
        return screen.cast(current());
    }

    public Activity current() {
        // An empty stack gives null rather than an exception.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return launch(intent);
    }

    public Activity launch(Intent intent) {
        // The screen is always SplashActivity, whatever component the intent names; unlike
        // start(), nothing is stepped here, so callers wait themselves.
        stack.add(Robolectric.buildActivity(SplashActivity.class, intent).setup());
        return current();
    }

    /** The top screen is left and come back to, as when the device's screen is turned off and on. */
    public void leaveAndReturn() {
        // The stack must not be empty here.
        stack.get(stack.size() - 1).pause().stop().restart().resume();
        step();
    }

    /** Runs the main looper and starts requested activities until the condition holds. */
    public void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time because the server answers on real threads outside the
        // looper; 15 s in all, checked every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        throw new AssertionError("timed out waiting for " + what + " (screen: " + current() + ")");
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitForScreen(Class<T> screen) {
        // isInstance(null) is false, so an empty stack keeps the wait going.
        waitFor(screen.getSimpleName(), () -> screen.isInstance(current()));
        return (T) current();
    }

    public void step() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component are taken off the queue and dropped, never started.
            if (next.getComponent() == null) continue;
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The covered screen is stopped but kept, so it can come back when the new one
                // finishes.
                if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
                stack.add(Robolectric.buildActivity(cls, next).setup());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // Idling after each start lets the new screen ask for the next one in the same step.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Finished screens go away; when the top one goes, the one under it comes back.
        boolean topGone = false;
        // Going from the top down, removing by index never shifts an entry not yet visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            // After the top is removed the next finishing entry also sits at the new top index;
            // topGone keeps it from being paused and stopped a second time, since only the first
            // top was ever resumed.
            if (i == stack.size() - 1 && !topGone) {
                c.pause().stop();
                topGone = true;
            }
            c.destroy();
            stack.remove(i);
        }
        // Only the screen that ends up on top is brought back, and only when the one above it went
        // away.
        if (topGone && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Logs in through the app's own login call once no earlier request is still being answered
     * (an answer sent before the login would carry no player and log the app out again).
     */
    public void login(String user, String password) {
        Dispatcher requests = apiDispatcher();
        waitFor("earlier requests", () -> requests.runningCallsCount() == 0);
        // Both callbacks are left empty; the login is judged by the session state below.
        SNCApiManager.getInstance().getLogin(current(), user, password, new SNCRequestMessageCallback() {
            @Override public void onSuccess(SNCUFMessage message) { }
            @Override public void onError(SNCUFMessage message) { }
        });
        waitFor("login of " + user, () -> SNCSessionManager.getInstance().isLogged());
    }

    private static Dispatcher apiDispatcher() {
        try {
            Field field = SNCApiManager.class.getDeclaredField("apiClient");
            field.setAccessible(true);
            // The dispatcher is the builder's own, so it counts the calls of every client built
            // from that builder.
            return ((OkHttpClient.Builder) field.get(SNCApiManager.getInstance())).build().dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the call on a thread of the given name, as Android's own threads do, and waits for it. */
    public static void onThread(String name, Runnable run) {
        Thread thread = new Thread(run, name);
        thread.start();
        try {
            // An exception thrown in the thread goes to its uncaught handler, not to the caller;
            // join returns either way.
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the screen's page bridge ("Android") as a page's script does, from the web view's bridge thread. */
    public static void page(Activity screen, Consumer<SNCWebAppInterface> call) {
        // "Android" is the name the page bridge is registered under; a bridge of another type
        // fails the cast.
        SNCWebAppInterface bridge = (SNCWebAppInterface) shadowOf((WebView) screen.findViewById(R.id.webview)).getJavascriptInterface("Android");
        if (bridge == null) throw new AssertionError("no page bridge on " + screen);
        onThread("JavaBridge", () -> call.accept(bridge));
    }

    /** The texts shown on the current screen, in view order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden and gone views are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views with empty text add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    public void close() {
        for (ActivityController<? extends Activity> c : stack) {
            // A failing screen is passed over so the others are closed and the server is still
            // stopped.
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        stack.clear();
        server.stop();
    }
}

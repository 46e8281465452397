/*
 * Launches the app and follows it screen by screen until the home screen, recording each one. The
 * loop polls the host's top activity. Each time it changes, one host step runs, then the screen's
 * visible texts are printed and a PNG of it is written. After home appears, the test waits for the
 * event list to fill and records home once more.
 */
package fr.ralnerel.sports.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import fr.ralnerel.sports.android.activity.HomeActivity;

/**
 * The app's start (README): the stand-in server with the shipped data, then the app from its
 * launcher until the home screen shows; prints each screen reached and writes a PNG of each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        // Sends the app's log output to the console next to the screen reports.
        ShadowLog.stream = System.out;
        AppHost host = new AppHost(new File("stubs/server/data.json"));
        File dir = new File("target/screens");
        dir.mkdirs();
        try {
            Activity shown = null;
            int n = 0;
            host.launch();
            while (true) {
                Activity now = host.current();
                if (now != shown) {
                    shown = now;
                    // The condition is already true, so this runs exactly one host step.
                    host.waitFor("screen content", () -> true);
                    // Files are numbered in order of arrival; the launcher screen becomes
                    // "01-SplashActivity.png".
                    report(now, new File(dir, String.format("%02d-%s.png", ++n, now.getClass().getSimpleName())));
                }
                if (now instanceof HomeActivity) break;
                // Fails after the host's 15 s limit if the app stays on one screen.
                host.waitFor("next screen", () -> host.current() != now);
            }
            // Let the home screen load its events, then show it again.
            host.waitFor("home events", () -> {
                RecyclerView list = host.current().findViewById(R.id.recyclerview_home);
                return list.getChildCount() > 0;
            });
            report(host.current(), new File(dir, String.format("%02d-%s.png", ++n, "HomeActivity-loaded")));
        } finally {
            // Screens and server are stopped even when a wait times out.
            host.close();
        }
    }

    private static void report(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + AppHost.texts(root));
        // Keeps each side at least 1 pixel, because createBitmap rejects zero sizes before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + png.getPath());
    }
}

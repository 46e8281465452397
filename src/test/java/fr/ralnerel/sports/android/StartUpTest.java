/*
 * Launches the app with the catalogue data, waits for HomeActivity, and waits until the home list
 * has bound at least one row. It then checks that the texts rendered in that list include both
 * team names and an odds value taken from that data.
 */
package fr.ralnerel.sports.android;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import fr.ralnerel.sports.android.activity.HomeActivity;

/** J01–J02: the app starts against the stand-in and reaches the home screen with its events. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    private final AppHost host = new AppHost(AppHost.data("catalogue.json"));

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void splashReachesHomeWithTheCatalogueEvents() {
        host.launch();
        HomeActivity home = host.waitForScreen(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recyclerview_home);
        // Rows are created by the adapter after the data arrives, so the texts are read only once
        // the list has children.
        host.waitFor("home events", () -> list.getChildCount() > 0);

        List<String> texts = AppHost.texts(list);
        assertTrue(texts.toString(), texts.contains("Bordeaux") && texts.contains("Auxerre"));
        assertTrue(texts.toString(), texts.contains("1.62"));
    }
}

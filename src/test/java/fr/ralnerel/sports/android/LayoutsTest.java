/*
 * Finds every layout whose generated name starts with "activity_" by reflection over R.layout, and
 * inflates each one under the app theme. A failure is rethrown with the layout's name.
 */
package fr.ralnerel.sports.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Every layout that an activity sets as its content inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void activityLayoutsInflate() throws IllegalAccessException {
        // Inflating through the theme wrapper lets theme attributes in the layouts resolve as they
        // do inside an activity.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!field.getName().startsWith("activity_")) continue;
            try {
                // The throwaway parent only supplies layout params; with attachToRoot false the
                // inflated root is returned on its own.
                assertNotNull(LayoutInflater.from(context).inflate(field.getInt(null), new FrameLayout(context), false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + field.getName(), e);
            }
            count++;
        }
        // The minimum of 21 makes the test fail if the name filter stops matching, instead of
        // passing on zero layouts.
        assertTrue("activity layouts found: " + count, count >= 21);
    }
}

/*
 * Follows a filter choice from the camera screen through FilterActivity and back. The chooser is
 * opened from the filter button and built from the intent it sent; its five names are read, the
 * third is picked, and the camera screen must show the blue overlay once resumed. A second
 * chooser, left by its back button, must leave 2 stored.
 */
package vellera.app.night_vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void chosenFilterReachesTheCameraScreenAndBackKeepsIt() throws Exception {
        ActivityController<MainActivity> main = MainActivityTest.launch();
        main.get().findViewById(R.id.imageView_filter_option).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), started.getComponent().getClassName());
        FilterActivity chooser = Robolectric.buildActivity(FilterActivity.class, started).setup().get();

        ListView list = chooser.findViewById(R.id.listview);
        String[] shown = new String[list.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            // getView with a null view to reuse inflates a fresh row for each index, so every name
            // can be read straight from the adapter.
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.textview_filter_name);
            shown[i] = name.getText().toString();
        }
        assertEquals("[Green, Red, Blue, Yellow, Orange]", java.util.Arrays.toString(shown));
        // Position 2 is Blue, the third of the names read above.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertTrue(chooser.isFinishing());
        // The camera screen is paused and resumed, as when the chooser closes over it, before its
        // overlay is checked.
        main.pause().resume();
        assertEquals(R.drawable.blue_cam_bitmap, MainActivityTest.resourceOf(main.get().findViewById(R.id.imageview_preview_filter)));

        chooser = Robolectric.buildActivity(FilterActivity.class, started).setup().get();
        chooser.findViewById(R.id.button_back).performClick();
        assertTrue(chooser.isFinishing());
        // 0 is the fallback when nothing is stored, so reading 2 shows the earlier pick of Blue
        // still stands after back.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("key", 0));
    }
}

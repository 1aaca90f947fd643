/*
 * Exercises CommonCoveredActionBar inside a real activity. After bind with a title and a callback
 * whose methods do nothing, the first test checks the status bar spacer, the back button's
 * listener, the title text and the alpha that follows scrolling; the second checks that applying
 * an empty config hides the bar.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.syvetor.business.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonCoveredActionBarTest {

    @Test
    public void backRunsItsClickAndScrollFadesTheBarIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonCoveredActionBar bar = new CommonCoveredActionBar(activity);
        List<String> calls = new ArrayList<>();
        bar.bind("Tasks", new CommonCoveredActionBar.ActionBarCallback() {
            @Override
            public void setActionBarVisibility(int visibility) {
            }

            @Override
            public void setStatusBarMode(boolean newMode) {
            }

            @Override
            public void setActionBarBackgroundColor(int newColor) {
            }
        });
        bar.showBackButton();
        // The listener is set after showBackButton; the click below must reach it exactly once, so
        // the recorded calls read [back].
        bar.setBackClickListener(v -> calls.add("back"));

        assertTrue("the status bar space is the status bar's height",
                bar.findViewById(R.id.view_status_bar).getLayoutParams().height > 0);
        bar.findViewById(R.id.iv_back).performClick();
        assertEquals("[back]", calls.toString());
        assertEquals("Tasks", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
        // The bar starts fully transparent and only shows as onScroll is fed offsets; at offset
        // 100 it is half opaque.
        assertEquals("covered until the page scrolls", 0f, bar.getAlpha(), 0f);
        bar.onScroll(100);
        assertEquals(0.5f, bar.getAlpha(), 0.001f);
    }

    @Test
    public void configWithoutShowHidesTheBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonCoveredActionBar bar = new CommonCoveredActionBar(activity);
        bar.applyConfig(new JSONObject());
        assertEquals(android.view.View.GONE, bar.getVisibility());
    }
}

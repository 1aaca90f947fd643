/*
 * Checks the second floor of VipgiftTwoLevelHeaderSmartRefreshLayout. With two-level enabled, a
 * 420 px pull opens it, the moving listener hears onTwoLevelOpened once, and the content is pushed
 * down the full 800 px layout height. Within another 1.5 s the layout closes the floor by itself.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipgiftTwoLevelHeaderSmartRefreshLayoutTest {

    @Test
    public void pullPastTheFloorOpensTheSecondFloorThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipgiftTwoLevelHeaderSmartRefreshLayout layout = new VipgiftTwoLevelHeaderSmartRefreshLayout(activity);
        View content = new View(activity);
        layout.addView(content);
        activity.setContentView(layout, new FrameLayout.LayoutParams(480, 800));
        // A one-element array, so the anonymous listener can count openings.
        int[] opened = {0};
        layout.setOnHeaderMovingListener(new VipgiftTwoLevelHeaderSmartRefreshLayout.HeaderMovingListener() {
            @Override
            public void onHeaderMoving(int offset) {
            }

            @Override
            public void onTwoLevelOpened() {
                opened[0]++;
            }
        });
        Gestures.waitMs(100);
        // Two-level is enabled only after the first idle, once the layout has been set up in the
        // window.
        layout.setEnableTwoLevel(true);

        Gestures.pullDown(layout, 420);
        Gestures.waitMs(600);
        assertEquals(1, opened[0]);
        assertEquals("the second floor fills the layout", 800f, content.getTranslationY(), 0f);

        Gestures.waitMs(1500);
        assertEquals("it closes by itself", 0f, content.getTranslationY(), 0f);
    }
}

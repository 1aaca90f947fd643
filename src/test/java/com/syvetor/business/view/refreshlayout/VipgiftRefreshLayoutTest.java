/*
 * Drives VipgiftRefreshLayout, sized 480 by 800 around a plain content view, with synthetic pulls
 * and looper time. Each test counts refresh listener calls and reads the content's translationY as
 * the header's offset. The tests cover a long pull that refreshes until finishRefresh, a second
 * refresh after that, a short pull that springs back, and autoRefresh.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipgiftRefreshLayoutTest {
    private VipgiftRefreshLayout layout;
    private View content;
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new VipgiftRefreshLayout(activity);
        content = new View(activity);
        layout.addView(content);
        activity.setContentView(layout, new FrameLayout.LayoutParams(480, 800));
        layout.setOnVipgiftRefreshListener(refreshLayout -> refreshes++);
        // Lets the work posted by setContentView run before any gesture reaches the layout.
        Gestures.waitMs(100);
    }

    @Test
    public void pullPastTheHeaderRefreshesUntilFinished() {
        // A 400 px pull reaches the refresh point, while the 100 px pull in the short-pull test
        // does not; the header stays out until finishRefresh.
        Gestures.pullDown(layout, 400);
        Gestures.waitMs(1000);
        assertEquals(1, refreshes);
        assertTrue("the header stays shown while refreshing", content.getTranslationY() > 0);

        layout.finishRefresh();
        Gestures.waitMs(1000);
        assertEquals(0f, content.getTranslationY(), 0f);

        // A second pull after finishRefresh checks that the layout has left its refreshing state.
        Gestures.pullDown(layout, 400);
        Gestures.waitMs(1000);
        assertEquals("a finished refresh can run again", 2, refreshes);
    }

    @Test
    public void shortPullGoesBackWithoutRefreshing() {
        Gestures.pullDown(layout, 100);
        Gestures.waitMs(1000);
        assertEquals(0, refreshes);
        assertEquals(0f, content.getTranslationY(), 0f);
    }

    @Test
    public void autoRefreshRunsTheListenerOnce() {
        assertTrue(layout.autoRefresh());
        Gestures.waitMs(1000);
        assertEquals(1, refreshes);
    }
}

/*
 * Tests GameLoadingProgressBar's fill animation and its rotating loading text. Bars are built in
 * code and onFinishInflate is called by hand, so their child views and animations exist. The first
 * test depends on state kept between bars: the time a load took before stopLoading becomes the
 * next bar's fill duration, so the two bars there must run in that order.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameLoadingProgressBarTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private GameLoadingProgressBar inflatedBar() {
        GameLoadingProgressBar bar = new GameLoadingProgressBar(activity);
        bar.onFinishInflate();
        return bar;
    }

    @Test
    public void progressFillsOverTheLastLoadingTime() throws InterruptedException {
        GameLoadingProgressBar first = inflatedBar();
        assertEquals("first load: the default time", 10_000L,
                first.findViewById(R.id.progress_content_mask_v).getAnimation().getDuration());

        // About 2100 ms of real time pass before stopLoading, so the next bar's duration must be
        // at least 2100 and under the 10000 ms default.
        Thread.sleep(2_100);
        first.stopLoading();
        long next = inflatedBar().findViewById(R.id.progress_content_mask_v).getAnimation().getDuration();
        assertTrue("the next load fills over the last one's time: " + next, next >= 2_100 && next < 10_000);
    }

    @Test
    public void aRemovedBarTicksNoMoreUntilItIsAddedAgain() {
        GameLoadingProgressBar bar = inflatedBar();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(bar);
        // The bar is attached and then removed at once; two seconds of looper time must leave the
        // test's text alone, so the ticker stays stopped while the bar is off the window.
        content.removeView(bar);
        TextView text = bar.findViewById(R.id.loading_tv);
        text.setText("kept");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("kept", text.getText().toString());
        // the loading messages are hidden text, "" here
        content.addView(bar);
        // After re-adding, one second of looper time is enough for a tick to replace the text.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", text.getText().toString());
    }

    @Test
    public void stopLoadingStopsTheProgress() {
        GameLoadingProgressBar bar = inflatedBar();
        View mask = bar.findViewById(R.id.progress_content_mask_v);
        bar.stopLoading();
        assertNull(mask.getAnimation());
        assertNull(bar.findViewById(R.id.progress_content_v).getAnimation());
    }
}

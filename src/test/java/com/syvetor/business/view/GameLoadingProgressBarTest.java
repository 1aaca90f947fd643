package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.syvetor.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

        Thread.sleep(2_100);
        first.stopLoading();
        long next = inflatedBar().findViewById(R.id.progress_content_mask_v).getAnimation().getDuration();
        assertTrue("the next load fills over the last one's time: " + next, next >= 2_100 && next < 10_000);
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

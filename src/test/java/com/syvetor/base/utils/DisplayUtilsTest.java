package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {
    @Test
    public void dpConvertsWithTheScreenDensity() {
        DisplayUtils.init(RuntimeEnvironment.getApplication());
        DisplayUtils.density = 2.0f;
        assertEquals(21, DisplayUtils.dp2px(10.4f));
        assertEquals(5, DisplayUtils.px2dp(10f));
    }
}

package com.syvetor.main;

import static com.syvetor.business.web.PageBridge.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvetor.business.web.PageBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void newIntentSchemeIsOpenedAndReportedToTheLaunchStatusAndReadyEvents() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("scheme", "vipgift://page/task"));
        MainActivity main = controller.get();
        assertEquals("vipgift://page/task", main.getScheme());

        call(main.getWebView(), "cocosMainPageReady", null);
        assertTrue(main.isMainPageReady());
        call(main.getWebView(), "getLaunchStatus", null);
        JSONObject launch = new JSONObject(PageBridge.answer(main.getWebView()));
        assertEquals("vipgift://page/task", launch.getString("scheme"));
        assertTrue(launch.getBoolean("mainPageReady"));
        controller.destroy();
    }
}

package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.CallbackHolder;
import unnamed.CocosMainPageReadyEvent;
import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void newIntentSchemeIsOpenedAndReportedToTheLaunchStatusAndReadyEvents() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.KEY_SCHEME, "vipgift://page/task"));
        MainActivity main = controller.get();
        assertEquals("vipgift://page/task", main.getScheme());

        EventBus.getDefault().postSticky(new CocosMainPageReadyEvent());
        assertTrue(main.isMainPageReady());
        String[] status = new String[1];
        EventBus.getDefault().post(new CallbackHolder(new CompletionHandler() {
            @Override
            public void complete(String retValue) {
                status[0] = retValue;
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(String value) {
            }
        }));
        JSONObject launch = new JSONObject(status[0]);
        assertEquals("vipgift://page/task", launch.getString("scheme"));
        assertTrue(launch.getBoolean("mainPageReady"));
        controller.destroy();
    }
}

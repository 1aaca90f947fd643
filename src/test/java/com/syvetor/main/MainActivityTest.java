/*
 * Checks how MainActivity handles the scheme it is given. A scheme arriving in a new intent is
 * stored and reported to the page through the bridge. A scheme given at launch is opened once and
 * not again after the activity is recreated. Started activities are polled for, because the
 * router's interceptors run off the main thread.
 */
package com.syvetor.main;

import static com.syvetor.business.web.PageBridge.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvetor.business.cocos.CocosGameActivity;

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
        // newIntent on the already set-up controller delivers the scheme extra as a later intent.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("scheme", "vipgift://page/task"));
        MainActivity main = controller.get();
        assertEquals("vipgift://page/task", main.getScheme());

        // A null value sends the call with no argument, only the callback stub.
        call(main.getWebView(), "cocosMainPageReady", null);
        assertTrue(main.isMainPageReady());
        call(main.getWebView(), "getLaunchStatus", null);
        // getLaunchStatus answers through the page callback; answer takes the value from the last
        // run script, and it is parsed here as a JSON object.
        JSONObject launch = new JSONObject(PageBridge.answer(main.getWebView()));
        assertEquals("vipgift://page/task", launch.getString("scheme"));
        assertTrue(launch.getBoolean("mainPageReady"));
        controller.destroy();
    }

    @Test
    public void launchSchemeIsOpenedOnceAndNotAgainWhenTheScreenIsRecreated() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("scheme", "vipgift://app" + CocosGameActivity.PATH);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // The launch scheme carries the game activity's path, so the router starts
        // CocosGameActivity.
        assertEquals(CocosGameActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());

        // recreate builds a new MainActivity from the same intent; the test expects no second
        // start while getScheme still gives the launch scheme.
        controller.recreate();
        assertNull(nextStarted(controller.get()));
        assertEquals("vipgift://app" + CocosGameActivity.PATH, controller.get().getScheme());
        controller.destroy();
    }

    private static Intent nextStarted(MainActivity main) {
        Intent started = null;
        // Polls up to 100 times, advancing the main looper 10 ms each time, so about one second of
        // looper time; it returns null if nothing started, which the recreate check depends on.
        for (int i = 0; i < 100 && started == null; i++) { // the interceptors run on ARouter's own threads
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            started = shadowOf(main).getNextStartedActivity();
        }
        return started;
    }
}

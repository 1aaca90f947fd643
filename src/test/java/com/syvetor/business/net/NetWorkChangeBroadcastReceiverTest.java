/*
 * Covers two things that follow the app's activities and network. A connectivity broadcast must
 * become a NetworkChangeEvent on the default EventBus, and UsageTimer must add the time an
 * activity stays resumed. The first test registers a listener, removes the active network through
 * the shadow and sends the platform's connectivity action. The second moves the main looper's
 * clock 30 seconds forward between resume and pause.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkChangeEvent;
import unnamed.UsageTimer;

/** What the app starts with its activities and the network: the network-change event and the usage timer. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeBroadcastReceiverTest {

    public static class Listener {
        final List<Integer> states = new ArrayList<>();

        @Subscribe
        public void onNetworkChange(NetworkChangeEvent event) {
            states.add(event.getState());
        }
    }

    @Test
    public void lostNetworkIsPostedAsANetworkChangeEvent() {
        Application app = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();
        // Unregistered in finally so the listener gets no events from later tests.
        EventBus.getDefault().register(listener);
        try {
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            shadowOf(connectivity).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The receiver runs on the main looper, so the event is delivered only when the looper
            // is idled.
            shadowOf(Looper.getMainLooper()).idle();
            // A null active network is reported as exactly one DISCONNECTED event.
            assertEquals(List.of(NetworkChangeEvent.DISCONNECTED), listener.states);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void usageTimerCountsTheTimeAnActivityIsOnScreen() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        long before = UsageTimer.getInstance().getElapsedTime();
        // Moves Robolectric's clock forward without real time passing. The timer follows that
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        screen.pause();
        long after = UsageTimer.getInstance().getElapsedTime();
        // The timer counts milliseconds: below 30000 while the activity is still on screen, at
        // least 30000 once the pause has added the 30 seconds.
        assertTrue(before < 30_000);
        assertTrue(after >= 30_000);
    }
}

/*
 * Robolectric tests for helpers that read Android system services: whether a notification channel
 * and the app's notifications are on, whether a network is active, vibration by duration or by
 * pattern, and a tint view added to a window with a translucent status bar. Each test gets the
 * service from the test application, sets a known state through its Robolectric shadow, and checks
 * the helper's answer against that state.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NetworkUtils2;
import unnamed.SystemBarTint;

@RunWith(RobolectricTestRunner.class)
public class SystemServiceUtilsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test reads the application
     * Robolectric set up for that run.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationSwitchAndChannelImportance() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // A channel created with IMPORTANCE_NONE must read as disabled, and one with
        // IMPORTANCE_DEFAULT as enabled.
        nm.createNotificationChannel(new NotificationChannel("muted", "m", NotificationManager.IMPORTANCE_NONE));
        nm.createNotificationChannel(new NotificationChannel("loud", "l", NotificationManager.IMPORTANCE_DEFAULT));
        assertFalse(NotificationPermissionUtils.isChannelEnabled(app, "muted"));
        assertTrue(NotificationPermissionUtils.isChannelEnabled(app, "loud"));
        // An id with no channel must also read as disabled rather than throw.
        assertFalse(NotificationPermissionUtils.isChannelEnabled(app, "never created"));
        assertTrue(NotificationPermissionUtils.isNotificationEnabled(app));
        // Switching notifications off for the whole app through the shadow changes the app-wide
        // answer. The channels themselves stay as they are.
        shadowOf(nm).setNotificationsEnabled(false);
        assertFalse(NotificationPermissionUtils.isNotificationEnabled(app));
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveNetwork() {
        // Robolectric's connectivity shadow starts with an active network, so availability is true
        // before any change.
        assertTrue(NetworkUtils2.isNetworkAvailable(app));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils2.isNetworkAvailable(app));
        // A null context is answered with false, not an exception.
        assertFalse(NetworkUtils2.isNetworkAvailable(null));
    }

    @Test
    public void vibrateOnceOrByPattern() {
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        VibratorUtils.vibrate2(app, 300);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        // The repeat flag is false while index 2 is also passed. The repeat of -1 asserted below
        // shows the index is not used when the flag is false.
        VibratorUtils.vibratePattern(app, new long[]{0, 100, 50, 100}, false, 2);
        assertArrayEquals(new long[]{0, 100, 50, 100}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void translucentStatusBarTakesATintColor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The test expects a view added as the last child of the decor view, with a ColorDrawable
        // background in the given color.
        new SystemBarTint(activity).setNavBarColor(Color.RED);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View tint = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(Color.RED, ((ColorDrawable) tint.getBackground()).getColor());
    }
}

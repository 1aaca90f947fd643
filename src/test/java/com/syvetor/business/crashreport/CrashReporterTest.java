/*
 * Installs the crash reporter, crashes a worker thread, and follows the result. The crash must
 * produce one notification whose content intent opens CrashReportDialog with the stack text.
 * Opening the dialog clears the notification, and its cancel button closes it. The default
 * uncaught-exception handler is set to one that does nothing, so the passed-on crash doesn't end
 * the run, and both it and the reporter are restored in finally.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A crash is kept for the user: its notification opens the report dialog with the crash, which the user may close.
 * (The report address is hidden, "" here: sending doesn't run.)
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void crashIsKeptInANotificationThatOpensTheReportDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the platform's handler that CrashReporter hands the crash on to: here one that lets the test live
        CrashReporter.getInstance().disable();
        // Kept so later tests don't run with the do-nothing handler.
        Thread.UncaughtExceptionHandler testRunner = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        try {
            new CrashReportConfig().init(app);
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom in the worker");
            }, "worker");
            thread.start();
            // The uncaught-exception handler runs on the dying thread before join returns, so the
            // notification exists by the next line.
            thread.join();
            List<Notification> notifications = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
            assertEquals(1, notifications.size());
            Intent open = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
            assertEquals(CrashReportDialog.class.getName(), open.getComponent().getClassName());
            // The extra holds the exception's string form, class name followed by message.
            assertTrue(open.getStringExtra(CrashReporter.EXTRA_CRASH_INFO).contains("IllegalStateException: boom in the worker"));

            CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, open).setup().get();
            assertFalse(dialog.isFinishing());
            // Opening the dialog has removed the crash notification.
            assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
            dialog.findViewById(R.id.cancel_report).performClick();
            assertTrue(dialog.isFinishing());
        } finally {
            CrashReporter.getInstance().disable();
            Thread.setDefaultUncaughtExceptionHandler(testRunner);
        }
    }
}

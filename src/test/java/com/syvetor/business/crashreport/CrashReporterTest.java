package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.syvetor.backend.BackendServer;
import com.syvetor.backend.RecordedRequest;
import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A crash is kept for the user: its notification opens the report dialog, whose buttons send it or not. */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private static Intent crashAndOpenNotification(Application app) throws Exception {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom in the worker");
        }, "worker");
        thread.start();
        thread.join();
        List<Notification> notifications = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, notifications.size());
        return shadowOf(notifications.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void crashIsSentFromTheDialogOnlyWhenTheUserSendsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start();
        // the platform's handler that CrashReporter hands the crash on to: here one that lets the test live
        CrashReporter.getInstance().disable();
        Thread.UncaughtExceptionHandler testRunner = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        try {
            new CrashReportConfig().init(app);
            Intent open = crashAndOpenNotification(app);

            CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, open).setup().get();
            dialog.findViewById(R.id.cancel_report).performClick();
            assertTrue(dialog.isFinishing());

            dialog = Robolectric.buildActivity(CrashReportDialog.class, open).setup().get();
            dialog.findViewById(R.id.sure_report).performClick();
            List<RecordedRequest> reports = server.requests("api/stat/crash");
            for (int i = 0; i < 500 && reports.isEmpty(); i++) {
                Thread.sleep(10);
                reports = server.requests("api/stat/crash");
            }
            assertEquals(1, reports.size());
            String body = URLDecoder.decode(reports.get(0).body, StandardCharsets.UTF_8.name());
            assertTrue(body.contains("IllegalStateException: boom in the worker"));
        } finally {
            CrashReporter.getInstance().disable();
            Thread.setDefaultUncaughtExceptionHandler(testRunner);
            server.stop();
        }
    }
}

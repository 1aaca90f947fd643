/*
 * Installs itself as the default handler for uncaught exceptions and, in NOTIFICATION mode, turns
 * each crash into a notification that opens CrashReportDialog with a text report; SendThread
 * uploads a report's text to reportUri. setContext must come before a crash, since building the
 * report and the notification both read the context. Whatever happens while notifying, the crash
 * is then handed to the handler that was installed before enable().
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Catches the app's uncaught exceptions. In NOTIFICATION mode it keeps the crash for the user: a notification
 * opens CrashReportDialog, whose send button uploads the report (SendThread) to the report address.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /** The extra of CrashReportDialog's intent that carries the crash. */
    public static final String EXTRA_CRASH_INFO = "crash_info";

    private static final String LOG_TAG = "CrashReporter";
    private static final String CHANNEL_ID = "crash_report";
    private static final CrashReporter INSTANCE = new CrashReporter();

    private Uri reportUri;
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.NOTIFICATION;
    private Bundle notificationResources = new Bundle();
    private Context context;
    /**
     * Captured by enable() and restored by disable(); may be null when no default handler was set.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean enabled;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationResources(Bundle notificationResources) {
        this.notificationResources = notificationResources;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The enabled flag makes repeated enable() calls harmless: a second call would otherwise save
     * this object as its own previous handler and recurse on every crash.
     */
    public synchronized void enable() {
        if (!enabled) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            enabled = true;
        }
    }

    public synchronized void disable() {
        if (enabled) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            enabled = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while reporting, such as an unset context, is logged and swallowed so the
        // handler chain below still runs.
        try {
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyCrash(crashInfo(thread, throwable));
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "", e);
        }
        // The previous handler gets the crash after the notification is posted; with none, this
        // method just returns.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private String crashInfo(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        // Report layout: package, device maker, model and Android release, thread name, then the
        // full stack trace.
        return "package: " + context.getPackageName()
                + "\ndevice: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + "\nthread: " + thread.getName()
                + "\n" + trace;
    }

    private void notifyCrash(String crashInfo) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Channels exist from Android 8.0 on; creating the same channel id again leaves the
        // existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    CrashReportConstants.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the context need not be an activity.
        Intent intent = new Intent(context, CrashReportDialog.class)
                .putExtra(EXTRA_CRASH_INFO, crashInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so the notification opens the latest crash's report.
        PendingIntent open = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        Notification notification = builder
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setTicker(text(CrashReportConfig.KEY_TICKER_TEXT))
                .setContentTitle(text(CrashReportConfig.KEY_TITLE))
                .setContentText(text(CrashReportConfig.KEY_TEXT))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        // A fixed notification id means a new crash replaces the previous crash notification
        // instead of adding one.
        manager.notify(CrashReportConstants.NOTIFICATION_ID, notification);
    }

    private CharSequence text(String key) {
        // A key absent from the bundle reads as 0, which gives null text: an empty bundle leaves
        // ticker, title and text all unset.
        int id = notificationResources.getInt(key);
        return id != 0 ? context.getText(id) : null;
    }

    /** Uploads one crash report to the report address. */
    public class SendThread extends Thread {
        private String crashInfo;
        private Context context;

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * As an inner class it reads the outer instance's reportUri when it runs, so the address
         * set at upload time is the one used; setContext and setCrashInfo must come before
         * start().
         */
        @Override
        public void run() {
            Map<String, String> params = new HashMap<>();
            params.put("package", context.getPackageName());
            params.put("crash", crashInfo);
            try {
                // Any failure, including a malformed address, is only logged; no retry follows.
                CrashReportUploader.postParams(params, new URL(reportUri.toString()));
            } catch (Exception e) {
                Logger.error(LOG_TAG, "", e);
            }
        }
    }
}

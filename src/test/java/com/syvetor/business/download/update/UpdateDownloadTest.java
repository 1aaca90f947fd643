/*
 * Runs one update download from start to finish against the local backend. The builder is given
 * cache storage, a notification download factory and a notification install creator, and
 * UpdateDownloader starts the download. A progress notification appears at once. When another
 * notification replaces it, the APK in the cache must match the served bytes. Sending that install
 * notification's intent must start an installer with a content URI and clear all notifications.
 */
package com.syvetor.business.download.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.backend.BackendServer;
import com.syvetor.backend.DownloadFileHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import unnamed.UpdateBuilder;
import unnamed.UpdateDownloader;
import unnamed.UpdateInfo;

/** The update download the bridge starts: CacheUpdateStorage, NotificationDownloadFactory, NotificationInstallCreator. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    /**
     * One server for the class, started before its tests and stopped after them.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void apkDownloadsWithProgressNotificationThenItsInstallNotificationOffersIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        UpdateInfo info = new UpdateInfo();
        info.setUrl(backend.getBaseUrl() + "download/update.apk");
        info.setVersion("2.0");
        UpdateBuilder builder = UpdateBuilder.create().setStorage(new CacheUpdateStorage("apk"))
                .setDownloadFactory(new NotificationDownloadFactory()).setInstallCreator(new NotificationInstallCreator())
                .setUpdateTask(new NoopUpdateTask());

        UpdateDownloader.getInstance().start(info, builder);
        // start posts the progress notification before it returns, before any bytes arrive.
        assertEquals("the progress notification", 1, shadowOf(notifications).size());
        Notification progress = shadowOf(notifications).getAllNotifications().get(0);

        // A 20-second deadline, checked on every pass, so a stalled download fails instead of
        // hanging.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        // Waits until the progress notification is gone and another has taken its place. Idling
        // the main looper lets the download's posted callbacks run.
        while (shadowOf(notifications).getAllNotifications().contains(progress) || shadowOf(notifications).size() == 0) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Built from the same "apk" directory and version "2.0" that the storage and UpdateInfo
        // were given.
        File apk = new File(CacheUpdateStorage.getCacheFile("apk"), CacheUpdateStorage.buildApkName("2.0"));
        assertArrayEquals(DownloadFileHandler.content("update.apk"), Files.readAllBytes(apk.toPath()));
        Notification install = shadowOf(notifications).getAllNotifications().get(0);
        assertNotNull(install.contentIntent);

        install.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The installer receives a content URI rather than a file path.
        assertEquals("content", installer.getData().getScheme());
        // Sending the intent also clears the install notification.
        assertEquals(0, shadowOf(notifications).size());
    }
}

package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.NoDatabaseImpl;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.syvetor.backend.BackendServer;
import com.syvetor.backend.DownloadFileHandler;
import com.syvetor.backend.RecordedRequest;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelper2Test {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * FileDownloader's service, bound as Android binds it (Robolectric creates no service by itself), once for
     * all tests: its store is kept in memory, as Robolectric closes each test's databases.
     */
    static Application bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloader.setupOnApplicationOnCreate(app).database(NoDatabaseImpl.createMaker());
        if (!FileDownloader.getImpl().isServiceConnected()) {
            Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
            FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
            IBinder binder = service.onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        }
        return app;
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * One flow, as FileDownloader's store (its database) lives for the process: the APK downloads with its
     * progress notification, is paused, resumes with the rest of the file and is offered for install.
     */
    @Test
    public void apkDownloadsWithNotificationPausesResumesAndIsOfferedForInstall() throws Exception {
        Application app = bindDownloadService();
        String url = backend.getBaseUrl() + "download/game.apk";
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        DownloadHelper2 helper = DownloadHelper2.getInstance(app);

        helper.startDownload(url, "Game", true);
        int notificationId = DownloadHelper2.compareFile(url);
        waitUntil(() -> shadowOf(notifications).getNotification(notificationId) != null);
        helper.pauseDownload(url);
        waitUntil(() -> DownloadHelper2.getDownloadStatus(url) == FileDownloadStatus.paused);
        assertTrue(DownloadHelper2.getDownloadedBytes(url) < DownloadFileHandler.FILE_SIZE);

        helper.startDownload(url, "Game", true);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        File apk = new File(DownloadHelper2.getFilePath(url));
        assertArrayEquals(DownloadFileHandler.content("game.apk"), Files.readAllBytes(apk.toPath()));
        List<RecordedRequest> requests = backend.requests("download");
        assertTrue(requests.get(requests.size() - 1).body.startsWith("bytes="));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals(0, shadowOf(notifications).size());
    }
}

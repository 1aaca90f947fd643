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
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * In a sandbox apart (FileDownloader instrumented; MediaPlayerCacheTest's restart case shares it): the download
 * helper, its folder and the FileProvider's roots are process-wide, and must come from this test's Application,
 * not an earlier test's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.liulishuo.filedownloader.")
public class DownloadHelperTest {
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
     * One flow, as the program runs it for a zhike ad: the APK downloads under ZhikeDownloadManager's notification
     * (the app's name, progress, a pause button), is paused and resumed as that button does, and is offered
     * for install once complete.
     */
    @Test
    public void zhikeApkDownloadsWithNotificationPausesResumesAndIsOfferedForInstall() throws Exception {
        Application app = bindDownloadService();
        String url = backend.getBaseUrl() + "download/game.apk";
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        ZhikeDownloadManager manager = ZhikeDownloadManager.getInstance(app);

        manager.startDownloadOrInstall(url, "Game", "com.example.game", true);
        int notificationId = DownloadHelper.compareFile(url);
        waitUntil(() -> shadowOf(notifications).getNotification(notificationId) != null);
        assertEquals(com.telmeno.core.R.layout.ssdk_zhike_download_notification_layout,
                shadowOf(notifications).getNotification(notificationId).contentView.getLayoutId());
        DownloadHelper.getInstance(app).pauseDownload(url);
        waitUntil(() -> DownloadHelper.getDownloadStatus(url) == FileDownloadStatus.paused);
        assertTrue(DownloadHelper.getDownloadedBytes(url) < DownloadFileHandler.FILE_SIZE);

        manager.startDownload(url, null, null);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        File apk = new File(DownloadHelper.getFilePath(url));
        assertArrayEquals(DownloadFileHandler.content("game.apk"), Files.readAllBytes(apk.toPath()));
        List<RecordedRequest> requests = backend.requests("download");
        assertTrue(requests.get(requests.size() - 1).body.startsWith("bytes="));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content", install.getData().getScheme());
        waitUntil(() -> shadowOf(notifications).getNotification(notificationId) == null);
    }
}

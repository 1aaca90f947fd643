package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.backend.BackendServer;
import com.syvetor.backend.DownloadFileHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerCacheTest {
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
    public void videoPreloadsIntoTheCacheFolder() throws Exception {
        Application app = DownloadHelperTest.bindDownloadService();
        String url = backend.getBaseUrl() + "download/intro.mp4";
        MediaPlayerCache cache = MediaPlayerCache.getInstance(app);
        assertFalse(cache.isCached(url));

        cache.download(url);
        DownloadHelperTest.waitUntil(() -> cache.isCached(url));
        assertArrayEquals(DownloadFileHandler.content("intro.mp4"), Files.readAllBytes(new File(cache.getCachePath(url)).toPath()));
        assertTrue(cache.getCachePath(url).startsWith(app.getCacheDir().getPath()));
    }

    @Test
    public void failedPreloadIsReportedOverOnce() throws Exception {
        DownloadHelperTest.bindDownloadService();
        AtomicInteger overs = new AtomicInteger();
        DownloadQueue.startDownload("http://127.0.0.1:1/gone.mp4", "gone.mp4", task -> overs.incrementAndGet());
        DownloadHelperTest.waitUntil(() -> overs.get() > 0);
        Thread.sleep(500);
        assertEquals(1, overs.get());
    }
}

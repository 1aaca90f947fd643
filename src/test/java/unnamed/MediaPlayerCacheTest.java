/*
 * Tests MediaPlayerCache against one BackendServer shared by the class. The tests cover preloading
 * a video into the cache directory, pausing a preload through clearCache and restarting it through
 * clearAllCache, releasing a prepared player, and ListenerMediaPlayer keeping a prepared event for
 * a listener set later. The download tests bind the download service through DownloadHelperTest
 * and poll with its waitUntil. They compare the whole file against DownloadFileHandler.content for
 * the same name.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.syvetor.backend.BackendServer;
import com.syvetor.backend.DownloadFileHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
        // Binds the download service before any download is started.
        Application app = DownloadHelperTest.bindDownloadService();
        String url = backend.getBaseUrl() + "download/intro.mp4";
        MediaPlayerCache cache = MediaPlayerCache.getInstance(app);
        // The URL must not count as cached beforehand, so the later true from isCached shows this
        // download and not a leftover.
        assertFalse(cache.isCached(url));

        cache.download(url);
        DownloadHelperTest.waitUntil(() -> cache.isCached(url));
        // Compares every byte, so a truncated file fails.
        assertArrayEquals(DownloadFileHandler.content("intro.mp4"), Files.readAllBytes(new File(cache.getCachePath(url)).toPath()));
        assertTrue(cache.getCachePath(url).startsWith(app.getCacheDir().getPath()));
    }

    /** In DownloadHelperTest's sandbox: in the default one, a page download of an earlier class (AdsBridgeTest) leaves FileDownloader reporting no end. */
    @Test
    @Config(instrumentedPackages = "com.liulishuo.filedownloader.")
    public void aPreloadPausedByClearCacheReportsItsEndOnceRestarted() throws Exception {
        Application app = DownloadHelperTest.bindDownloadService();
        String url = backend.getBaseUrl() + "download/outro.mp4";
        MediaPlayerCache cache = MediaPlayerCache.getInstance(app);
        List<Integer> overs = new CopyOnWriteArrayList<>();
        // Starts the download through DownloadQueue under the file name built from the URL, and
        // records each status the end callback reports as an int.
        DownloadQueue.startDownload(url, DownloadQueue.buildFileName(url), task -> overs.add((int) task.getStatus()));
        // Waits until the .temp file beside the cache path holds bytes, so clearCache below meets
        // a download that is under way.
        DownloadHelperTest.waitUntil(() -> new File(cache.getCachePath(url) + ".temp").length() > 0);

        // The first recorded status marks the end that clearCache causes.
        cache.clearCache();
        DownloadHelperTest.waitUntil(() -> !overs.isEmpty());
        // the download service's reader stops only at its next read, and FileDownloader takes a restart before that as complete
        File temp = new File(cache.getCachePath(url) + ".temp");
        // Samples the .temp length every 200 ms until two samples match, so writing has stopped
        // before the download is restarted.
        long paused;
        do {
            paused = temp.length();
            Thread.sleep(200);
        } while (temp.length() != paused);
        System.gc();
        // clearAllCache brings the download back. Waiting for the completed status and then
        // comparing bytes shows that it ended with the full file.
        cache.clearAllCache();
        DownloadHelperTest.waitUntil(() -> overs.contains((int) FileDownloadStatus.completed));
        assertArrayEquals(DownloadFileHandler.content("outro.mp4"), Files.readAllBytes(new File(cache.getCachePath(url)).toPath()));
    }

    @Test
    public void aPreloadedPlayerThatIsLetGoIsReleased() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1/intro.mp4";
        // Registers media info for this URL's data source, so the shadow player accepts the URL
        // and can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo());
        MediaPlayer[] created = new MediaPlayer[1];
        // Captures the player the cache creates, since the cache does not return it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        MediaPlayerCache cache = MediaPlayerCache.getInstance(app);
        cache.preparePlayer(app, url);
        cache.releasePlayer(url);
        // END is the state a player reaches after release(), so releasePlayer released the player
        // the cache created.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(created[0]).getState());
    }

    @Test
    public void anEventHeldForTheListenerOutlastsClearingTheListener() {
        ListenerMediaPlayer player = new ListenerMediaPlayer();
        // Fires the prepared event before any listener is set and then clears the listener. A
        // listener set afterwards still receives the held event with the same player.
        shadowOf(player).invokePreparedListener();
        player.setOnPreparedListener(null);
        MediaPlayer[] prepared = new MediaPlayer[1];
        player.setOnPreparedListener(mp -> prepared[0] = mp);
        assertSame(player, prepared[0]);
    }
}

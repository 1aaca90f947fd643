/*
 * Keeps one process-wide cache of prepared MediaPlayer objects keyed by URL, and passes file-cache
 * and download requests on to DownloadQueue. preparePlayer creates a player, starts async
 * preparation, stores it in the players map and schedules a PlayerReleaser that calls
 * releasePlayer after RELEASE_DELAY_MS. takePlayer removes a player from the map so the caller
 * owns it, while releasePlayer removes it and releases it. The map is a plain HashMap used both by
 * these methods and by the delayed releaser, so they act on the same entries. Cached-file paths
 * and downloads come from DownloadQueue static methods, which this class only calls.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MediaPlayerCache {
    /**
     * How long a prepared player may wait before it is released if it is still in the map: 5 * 60
     * * 1000 = 300,000 ms, which is five minutes.
     */
    public final static int RELEASE_DELAY_MS = 5 * 60 * 1000;
    public final static String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Set on the first getInstance call and returned by every call after that.
     */
    private static MediaPlayerCache instance;
    /**
     * Prepared players keyed by the exact URL string given to preparePlayer. Entries leave the map
     * only through takePlayer or releasePlayer.
     */
    private Map<String, MediaPlayer> players;
    private File cacheDir;

    /**
     * Builds a subdirectory path under the app cache dir and creates it, with any missing parents,
     * when it does not exist yet. The player map starts empty.
     */
    private MediaPlayerCache(Context context) {
        // 初始化缓存目录
        this.cacheDir = new File(context.getCacheDir().getAbsolutePath(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }
        this.players = new HashMap<>();
    }

    /**
     * Only the first call builds the instance, using its context. Later calls return that same
     * object and do not use their context argument.
     */
    public static MediaPlayerCache getInstance(Context context) {
            // Times the call and prints the elapsed milliseconds only when they pass the fixed
            // threshold below. The same pattern wraps every public method.
            long start = System.currentTimeMillis();
            if (instance == null)
            {
                instance = new MediaPlayerCache(context);
            }
            MediaPlayerCache rv = instance;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        return rv;
    }

    public boolean hasPlayer(String url) {
            long start = System.currentTimeMillis();
            boolean rv = this.players.containsKey(url);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        return rv;
    }

    // 检查文件是否已缓存
    public boolean isCached(String url) {
            long start = System.currentTimeMillis();
            String filePath = DownloadQueue.getFilePathForUrl(url);
            File file = new File(filePath);
            // Both checks matter: a file that exists but cannot be read counts as not cached.
            boolean rv = file.exists() && file.canRead();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        return rv;
    }

    // 获取缓存文件路径
    public String getCachePath(String url) {
            long start = System.currentTimeMillis();
            String rv = DownloadQueue.getFilePathForUrl(url);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        return rv;
    }

    // 清理缓存
    public void clearCache() {
            long start = System.currentTimeMillis();
            // Logs a warning, then hands the work to DownloadQueue.moveToFinished. No player in
            // the map is touched.
            Logger.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            DownloadQueue.moveToFinished();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    // 彻底清理缓存
    public void clearAllCache() {
            long start = System.currentTimeMillis();
            Logger.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Follows the same pattern as clearCache but calls DownloadQueue.notifyFinished. The
            // players map stays as it is.
            DownloadQueue.notifyFinished();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    // 预加载
    public void preparePlayer(Context context, String url) {
            long start = System.currentTimeMillis();
            final MediaPlayer player = new ListenerMediaPlayer();

        // From API 21 (LOLLIPOP) the audio is described with AudioAttributes using the movie
        // content type. Older versions use the music stream type instead, because
        // setAudioAttributes does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            player.setAudioAttributes(builder.build());
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        // Only an IOException from setDataSource is caught here. It clears success, so the player
        // is neither prepared nor stored. Other exceptions reach the caller.
        boolean success = true;
        try {
            Uri uri = Uri.parse(url);
            Log.i(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + uri);

            player.setDataSource(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }

        if (success) {
            // prepareAsync returns at once, so the stored player may still be preparing when
            // takePlayer hands it out.
            player.prepareAsync();
            // put replaces any player already stored for the same URL.
            this.players.put(url, player);
            // Schedules releasePlayer(url) after 300,000 ms. If the player was taken before then,
            // the releaser finds no entry and does nothing, unless another player was prepared
            // under the same URL in the meantime.
            ThreadDispatcher.postDelayed(new PlayerReleaser(url), RELEASE_DELAY_MS);
        }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * Removes and returns the player, so the caller then owns it and must release it. Returns null
     * when the URL has no entry.
     */
    public MediaPlayer takePlayer(String url) {
            long start = System.currentTimeMillis();
            if (this.players.containsKey(url)) {
                MediaPlayer rv = this.players.remove(url);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414392806L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            return rv;
            }
            MediaPlayer rv = null;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        return rv;
    }

    public void releasePlayer(String url) {
            long start = System.currentTimeMillis();
            // The entry is removed before release, so the map never holds a released player. An
            // unknown URL does nothing.
            MediaPlayer player = this.players.remove(url);
            if (player != null) {
                player.release();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    // 开始下载任务
    public void download(String src) {
            long start = System.currentTimeMillis();
            Logger.info(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + src);
            // The target file name comes from DownloadQueue.buildFileName(src), and
            // onDownloadComplete is passed as the completion callback.
            DownloadQueue.startDownload(src, DownloadQueue.buildFileName(src), MediaPlayerCache::onDownloadComplete);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    private static void onDownloadComplete(com.liulishuo.filedownloader.BaseDownloadTask task) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * An inner class rather than a static one, so that run can call the enclosing cache's
     * releasePlayer. One is posted for each preparePlayer call that succeeds.
     */
    private final class PlayerReleaser implements Runnable {

        /**
         * The URL whose map entry is released when run executes.
         */
        private final String key;

        public PlayerReleaser(String key) {
            this.key = key;
            Logger.info(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        @Override
        public void run() {
                long start = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Acts on whatever entry is in the map under key when run executes, not
                // necessarily the player that scheduled it.
                releasePlayer(key);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414392805L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
        }
    }
}

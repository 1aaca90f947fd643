/*
 * Builds cache file paths for downloaded urls and runs downloads through the FileDownloader
 * library, with a pause-and-resume cycle kept in two static lists. startDownload creates a task
 * that writes to getFilePath(fileName), records it in pendingTasks and starts it. The task's
 * finish callback forwards to the caller's listener through notifyOver. moveToFinished pauses each
 * running task, saves a snapshot of it in finishedEntries and empties pendingTasks; notifyFinished
 * then starts each snapshot again and empties that list, so the two are meant to be called in that
 * order. The three methods that touch the lists are static synchronized on the class.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.encode.EncodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class DownloadQueue {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the folder under the app cache directory; getDownloadDir appends it.
     */
    private static final String cacheSubDir = StringDecoder.decode(new byte[]{},
            new byte[]{});


    /**
     * Tasks created by startDownload; entries stay here until moveToFinished clears the whole
     * list.
     */
    private static final List<com.liulishuo.filedownloader.BaseDownloadTask> pendingTasks = new ArrayList<>();

    /**
     * Snapshots of tasks paused by moveToFinished, waiting for notifyFinished to start them again.
     */
    private static final List<DownloadEntry> finishedEntries = new ArrayList<>();

    private static final class DownloadEntry {
        private String url;
        private String fileName;
        /**
         * For tasks from startDownload this is the lambda that calls notifyOver, so restarting
         * with it still reaches the original caller's listener, one wrapper deeper per restart.
         */
        private com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener;
    }


    /**
     * Absolute path of the cache directory of the context held by AdContextHolder; every path
     * below builds on it.
     */
    static String getCacheDir2() {
        long st = System.currentTimeMillis();
        String ret = AdContextHolder.get().getCacheDir().getAbsolutePath();
        long cost = System.currentTimeMillis() - st;
        // Elapsed milliseconds are printed only when they exceed this fixed threshold; the same
        // pattern closes the other methods.
        if (cost > 1682414392807L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    static String getDownloadDir() {
        long st = System.currentTimeMillis();
        // Gives cache dir, separator, cacheSubDir, with no trailing separator; no directory is
        // created here.
        String ret = getCacheDir2() + File.separator + cacheSubDir;
        long cost = System.currentTimeMillis() - st;
        if (cost > 1682414392807L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    static String getFilePath(String fileName) {
        long st = System.currentTimeMillis();
        // Plain string join; a null fileName becomes the text "null" by string concatenation.
        String ret = getDownloadDir() + File.separator + fileName;
        long cost = System.currentTimeMillis() - st;
        if (cost > 1682414392807L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The name is EncodeUtils.encode of the full url followed by the url's tail from the last
     * occurrence of the decoded marker, marker included.
     */
    static String buildFileName(String url) {
        long st = System.currentTimeMillis();
        String ret;
        // A null or empty url yields a null name.
        if (TextUtils.isEmpty(url)) {
            ret = null;
        } else {
            // The marker must occur in the url: if its last index is 12 in a 16-character url, the
            // suffix is the last 4 characters; if it is absent, lastIndexOf gives -1 and substring
            // throws StringIndexOutOfBoundsException.
            String suffix = url.substring(url.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ret = EncodeUtils.encode(url) + suffix;
        }
        long cost = System.currentTimeMillis() - st;
        if (cost > 1682414392807L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    static String getFilePathForUrl(String url) {
        long st = System.currentTimeMillis();
        // For an empty url buildFileName returns null, so the path ends in a file literally named
        // null.
        String ret = getFilePath(buildFileName(url));
        long cost = System.currentTimeMillis() - st;
        if (cost > 1682414392807L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    // Pauses running tasks and remembers url, file name and first finish listener for a later restart.
    static synchronized void moveToFinished() {
        long st = System.currentTimeMillis();
        // Tasks that are not running get no snapshot and are still removed by the clear below.
        for (com.liulishuo.filedownloader.BaseDownloadTask task : pendingTasks) {
            if (task.isRunning()) {
                task.pause();
                DownloadEntry entry = new DownloadEntry();
                entry.url = task.getUrl();
                // Only the last path segment is kept; startDownload rebuilds the full path from it
                // under the current download directory.
                entry.fileName = new File(task.getPath()).getName();
                // Listeners are read only from DownloadTask instances; other task types leave a
                // null listener, which notifyOver skips.
                if (task instanceof com.liulishuo.filedownloader.DownloadTask) {
                    com.liulishuo.filedownloader.DownloadTask d = (com.liulishuo.filedownloader.DownloadTask) task;
                    if (d.getFinishListenerList() != null && d.getFinishListenerList().size() > 0) {
                        entry.listener = d.getFinishListenerList().get(0);
                    }
                }
                finishedEntries.add(entry);
            }
        }
        pendingTasks.clear();
        long cost = System.currentTimeMillis() - st;
        if (cost > 1682414392807L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Restarts every download remembered by moveToFinished.
    static synchronized void notifyFinished() {
        long st = System.currentTimeMillis();
        for (DownloadEntry entry : finishedEntries) {
            com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener = entry.listener;
            DebugLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + entry.url
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + entry.fileName
            );
            // startDownload re-enters this class lock and adds the new task to pendingTasks, not
            // to finishedEntries, so this loop is not disturbed.
            startDownload(entry.url, entry.fileName, listener);
        }
        // A second call starts nothing until moveToFinished fills the list again.
        finishedEntries.clear();
        long cost = System.currentTimeMillis() - st;
        if (cost > 1682414392807L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static synchronized void startDownload(String url, String fileName, final com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener) {
        final long st = System.currentTimeMillis();
        // A new task is created on each call, even for a url already in pendingTasks.
        com.liulishuo.filedownloader.BaseDownloadTask task = com.liulishuo.filedownloader.FileDownloader.getImpl().create(url);
        pendingTasks.add(task);
        // The url becomes the tag that the listener methods print. setSyncCallback(true) has
        // callbacks run without being posted to the main thread, a failed download is retried up
        // to 3 times, and progress arrives at most once per 1000 ms. The finish listener is added
        // first, so moveToFinished finds it at index 0.
        task.setPath(getFilePath(fileName)).setTag(url).setSyncCallback(true).setAutoRetryTimes(3).setCallbackProgressMinInterval(1000).addFinishListener(localTask -> notifyOver(listener, localTask)).setListener(new com.liulishuo.filedownloader.FileDownloadSampleListener() {
        @Override
        protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task2, int soFarBytes, int totalBytes) {
            long st2 = System.currentTimeMillis();
            // Logs the tag, total bytes and bytes so far for each throttled progress callback.
            DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task2.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes);
            long cost = System.currentTimeMillis() - st2;
            if (cost > 1682414392806L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task2) {
            long st2 = System.currentTimeMillis();
            DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task2.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - st2;
            if (cost > 1682414392806L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task2) {
            long st2 = System.currentTimeMillis();
            DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task2.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - st2;
            if (cost > 1682414392806L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task2, int soFarBytes, int totalBytes) {
            long st2 = System.currentTimeMillis();
            // Also runs when moveToFinished pauses this task.
            DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task2.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - st2;
            if (cost > 1682414392806L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task2, Throwable ex, int retryingTimes, int soFarBytes) {
            long st2 = System.currentTimeMillis();
            // The current thread is logged because callbacks are delivered synchronously.
            DebugLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task2.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryingTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread());
            long cost = System.currentTimeMillis() - st2;
            if (cost > 1682414392806L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        protected void error(com.liulishuo.filedownloader.BaseDownloadTask task2, Throwable ex) {
            long st2 = System.currentTimeMillis();
            // Reached after the retries set above run out, logging the exception message with the
            // tag.
            DebugLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task2.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
            DebugLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task2.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - st2;
            if (cost > 1682414392806L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    });
        // The task is already in pendingTasks before it starts, so a later moveToFinished can find
        // and pause it.
        task.start();
        long cost = System.currentTimeMillis() - st;
        if (cost > 1682414392807L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifyOver(com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener, com.liulishuo.filedownloader.BaseDownloadTask localTask) {
        long st2 = System.currentTimeMillis();
        // Snapshots saved without a listener arrive here as null and are skipped.
        if (listener != null) {
            listener.over(localTask);
        }
        long cost = System.currentTimeMillis() - st2;
        if (cost > 1682414392807L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

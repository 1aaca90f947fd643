/*
 * Stand-in for the download worker of the update-plugin library the app was built with (org.lzh.framework.updatepluginlib, renamed in that build; no registry serves it):
 * start(info, builder) runs the builder's task, downloads info's URL (HttpURLConnection) into the file that
 * the builder's storage names, reports start, progress, the file or the error to the callback that the
 * builder's download factory creates (none for a silent update), then offers the file for install through
 * the builder's completion handler. Downloads run on worker threads; callbacks come on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.lzh.framework.updatepluginlib.util.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateDownloader {
    private static final UpdateDownloader INSTANCE = new UpdateDownloader();
    private static final long PROGRESS_INTERVAL_NANOS = 200_000_000L;

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "update-download");
        thread.setDaemon(true);
        return thread;
    });

    public static UpdateDownloader getInstance() {
        return INSTANCE;
    }

    public void start(UpdateInfo info, UpdateBuilder builder) {
        runOnMain(() -> {
            builder.file = null;
            builder.installOffered = false;
            DownloadCallback callback = null;
            DownloadFactory factory = builder.getDownloadFactory();
            if (factory != null && !info.isSilent()) {
                factory.updateHelper = builder;
                callback = factory.createCallback(info, a.a().b());
                callback.showNotification();
            }
            DownloadCallback cb = callback;
            executor.execute(() -> download(info, builder, cb));
        });
    }

    private void download(UpdateInfo info, UpdateBuilder builder, DownloadCallback callback) {
        File file = null;
        try {
            UpdateTask task = builder.getUpdateTask();
            if (task != null && task.check()) {
                task.execute();
            }
            if (builder.getStorage() == null) {
                throw new IllegalStateException("no storage set on the UpdateBuilder");
            }
            if (TextUtils.isEmpty(info.getUrl())) {
                throw new IllegalArgumentException("no download URL");
            }
            file = builder.getStorage().createFile(info);
            fetch(info.getUrl(), file, callback);
            File done = file;
            runOnMain(() -> {
                builder.file = done;
                if (callback != null) {
                    callback.onComplete(done);
                }
                Activity activity = a.a().b();
                builder.getCompletionHandler().onDownloadComplete(activity);
            });
        } catch (Throwable t) {
            if (file != null) {
                file.delete();
            }
            if (callback != null) {
                runOnMain(() -> callback.onError(t));
            }
        }
    }

    private void fetch(String url, File file, DownloadCallback callback) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = -1;
            String length = connection.getHeaderField("Content-Length");
            if (length != null) {
                try {
                    total = Long.parseLong(length.trim());
                } catch (NumberFormatException ignored) {
                }
            }
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long downloaded = 0;
            long lastReport = System.nanoTime();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    if (callback != null && System.nanoTime() - lastReport >= PROGRESS_INTERVAL_NANOS) {
                        lastReport = System.nanoTime();
                        reportProgress(callback, downloaded, total);
                    }
                }
            }
            if (total >= 0 && downloaded != total) {
                throw new IOException("download ended at " + downloaded + " of " + total + " bytes");
            }
            if (callback != null) {
                reportProgress(callback, downloaded, total);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void reportProgress(DownloadCallback callback, long downloaded, long total) {
        runOnMain(() -> callback.onProgress(downloaded, total));
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

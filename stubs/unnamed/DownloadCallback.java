/*
 * Stand-in for the download callback of the update-plugin library the app was built with (org.lzh.framework.updatepluginlib, renamed in that build; no registry serves it):
 * showNotification when the download starts, then progress (bytes downloaded, total bytes; total is -1 when
 * the server doesn't tell), and the downloaded file or the error. Called on the main thread.
 */
package unnamed;

import java.io.File;

public interface DownloadCallback {

    void showNotification();

    void onComplete(File file);

    void onProgress(long downloaded, long total);

    void onError(Throwable throwable);
}

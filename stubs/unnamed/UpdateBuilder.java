/*
 * Stand-in for the update builder of the update-plugin library the app was built with (org.lzh.framework.updatepluginlib, renamed in that build; no registry serves it):
 * what one download uses (file storage, download notifier, install prompt, pre-download task), and, once it
 * has run, its file; getCompletionHandler().onDownloadComplete(activity) offers that file for install through
 * the install prompt, once per download (no install prompt set: the file is only kept).
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import java.io.File;

public class UpdateBuilder {
    private UpdateFileStorage storage;
    private DownloadFactory downloadFactory;
    private InstallPromptBase installCreator;
    private UpdateTask updateTask;
    private final CompletionHandler completionHandler = new CompletionHandler();

    /** The downloaded file of the running download, and whether it was offered for install. */
    File file;
    boolean installOffered;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setStorage(UpdateFileStorage storage) {
        this.storage = storage;
        return this;
    }

    public UpdateBuilder setDownloadFactory(DownloadFactory downloadFactory) {
        this.downloadFactory = downloadFactory;
        return this;
    }

    public UpdateBuilder setInstallCreator(InstallPromptBase installCreator) {
        this.installCreator = installCreator;
        return this;
    }

    public UpdateBuilder setUpdateTask(UpdateTask updateTask) {
        this.updateTask = updateTask;
        return this;
    }

    UpdateFileStorage getStorage() {
        return storage;
    }

    DownloadFactory getDownloadFactory() {
        return downloadFactory;
    }

    UpdateTask getUpdateTask() {
        return updateTask;
    }

    public CompletionHandler getCompletionHandler() {
        return completionHandler;
    }

    public class CompletionHandler {

        public void onDownloadComplete(Activity activity) {
            if (file == null || installOffered || installCreator == null) {
                return;
            }
            if (activity == null) {
                Log.w("UpdateBuilder", "no activity to offer the install over: " + file);
                return;
            }
            installOffered = true;
            installCreator.file = file;
            Dialog dialog = installCreator.createDialog(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}

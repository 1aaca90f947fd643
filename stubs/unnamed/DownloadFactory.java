/*
 * Stand-in for the download notifier of the update-plugin library the app was built with (org.lzh.framework.updatepluginlib, renamed in that build; no registry serves it):
 * creates the callback that shows a download's start, progress and end; updateHelper is the builder of the
 * running download (its completion handler goes on to the install prompt).
 */
package unnamed;

import android.app.Activity;

public abstract class DownloadFactory {
    protected UpdateBuilder updateHelper;

    public abstract DownloadCallback createCallback(UpdateInfo updateInfo, Activity activity);
}

/*
 * Stand-in for the listener form of the download callback of the update-plugin library the app was built with (org.lzh.framework.updatepluginlib, renamed in that build; no registry serves it):
 * a DownloadCallback whose start is onStart.
 */
package unnamed;

public abstract class UpdateCallback implements DownloadCallback {

    public abstract void onStart();

    @Override
    public void showNotification() {
        onStart();
    }
}

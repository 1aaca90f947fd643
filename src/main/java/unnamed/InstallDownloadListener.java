/*
 * Watches an app download started from an ad and, on the first progress event of each download,
 * passes an InstallAppData record built from the originating AdLoader to InstallAppManager. The
 * downloadStarted flag links the callbacks: onDownloadActive sets it, and onDownloadFailed and
 * onDownloadFinished clear it so that the next download is reported again. An installation only
 * produces a log entry.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

public class InstallDownloadListener implements TTAppDownloadListener {
    /**
     * Set on the first onDownloadActive and cleared on failure or finish. Without it, every
     * progress tick would resend the same record to the manager.
     */
    private boolean downloadStarted = false;
    /**
     * Stays null when the constructor got a null loader. In that case downloads are still tracked
     * but are never handed to the manager.
     */
    private InstallAppData appData;

    public InstallDownloadListener(AdLoader adLoader) {
        if (adLoader != null) {
            appData = new InstallAppData();
            appData.setAdPlacement(adLoader.getSceneAdId());
            appData.setAdResourceId(adLoader.getPositionId());
            // When there is no source, the ad source field is left unset instead of failing.
            if (adLoader.getSource() != null) {
                appData.setAdSource(adLoader.getSource().getSourceType());
            }
            appData.setAdType(String.valueOf(adLoader.getAdType()));
        }
    }

    @Override
    public void onIdle() {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414394920L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
long start = System.currentTimeMillis();
        // Example: progress ticks at 10%, 40% and 90% call this method three times, and only the
        // 10% call passes this check.
        if (!downloadStarted) {
            downloadStarted = true;
            reportDownload(fileName, appName);
            if (appData != null) {
                appData.setFilePath(fileName);
                InstallAppManager.getInstance().onAdDataReceived(appData);
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414394920L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414394920L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
long start = System.currentTimeMillis();
        // Clearing the flag after a failure lets a retried download count as new and be handed to
        // the manager again.
        downloadStarted = false;long duration = System.currentTimeMillis() - start;if(duration>1682414394920L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
long start = System.currentTimeMillis();
        // reportDownload runs again on completion, so one successful download reaches it twice:
        // once on its first progress event and once here.
        reportDownload(fileName, appName);
        downloadStarted = false;long duration = System.currentTimeMillis() - start;if(duration>1682414394920L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onInstalled(String fileName, String appName) {
long start = System.currentTimeMillis();
        Logger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);long duration = System.currentTimeMillis() - start;if(duration>1682414394920L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    private void reportDownload(String fileName, String appName) {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414394920L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}
}

// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTAppDownloadListener: progress of an app download
// started from a download ad (the ads served by this stand-in open landing pages, so none starts one).
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}

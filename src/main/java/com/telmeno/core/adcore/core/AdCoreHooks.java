package com.telmeno.core.adcore.core;

import android.util.Log;

/**
 * Points where the ad layer learns that one of its parts has started.
 */
public final class AdCoreHooks {
    private AdCoreHooks() {
    }

    /** the APK downloader (DownloadHelper) is set up */
    public static void onDownloaderInit() {
        Log.i("AdCoreHooks", "downloader ready");
    }
}

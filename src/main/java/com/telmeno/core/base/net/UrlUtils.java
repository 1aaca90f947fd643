package com.telmeno.core.base.net;

import android.os.Build;

/**
 * URL helpers of the backend clients.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static String getHost() {
        return NetUtil.getHost();
    }

    public static String buildUrl(String host, String... parts) {
        return NetUtil.buildUrl(host, parts);
    }

    /** The query every backend request carries: the device's platform and system version. */
    public static String getCommonParams() {
        return "platform=android&sysVersion=" + Build.VERSION.SDK_INT;
    }
}

package unnamed;

import android.util.Log;

/**
 * Logs of debug builds.
 */
public class LogUtil {
    private static final String TAG = "vipgift";

    public static void log(String tag, String msg) {
        if (AppContextProvider.isTestMode()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(Object msg) {
        log(TAG, String.valueOf(msg));
    }
}

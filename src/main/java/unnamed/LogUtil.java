/*
 * Forwards debug messages to LogUtils.debug, either under a fixed tag or under a tag bound to a
 * logger instance.
 */
package unnamed;

import com.syvetor.business.utils.LogUtils;

/**
 * Debug logs under a tag: LogUtil.log(..) and a tag's logger (getLogger / withTag).
 */
public class LogUtil {
    /**
     * Tag used only by the static log(Object).
     */
    private static final String TAG = "LogUtil";

    private final String tag;

    private LogUtil(String tag) {
        this.tag = tag;
    }

    /**
     * Builds a new logger on every call; it holds no shared state.
     */
    public static LogUtil getLogger(String tag) {
        return new LogUtil(tag);
    }

    /**
     * Does the same as getLogger: a fresh instance bound to the tag.
     */
    public static LogUtil withTag(String tag) {
        return new LogUtil(tag);
    }

    public static void log(Object msg) {
        // String.valueOf turns a null message into "null" instead of throwing.
        LogUtils.debug(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public void d(String msg) {
        LogUtils.debug(tag, msg);
    }
}

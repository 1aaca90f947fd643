/*
 * Wraps android.util.Log with a global switch and per-tag filtering. Every logging method first
 * calls shouldLog, which passes only when debugging is enabled and LogFilter does not filter the
 * tag. The tag then goes through buildTag, null messages are dropped, and info, debug and verbose
 * split messages longer than MAX_LOG_LENGTH into several entries. errorToFile and infoToFile can
 * also append a line to the shared file at Config.LOG_FILE_PATH. forTag hands out LogWriter
 * instances for per-tag files. The flag starts false, so nothing is logged until
 * setDebugEnabled(true) is called.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.config.Config;
import com.telmeno.core.base.log.LogFilter;
import com.telmeno.core.base.utils.FileUtil;

public class Logger {
    /**
     * Chunk size for the splitting loops. error, warn and debugWithThrowable do not split and pass
     * the message whole.
     */
    public static final int MAX_LOG_LENGTH = 4000;
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One flag shared by every method of this class. While it is false, every log call here is
     * skipped, including errors and file appends.
     */
    private static boolean debugEnabled = false;

    // 设置调试状态
    public static void setDebugEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        debugEnabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 获取调试状态
    public static boolean isDebugEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = debugEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    // 判断是否应该记录日志
    private static boolean shouldLog(String tag) {
        long startTime = System.currentTimeMillis();
        if (debugEnabled) {
            // The filter sees the caller's raw tag before buildTag changes it, so filter entries
            // must match the unprefixed names.
            boolean result = !LogFilter.getInstance().isFiltered(tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414393354L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    // 记录错误日志
    public static void error(String tag, Throwable tr) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            // A throwable without a message goes to printStackTrace on standard error instead of
            // through Log, so the tag is not used. A null tr throws here.
            String msg = tr.getMessage();
            if (msg == null) {
                tr.printStackTrace();
            } else {
                // Delegating runs shouldLog again inside errorToFile. It gives the same answer
                // unless the flag or the filter changes between the two calls.
                error(tag, msg);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 记录错误日志
    public static void errorToFile(String tag, String msg, boolean writeToFile) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            // The tag is rebuilt only after the filter check. From here on, both Log and the file
            // line see the rebuilt tag.
            tag = buildTag(tag);
            // A null message is dropped entirely, even when writeToFile is true.
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393354L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            Log.e(tag, msg);
            if (writeToFile) {
                // Each file line is a decoded lead-in, then the tag, a decoded separator and the
                // message, ending with CRLF.
                FileUtil.appendToFile(Config.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void error(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        // Logcat only. Use errorToFile with true to also append to the log file.
        errorToFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 记录信息日志
    public static void infoToFile(String tag, String msg, boolean writeToFile) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393354L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_LOG_LENGTH) {
                // Logs the first 4000 characters and removes them, repeating until at most 4000
                // remain; the call after the loop prints the rest. For example, 9500 characters
                // give entries of 4000, 4000 and 1500, while exactly 4000 characters give a single
                // entry.
                for (; msg.length() > MAX_LOG_LENGTH; msg = msg.substring(MAX_LOG_LENGTH)) {
                    Log.i(tag, msg.substring(0, MAX_LOG_LENGTH));
                }
            }
            Log.i(tag, msg);
            if (writeToFile) {
                FileUtil.appendToFile(Config.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void info(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        // Logcat only. File output needs infoToFile with true.
        infoToFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void debug(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393354L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Uses the same 4000-character chunking as infoToFile. There is no file output for
            // debug messages.
            if (msg.length() > MAX_LOG_LENGTH) {
                for (; msg.length() > MAX_LOG_LENGTH; msg = msg.substring(MAX_LOG_LENGTH)) {
                    Log.d(tag, msg.substring(0, MAX_LOG_LENGTH));
                }
            }
            Log.d(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = buildTag(tag);
            // With a null message the throwable is not logged either, because the method returns
            // before any Log call.
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393354L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The message and the throwable go out as one entry, without length splitting.
            Log.d(tag, msg, throwable);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void warn(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393354L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Warnings are written whole, with no chunking at MAX_LOG_LENGTH.
            Log.w(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void verbose(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393354L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_LOG_LENGTH) {
                for (; msg.length() > MAX_LOG_LENGTH; msg = msg.substring(MAX_LOG_LENGTH)) {
                    Log.v(tag, msg.substring(0, MAX_LOG_LENGTH));
                }
            }
            Log.v(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty tag gets a decoded default. A tag that already starts with TAG_PREFIX is
     * returned unchanged. Any other tag gets a decoded prefix put in front.
     */
    private static String buildTag(String tag) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414393354L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultTag;
        }
        if (tag.startsWith(TAG_PREFIX)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414393354L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String prefixedTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefixedTag;
    }

    // 创建 LogWriter 实例并返回
    public static LogWriter forTag(String tag) {
        long startTime = System.currentTimeMillis();
        // Creates a new writer on every call, with no caching. Writers made for the same tag share
        // one file name, so they append to the same file.
        LogWriter writer = new LogWriter(tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return writer;
    }
}

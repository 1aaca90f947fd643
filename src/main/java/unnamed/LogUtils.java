package unnamed;

/**
 * {@link Logger} under the name the GDT loaders log with.
 */
public class LogUtils extends Logger {

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}

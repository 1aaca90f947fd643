package unnamed;

/**
 * {@link Logger} with the ad loaders' load, event and bidding lines.
 */
public class AdLog extends Logger {

    public static void logLoad(String tag, String msg) {
        info(tag, msg);
    }

    public static void logEvent(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logBidding(String tag, String msg) {
        debug(tag, msg);
    }
}

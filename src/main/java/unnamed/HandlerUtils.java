package unnamed;

/**
 * Main-thread and background execution under the names the app's callers use; the work is
 * {@link ThreadDispatcher}'s.
 */
public class HandlerUtils extends ThreadDispatcher {

    /** runs at once when on the main thread, else posts to it */
    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable, false);
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, false);
    }

    public static void runOnMain(Runnable runnable) {
        runOnMainThread(runnable, false);
    }

    public static void runOnMain(Runnable runnable, boolean post) {
        runOnMainThread(runnable, post);
    }

    public static void runOnUiThread(Runnable runnable, boolean post) {
        runOnMainThread(runnable, post);
    }

    public static void post(Runnable runnable, boolean immediately) {
        runOnMainThread(runnable, !immediately);
    }

    /** always posts to the main thread */
    public static void postOnUiThread(Runnable runnable) {
        post(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayed) {
        postDelayed(runnable, delayed);
    }

    public static void runInBackground(Runnable runnable) {
        postBackground(runnable);
    }

    public static void runOnWorkerThread(Runnable runnable) {
        postBackground(runnable);
    }
}

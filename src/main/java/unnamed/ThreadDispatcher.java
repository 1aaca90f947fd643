/*
 * Routes tasks to the main thread, to a lazily started background HandlerThread, or to the
 * CachedExecutor pool. All handlers live in static fields shared across the process and are
 * created on first need. Immediate background work goes to the pool, while delayed background work
 * goes to the HandlerThread. As a result, removeBackground can cancel only tasks from
 * postBackgroundDelayed. The remove methods do nothing before their handler exists, since nothing
 * can have been posted to it yet.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class ThreadDispatcher {

    /**
     * Created either by the double-checked block in runOnMainThread or by ensureMainHandler; both
     * hold the ThreadDispatcher.class monitor, so only one Handler is ever made.
     */
    private static Handler mainHandler;
    private static Handler backgroundHandler;
    /**
     * Started on the first delayed background post; this class never quits it.
     */
    private static HandlerThread backgroundThread;

    public static void runOnMainThread(Runnable runnable,boolean post) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long end = System.currentTimeMillis();
            if(end - start > 1682414393356L){
                System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (mainHandler == null) {
            synchronized (ThreadDispatcher.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // Runs inline only when already on the main thread and not forced to post. Called from the
        // main thread with post=false, the task finishes before this returns; from any other
        // thread it is always queued.
        if (Looper.myLooper() == Looper.getMainLooper()&&!post) {
            runnable.run();
        } else {
            // When called on the main thread with post=true, the task runs after the current
            // message finishes, not inside the caller.
            mainHandler.post(runnable);
        }
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always queues, even on the main thread, so the task never runs inside the caller's stack.
     */
    public static void post(Runnable runnable) {
        long start = System.currentTimeMillis();
        runOnMainThread(runnable,true);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The delay is in milliseconds; Handler treats a negative delay as zero.
     */
    public static void postDelayed(Runnable runnable, long delayed) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long end = System.currentTimeMillis();
            if(end - start > 1682414393356L){
                System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayed);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static synchronized void ensureMainHandler() {
        long start = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postBackground(Runnable runnable) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long end = System.currentTimeMillis();
            if(end - start > 1682414393356L){
                System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Tasks here may run in parallel on pool threads, and they can't be cancelled with
        // removeBackground.
        CachedExecutor.execute(runnable);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postBackgroundDelayed(Runnable runnable, long delayed) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long end = System.currentTimeMillis();
            if(end - start > 1682414393356L){
                System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // All delayed background tasks share the one HandlerThread, so they run one after another
        // in order of their due times.
        ensureBackgroundHandler();
        backgroundHandler.postDelayed(runnable, delayed);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void ensureBackgroundHandler() {
        long start = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (ThreadDispatcher.class) {
                if (backgroundHandler == null) {
                    backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // getLooper returns null for a thread that isn't alive, so start must come
                    // first; once the thread is started, getLooper waits until its Looper exists.
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeBackground(Runnable runnable) {
        long start = System.currentTimeMillis();
        if (runnable != null && backgroundHandler != null) {
            // Drops only pending posts of this exact Runnable instance; a task that is already
            // running is unaffected.
            backgroundHandler.removeCallbacks(runnable);
            long end = System.currentTimeMillis();
            if(end - start > 1682414393356L){
                System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeMain(Runnable runnable) {
        long start = System.currentTimeMillis();
        if (runnable != null && mainHandler != null) {
            // Same rule as removeBackground: only queued posts of this instance are dropped.
            mainHandler.removeCallbacks(runnable);
            long end = System.currentTimeMillis();
            if(end - start > 1682414393356L){
                System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

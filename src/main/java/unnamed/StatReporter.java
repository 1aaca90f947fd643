/*
 * Records stat events through a StatCacheWorker and schedules delayed checks on a dedicated
 * handler thread. record hands the event and a size check to the worker, then calls
 * onStateChanged. onStateChanged posts this runnable 15 seconds out unless the scheduled flag
 * shows one is already pending. run clears that flag and asks the worker for a check. The
 * constructor requests a flush and an init check, then schedules the first run; cancelPending
 * removes a pending run and drops the handler.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class StatReporter implements Runnable, StatRecorder, StateListener {

    private final StatCacheWorker queue;
    /**
     * True from posting a run until that run starts; it is written by callers and by the handler
     * thread, hence volatile.
     */
    private volatile boolean scheduled;
    private Handler handler;
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    private static final int MAX_BATCH_SIZE = 20;

    /**
     * The handler must exist before onStateChanged, which posts to it; the worker receives this
     * instance alongside the callback.
     */
    public StatReporter(JsonResultCallback callback) {
        queue = new StatCacheWorker(callback, this);
        handler = StatJsonUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        queue.sendFlush();
        queue.sendCheck(STATE_INIT);
        onStateChanged(STATE_INIT);
    }

    @Override
    public void record(String eventName, JSONObject content) {
        long start = System.currentTimeMillis();
        // Each event is followed by a check with MAX_BATCH_SIZE and a scheduling request, so a
        // burst of records shares one pending run.
        queue.sendEvent(eventName, content);
        queue.sendCheck(MAX_BATCH_SIZE);
        onStateChanged(STATE_EVENT);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393291L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        queue.requestCheck();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393291L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        // Cleared before the check so that a state change during or after it can post the next
        // run.
        scheduled = false;
        queue.requestCheck();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393291L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStateChanged(int state) {
        long start = System.currentTimeMillis();
        StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        // An already pending run absorbs this change; only the first change after a run schedules
        // a new one.
        if (scheduled) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1682414393291L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduled = true;
        StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        handler.postDelayed(this, FLUSH_DELAY_MS);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393291L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void submit(JSONObject object) {
        long start = System.currentTimeMillis();
        queue.sendBatch(object);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393291L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelPending() {
        long start = System.currentTimeMillis();
        // Only a pending run is removed. scheduled then stays true, so later onStateChanged calls
        // return early and never reach the now null handler.
        if (scheduled && null != handler) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393291L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

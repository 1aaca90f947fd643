/*
 * Counts foreground usage time in milliseconds and keeps it in secondary SpHelper preferences.
 * onResume starts a session and onPause ends it. While a session runs, a background handler thread
 * adds and saves a full minute each minute, and stopping adds whatever part of a minute is left
 * over. getElapsedTime adds the running part to the saved total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements TimerControl, Runnable {
    private static final String KEY_TOTAL_DURATION;
    /**
     * Length of one tick: 60,000 ms.
     */
    private static final int INTERVAL_MS = 60 * 1000;
    static {
        KEY_TOTAL_DURATION = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    private long startTime;
    private long totalDuration;
    private TimerHandler handler;

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * Ticks run on this background HandlerThread, not on the caller's thread; the saved total is
     * loaded once here.
     */
    private UsageTimer() {
        HandlerThread handlerThread =
            new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        this.handler = new TimerHandler(handlerThread.getLooper());
        this.totalDuration = SpHelper.getSecondaryPrefs(AppHelper.getApplication())
            .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    private static class InstanceHolder {
        private static final UsageTimer INSTANCE = new UsageTimer();
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long getElapsedTime() {
        long currentDuration = 0;

        // A startTime of 0 means no session is running; otherwise the running part is added, so a
        // saved 120,000 plus 15,000 running gives 135,000.
        if (startTime != 0) {
            currentDuration = SystemClock.uptimeMillis() - startTime;
        }
        return SpHelper.getSecondaryPrefs(AppHelper.getApplication()).getLong(KEY_TOTAL_DURATION, 0L) + currentDuration;
    }

    @Override
    public void onResume() {
        startTimer();
    }

    @Override
    public void startTimer() {
        startTime = SystemClock.uptimeMillis();
        // Each start posts a single tick; run posts the next one by calling startTimer again.
        handler.postDelayed(this, INTERVAL_MS);
    }

    @Override
    public void onPause() {
        stopTimer();
    }

    @Override
    public void stopTimer() {
        if (startTime != 0) {
            long currentDuration = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Full minutes were already saved by run, which restarts startTime at every tick. For
            // example, stopping 90 s after resume adds 60,000 at the tick and then 30,000 here,
            // for a total of 90,000.
            if (currentDuration < INTERVAL_MS) {
                accumulate(currentDuration);
            }
        }
        // Removes the pending tick so that no minute is counted after the pause.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Cleared before the minute is saved, then set again by startTimer, so each tick counts
        // exactly 60,000.
        startTime = 0;
        accumulate(INTERVAL_MS);
        startTimer();
    }

    private void accumulate(long currentDuration) {
        SpHelper spHelper = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        // Adds to the in-memory total and then writes and commits it, so every tick and every stop
        // is saved at once.
        totalDuration += currentDuration;
        spHelper.putLong(KEY_TOTAL_DURATION, totalDuration);
        spHelper.commit();
    }
}

/*
 * Counts how often one activity, matched by its canonical class name, is shown each calendar day,
 * and times each visit, keeping the count and its day of year in a preferences store.
 * onTargetActivityShown adds one to the count. The first onPageEntered for the target builds the
 * timer and schedules PeriodicTask, and entering a page starts the visit clock in lastShowTime.
 * onPageExited measures the visit and, for exit code 0, marks a pending reset and runs the timer's
 * task. Each task run saves the counters and submits a SessionReport, then posts refreshRunnable,
 * which clears or restarts lastShowTime. The lifecycle callbacks and the task share every mutable
 * field.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.common.SessionReport;

import java.util.Calendar;

public class AdDisplayLimiter {

    /**
     * isExcludedActivity matches these entries as substrings of an activity's simple class name;
     * with the array empty, no activity is excluded.
     */
    public static final String EXCLUDED_ACTIVITIES[] = {

    };

    /**
     * The first task run comes 60000 ms (one minute) after scheduling, then every 180000 ms (three
     * minutes).
     */
    private static final int INITIAL_DELAY_MS = 60000;
    private static final int PERIOD_MS = 180000;
    public static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String KEY_COUNT = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String KEY_DAY = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * dailyCount only holds for the day in dayOfYear; saveCounters stores the two together so they
     * stay paired.
     */
    private int dailyCount;
    private int dayOfYear;
    /**
     * Set by an exit with code 0 so the next onRefresh clears lastShowTime instead of restamping
     * it.
     */
    private boolean pendingReset;
    /**
     * Epoch milliseconds when the current visit began; 0 means no visit is being timed, and
     * onPageEntered uses that to decide whether to start one.
     */
    private long lastShowTime;
    /**
     * Milliseconds since lastShowTime at the last measurement; updateStartTime sets it back to 0.
     */
    private long sessionDuration;
    private SharedPrefs prefs;
    /**
     * Stays null until the target activity is first entered; being non-null is the "running" test
     * in isTimerRunning.
     */
    private AdRefreshTimer timer;
    private final String activityName;
    private final Runnable refreshRunnable;

    private class PeriodicTask implements Runnable {
        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            reportSession();
            // Posted only after reportSession has read the duration, so the report covers the
            // whole period before the clock is reset.
            ThreadDispatcher.post(refreshRunnable);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392777L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
    public AdDisplayLimiter(String targetActivity) {
        activityName = targetActivity;
        // Built once so every task run posts the same Runnable that calls onRefresh.
        refreshRunnable = () -> onRefresh();
        lastShowTime = 0;
        sessionDuration = 0;
        pendingReset = false;
        // Loads the persisted counters so the daily count carries over when a new instance is made
        // on the same day.
        loadCounters();
    }

    private void onRefresh() {
        long startTime = System.currentTimeMillis();
        Logger.info(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        updateStartTime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Rolls the count over on a day change. For example, a stored day 45 with count 7, read on day
     * 46, becomes count 0 and day 46.
     */
    private void loadCounters() {
        long startTime = System.currentTimeMillis();
        prefs = new SharedPrefs(AdContextHolder.getContext(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // These keys must match the ones written in saveCounters, or the values read back won't be
        // the ones saved.
        dailyCount = prefs.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        dayOfYear = prefs.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != today) {
            dailyCount = 0;
            dayOfYear = today;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void onTargetActivityShown(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392778L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Each showing of the target adds one, or restarts at 1 on a new day, and is saved at
        // once.
        updateDailyCount(true);
        saveCounters();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * On the same day the count grows only when isActive is true. A day change restarts it at 1
     * whatever isActive is, so a report on a new day sends a count of 1.
     */
    private void updateDailyCount(boolean isActive) {
        long startTime = System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == currentDay) {
            if (isActive) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            dayOfYear = currentDay;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void saveCounters() {
        long startTime = System.currentTimeMillis();
        prefs.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), dailyCount);
        prefs.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), dayOfYear);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    private boolean isTimerRunning() {
        long startTime = System.currentTimeMillis();
        boolean running = timer != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return running;
    }
    public void onPageEntered(Activity activity, int startActivity) {
        long startTime = System.currentTimeMillis();
        // The timer is created at most once per instance, and only for the target activity. After
        // that, entering any activity goes through the timing branch below.
        if (timer == null && isTargetActivity(activity)) {
            timer = new AdRefreshTimer();
            timer.schedule(new PeriodicTask(), INITIAL_DELAY_MS, PERIOD_MS);
            Logger.info(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        if (isTimerRunning()) {
            String tag = LOG_TAG;
            Logger.info(tag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // A visit is already being timed, so only the duration is refreshed and the start time
            // is kept.
            if (lastShowTime != 0) {
                sessionDuration = getElapsedTime();
                Logger.info(tag, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSessionSeconds() + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                String className = activity.getClass().getSimpleName();
                // Starts a new visit clock unless the entered activity's simple name contains an
                // excluded entry.
                if (!isExcludedActivity(className)) {
                    lastShowTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.start();
                    }
                    Logger.info(tag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                } else {
                    Logger.warn(tag, StringDecoder.decode(new byte[] {}, new byte[] {}) + className);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void onPageExited(Activity activity, int exitedActivity) {
        long startTime = System.currentTimeMillis();
        if (!isTimerRunning()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392778L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // For example, lastShowTime 10000 and now 70000 give 60000 ms, logged as 60 seconds.
        sessionDuration = getElapsedTime();
        // Only exit code 0 triggers the reset and immediate task run; other codes just log the
        // duration.
        if (exitedActivity == 0) {

            if (isExcludedActivity(activity.getClass().getSimpleName())) {
                Logger.warn(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + activity.getClass().getSimpleName());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414392778L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }

            Logger.info(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Set before timer.runTask, so the refresh that follows clears lastShowTime to 0 and
            // the next onPageEntered begins a fresh visit.
            pendingReset = true;
            timer.runTask();
        }
        Logger.info(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSessionSeconds() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    private boolean isExcludedActivity(String className) {
        long startTime = System.currentTimeMillis();
        for (String excluded : EXCLUDED_ACTIVITIES) {
            // Substring test: an entry "Splash" would match a class named "SplashActivity".
            if (className.contains(excluded)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414392778L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }
    /**
     * The duration is measured before the counters are saved and reported. The clock itself is
     * reset later, by the posted refresh.
     */
    private void reportSession() {
        long startTime = System.currentTimeMillis();
        sessionDuration = getElapsedTime();
        // Passes false so a report never adds to the count, though it still rolls the count over
        // on a new day.
        updateDailyCount(false);
        saveCounters();
        CachedExecutor.execute(new SessionReport(sessionDuration, dailyCount));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    private boolean isTargetActivity(Activity activity) {

        long startTime = System.currentTimeMillis();
        // Exact match on the fully qualified canonical name, so activityName must be given in that
        // form and subclasses don't match.
        boolean isMatch = activity.getClass().getCanonicalName().equals(activityName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return isMatch;
    }

    private void updateStartTime() {
        long startTime = System.currentTimeMillis();
        // After an exit with code 0 the clock is stopped (0). Otherwise a new period starts now,
        // and sessionDuration is cleared in both cases.
        if (pendingReset) {
            pendingReset = false;
            lastShowTime = 0;
        } else {
            lastShowTime = System.currentTimeMillis();
        }
        sessionDuration = 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    private int getSessionSeconds() {
        long startTime = System.currentTimeMillis();
        // Integer division truncates: 59999 ms gives 59 seconds.
        int seconds = (int) (sessionDuration / 1000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return seconds;
    }
    private long getElapsedTime() {
        long startTime = System.currentTimeMillis();
        // When lastShowTime is 0 this returns the whole current epoch time in milliseconds rather
        // than a visit length.
        long elapsed = System.currentTimeMillis() - lastShowTime;
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1682414392778L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return elapsed;
    }
}

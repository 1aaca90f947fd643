/*
 * Wraps AlarmManager so callers can schedule one-shot or repeating alarms by integer request code
 * and get a callback when each fires. Scheduling builds a broadcast PendingIntent whose action is
 * this instance's action and whose extra carries the request code, hands it to AlarmManager, and
 * records an AlarmEntry in the shared entries map. The inner receiver, registered in the
 * constructor for that same action, looks the code up in entries, drops one-shot entries or
 * re-arms repeating ones, then runs the callback. cancel and cancelAll remove entries and cancel
 * their PendingIntents.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    /**
     * Matches the default the receiver passes to getIntExtra when the request-code extra is
     * absent.
     */
    public static final int INVALID_ID = -1;

    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Live alarms keyed by request code; scheduling a code again replaces its entry, and
     * isScheduled is answered from this map alone.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<AlarmEntry>();
    private Context context;
    private static final String EXTRA_REQUEST_CODE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private String action;

    /**
     * The receiver is registered here, so broadcasts for the action can arrive as soon as
     * construction finishes.
     */
    public AlarmScheduler(Context context, String str) {
        this.context = context;
        alarmManager = context.getSystemService(AlarmManager.class);
        receiver = new AlarmReceiver();
        this.action = str;
        registerReceiver();
    }

    private void registerReceiver() {
        long mark = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // From Android 13 a context-registered receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        long sub = System.currentTimeMillis() - mark;
        if (sub > 1682414393116L) {
            System.out.println(sub + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Cancels every recorded PendingIntent before clearing the map, so no alarm stays armed
     * without an entry to dispatch it.
     */
    public void cancelAll() {
        long mark = System.currentTimeMillis();
        for (int i = 0; i < entries.size(); i++) {
            AlarmEntry entry = entries.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        entries.clear();
        long sub = System.currentTimeMillis() - mark;
        if (sub > 1682414393116L) {
            System.out.println(sub + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Schedule an alarm
     *
     * @param requestCode a code to identify the alarm
     * @param delayMillis delay in millis that the alarm should be delayed
     * @param isRtc       If true the alarm wakes the device up,
     *                    otherwise it is delivered when the device is next awake.
     * @param callback    a callback to run when the alarm fires
     */
    public void scheduleAlarm(int requestCode, long delayMillis, boolean isRtc,
                              AlarmCallback callback) {
        long mark = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long sub = System.currentTimeMillis() - mark;
            if (sub > 1682414393116L) {
                System.out.println(sub + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw e;
        }

        try {

            // The action routes the broadcast to this instance's receiver, and the extra lets it
            // find the matching entry.
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode);

            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // PendingIntents with the same request code and an equal intent are the same
            // PendingIntent, so rescheduling a code replaces its earlier alarm in AlarmManager
            // rather than adding a second one.
            PendingIntent operation = PendingIntent.getBroadcast(
                    context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(operation, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The trigger time is absolute wall-clock time, e.g. now=1000000 with
            // delayMillis=300000 fires at 1300000.
            long futureNum = System.currentTimeMillis() + delayMillis;
            int alarmType = isRtc ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(alarmType, futureNum, operation);
            // The entry is stored only after AlarmManager accepts the alarm; if any step throws,
            // the catch below leaves the map unchanged and isScheduled stays false for this code.
            entries.put(requestCode, new AlarmEntry(operation, callback, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long sub = System.currentTimeMillis() - mark;
        if (sub > 1682414393116L) {
            System.out.println(sub + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Schedule an repeating alarm
     *
     * @param requestCode    a code to identify the alarm
     * @param delayMillis    delay in millis that the alarm should be delayed
     * @param intervalMillis time in millis between triggers
     * @param isRtc          If true the alarm is recorded as a wake-up alarm,
     *                       otherwise as a non-wake-up alarm.
     * @param callback       a callback to run when the alarm fires
     */
    public void scheduleRepeating(int requestCode, long delayMillis, long intervalMillis,
                                  boolean isRtc, AlarmCallback callback) {
        long mark = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long sub = System.currentTimeMillis() - mark;
            if (sub > 1682414393116L) {
                System.out.println(sub + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw e;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent operation = PendingIntent.getBroadcast(
                    context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(operation, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long futureNum = System.currentTimeMillis() + delayMillis;
            int alarmType = isRtc ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // On API 23+ only the first trigger is set here, and the receiver re-arms it from the
            // fire time using the stored interval.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setExactAndAllowWhileIdle fires only once, so the receiver schedules it again
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        futureNum, operation);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // setWindow is available from API19, delivery may be delayed
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP,
                        futureNum, intervalMillis, operation);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, futureNum, intervalMillis, operation);
            }
            // The stored interval is what the receiver uses to compute each next trigger on API
            // 23+.
            entries.put(requestCode, new AlarmEntry(operation, callback, true, alarmType, intervalMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long sub = System.currentTimeMillis() - mark;
        if (sub > 1682414393116L) {
            System.out.println(sub + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Unknown request codes are ignored, so cancelling twice has no effect the second time.
     */
    public void cancel(int requestCode) {
        long mark = System.currentTimeMillis();
        AlarmEntry entry = entries.get(requestCode);
        if (null != entry) {
            alarmManager.cancel(entry.pendingIntent);
            entries.remove(requestCode);
        }
        long sub = System.currentTimeMillis() - mark;
        if (sub > 1682414393116L) {
            System.out.println(sub + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public boolean isScheduled(int requestCode) {
        long mark = System.currentTimeMillis();
        boolean ret = (entries.get(requestCode) != null);
        long sub = System.currentTimeMillis() - mark;
        if (sub > 1682414393116L) {
            System.out.println(sub + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public interface AlarmCallback {

        void onAlarm(int requestCode);
    }

    /**
     * Per-alarm record; pendingIntent is the handle cancel passes to AlarmManager, and repeating
     * and intervalMillis decide what the receiver does after a trigger.
     */
    private class AlarmEntry {

        AlarmCallback callback;
        PendingIntent pendingIntent;
        boolean repeating;
        int alarmType;
        long intervalMillis;

        AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int alarmType, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.intervalMillis = intervalMillis;
        }
    }

    /**
     * Dispatches triggers for this scheduler's action to the callbacks recorded in entries.
     */
    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long mark = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (AlarmScheduler.this.action.equals(action)) {
                // A missing extra yields -1, which finds no entry unless an alarm was scheduled
                // under that code.
                int requestCode = intent.getIntExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), -1);
                AlarmEntry entry = entries.get(requestCode);
                if (null != entry) {
                    // A one-shot entry is removed before its callback runs, so isScheduled already
                    // returns false inside the callback and the callback can schedule the same
                    // code again.
                    if (!entry.repeating) { // Schedule alarm once
                        entries.remove(requestCode);
                    } else {
                        try {
                            // The next trigger is counted from this delivery, e.g. a 1500000 ms
                            // interval delivered at 1300000 re-arms for 2800000; failures here are
                            // swallowed so the callback still runs.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Re scheduling new alarm for next trigger
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + entry.intervalMillis, entry.pendingIntent);
                            }
                        } catch (Throwable t) {
                        }
                    }
                    // Runs for both kinds of alarm after the entry has been removed or re-armed.
                    entry.callback.onAlarm(requestCode);
                }
            }

            long sub = System.currentTimeMillis() - mark;
            if (sub > 1682414393115L) {
                System.out.println(sub + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}

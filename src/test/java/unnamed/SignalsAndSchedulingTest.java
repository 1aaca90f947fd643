/*
 * Unit checks for small helpers. They cover CountDownSignal counting each id once,
 * ExposureRecorder dropping repeats and empty ids, a chain of AbstractChainHandler steps,
 * AlarmScheduler and its registry, and ThreadDispatcher's main-thread work. The alarm tests fire
 * alarms through ShadowAlarmManager and idle the main looper so callbacks run. The dispatcher test
 * advances the looper clock to release posted work.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SignalsAndSchedulingTest {

    @Test
    public void countDownSignalCountsEachIdOnce() throws Exception {
        // Two ids are needed; marking id 1 twice counts once, so the first await still times out
        // after 10 ms and returns false.
        CountDownSignal signal = new CountDownSignal(2);
        signal.markDone(1);
        signal.markDone(1);
        assertFalse(signal.awaitTimeout(10, TimeUnit.MILLISECONDS));
        signal.markDone(2);
        // Marking id 2 completes the count, so the await returns true.
        assertTrue(signal.awaitTimeout(10, TimeUnit.MILLISECONDS));
    }

    @Test
    public void exposureRecorderKeepsDistinctNonEmptyIds() {
        ExposureRecorder recorder = ExposureRecorder.getInstance();
        recorder.record("ad-1");
        recorder.record("ad-1");
        recorder.record("");
        assertTrue(recorder.isRecorded("ad-1"));
        assertFalse(recorder.isRecorded(""));
        // A frequency of 1 shows that the second record of ad-1 was dropped.
        assertEquals(1, Collections.frequency(recorder.getIds(), "ad-1"));
    }

    /**
     * A chain step that adds its own name to seen on each canHandle and accepts only json equal to
     * that name.
     */
    static class Step extends AbstractChainHandler {
        final String takes;
        final List<String> seen;

        Step(String takes, List<String> seen) {
            this.takes = takes;
            this.seen = seen;
        }

        @Override
        public boolean canHandle(Context context, String json) {
            seen.add(takes);
            return takes.equals(json);
        }
    }

    @Test
    public void chainPassesOnUntilOneHandles() {
        List<String> seen = new ArrayList<>();
        Step first = new Step("a", seen);
        first.setNext(new Step("b", seen));
        // Step a declines "b" and passes it on, and step b takes it, so both names are seen in
        // order.
        assertTrue(first.handle(null, "b"));
        assertEquals("[a, b]", seen.toString());
        // "c" matches no step, and the end of the chain returns false.
        assertFalse(first.handle(null, "c"));
    }

    @Test
    public void alarmsFireTheirCallbackOnceOrRepeat() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        AlarmSchedulerRegistry registry = AlarmSchedulerRegistry.getInstance(context);
        assertSame(registry.getScheduler("beat"), registry.getScheduler("beat"));
        assertNull(registry.getScheduler(""));
        // the registry keeps the first context it gets, so this test's alarms use their own scheduler
        AlarmScheduler scheduler = new AlarmScheduler(context, "vipgift.test.ALARM");
        List<Integer> fired = new ArrayList<>();
        // Codes 7 and 4 are what the callbacks receive and what isScheduled and cancel take.
        scheduler.scheduleAlarm(7, 1000, true, fired::add);
        scheduler.scheduleRepeating(4, 1000, 5000, true, fired::add);
        // Copied before firing, so the loop does not read the shadow's list while firing changes
        // it.
        List<ShadowAlarmManager.ScheduledAlarm> due = new ArrayList<>(alarms.getScheduledAlarms());
        assertEquals(2, due.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : due) {
            alarms.fireAlarm(alarm);
        }
        // The callbacks run only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fired.size());
        assertFalse(scheduler.isScheduled(7));
        assertTrue(scheduler.isScheduled(4));
        // the repeating one is set again for its next turn
        assertEquals(1, alarms.getScheduledAlarms().size());

        scheduler.cancel(4);
        assertFalse(scheduler.isScheduled(4));
    }

    @Test
    public void cancelAllUnschedulesEveryAlarm() {
        AlarmScheduler scheduler = new AlarmScheduler(RuntimeEnvironment.getApplication(), "vipgift.test.CANCEL");
        scheduler.scheduleAlarm(7, 1000, true, code -> { });
        scheduler.scheduleRepeating(4, 1000, 5000, true, code -> { });
        // cancelAll clears the one-shot and the repeating alarm alike.
        scheduler.cancelAll();
        assertFalse(scheduler.isScheduled(7));
        assertFalse(scheduler.isScheduled(4));
    }

    @Test
    public void mainThreadWorkRunsInlineOrWaitsForTheLooper() {
        List<String> ran = new ArrayList<>();
        // Runs inline, as the check below shows "now" before the looper has been idled.
        ThreadDispatcher.runOnMainThread(() -> ran.add("now"), false);
        ThreadDispatcher.post(() -> ran.add("posted"));
        Runnable dropped = () -> ran.add("dropped");
        // Posted with a delay and removed before the looper runs, so it never runs.
        ThreadDispatcher.postDelayed(dropped, 1000);
        ThreadDispatcher.removeMain(dropped);
        assertEquals("[now]", ran.toString());
        // Two seconds of looper time pass the 1000 ms delay, so only the removal keeps "dropped"
        // out of the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[now, posted]", ran.toString());
    }
}

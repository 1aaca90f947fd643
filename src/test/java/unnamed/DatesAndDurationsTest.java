/*
 * Checks formatting and time helpers against Robolectric's controllable clock. Durations split
 * into day, hour, minute and second counts, and dates format by pattern and locale. A day count
 * crosses a daylight-saving change, SplitTimer clamps its stage times, and InstallRecord expires
 * after three days. The timer and expiry cases advance ShadowSystemClock instead of sleeping.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.base.utils.date.DurationFormat;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DatesAndDurationsTest {

    @Test
    public void durationSplitsIntoDaysHoursMinutesSeconds() {
        // the unit words between the numbers are hidden text, "" here
        assertEquals("1234", DurationFormat.formatDuration(93_784_000L));
        // The two dates are 3,600,000 ms apart, which is 0 days, 1 hour, 0 minutes and 0 seconds;
        // the zero day is still written.
        assertEquals("0100", DurationFormat.formatDuration(new Date(5_000L), new Date(3_605_000L)));
    }

    @Test
    public void datesFormatWithTheGivenPatternAndLocale() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 7, 8, 9);
        assertEquals("2024-03-05 07:08:09", DateFormatUtil.formatMillis(c.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
        assertEquals("Mar 05", DateFormatUtil.formatWithPatternAndLocale(c.getTime(), "MMM dd", Locale.US));
        // a pattern SimpleDateFormat refuses gives "" and is not kept
        assertEquals("", DateFormatUtil.formatMillis(c.getTimeInMillis(), "qq"));
    }

    @Test
    public void onePatternFormatsInEachLocaleAskedFor() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5);
        assertEquals("March", DateFormatUtil.formatWithPatternAndLocale(c.getTime(), "MMMM", Locale.US));
        assertEquals("mars", DateFormatUtil.formatWithPatternAndLocale(c.getTime(), "MMMM", Locale.FRANCE));
    }

    @Test
    public void daysBetweenCountsTheDayThatLosesAnHour() throws InterruptedException {
        TimeZone zone = TimeZone.getDefault();
        // In New York, 2024-03-10 has only 23 hours, so the span is 47 hours, yet two days are
        // expected.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        int[] days = {0};
        // a new thread: DateHelper keeps one formatter a thread, made in the zone of its first use
        Thread t = new Thread(() -> days[0] = DateHelper.daysBetween("2024-03-09", "2024-03-11"));
        t.start();
        t.join();
        // The zone is restored before the assertion, so a failing check cannot leave later tests
        // in New York time.
        TimeZone.setDefault(zone);
        assertEquals(2, days[0]);
    }

    @Test
    public void splitTimerStagesNeverGoNegative() {
        SplitTimer t = new SplitTimer();
        t.markBase();
        t.markAlphaEnd();
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        t.markAlphaStart();
        // Alpha ended 100 ms before it started, so the duration reads 0 rather than -100.
        assertEquals(0, t.getAlphaDuration());
        t.markBetaStart();
        ShadowSystemClock.advanceBy(Duration.ofMillis(30));
        t.markBetaEnd();
        assertEquals(30, t.getBetaDuration());
        // theta runs from the base to theta start, or to theta end when there is no start yet
        t.markThetaEnd();
        assertEquals(130, t.getThetaDuration());
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        t.markThetaStart();
        assertEquals(150, t.getThetaDuration());
    }

    @Test
    public void installRecordExpiresAfterThreeDays() {
        InstallRecord r = new InstallRecord();
        long threeDays = 3 * 24 * 3600_000L;
        // Three days is 259,200,000 ms: a click one minute short of that has not expired, and one
        // a second past it has.
        r.setClickTime(System.currentTimeMillis() - threeDays + 60_000L);
        assertFalse(r.isExpired());
        r.setClickTime(System.currentTimeMillis() - threeDays - 1_000L);
        assertTrue(r.isExpired());
    }
}

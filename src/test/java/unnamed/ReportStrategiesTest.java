/*
 * Checks that revenue reporting stops once attribution is over a day old. The heartbeat test
 * starts the activated state and ReportHeartbeat, fires its alarm, and counts report requests of
 * type STRATEGY_ID_SC. It then moves the stored attribution time back and fires again, expecting
 * no new ones. The revenue test reports twice through AccumulativeEcpmStrategy and gets running
 * totals, then gets no value once attribution is old. attributedOverADayAgo is the step both tests
 * share.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;

import com.syvetor.backend.StatsBackend;
import com.syvetor.backend.BackendServer;
import com.syvetor.backend.RecordedRequest;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StartScreens;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.ThemeDBManager;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/** The periodic revenue report (ReportHeartbeat → ReportManager) and the 24-hour rule of its strategies, from the
 * user's attribution at the device's activation. */
@RunWith(RobolectricTestRunner.class)
public class ReportStrategiesTest {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** the user as attributed a day and a second ago (the account's attribution time, kept by the app) */
    private static void attributedOverADayAgo(Application app) {
        // Stores now minus DAY minus 1000 ms, an attribution 86,401,000 ms ago, one second past
        // the 24 hours.
        SpHelper.getTertiaryPrefs(app).putLong("account_attribution_time", System.currentTimeMillis() - DAY - 1000).commit2();
    }

    /**
     * Counts only requests to the report path whose JSON body has type STRATEGY_ID_SC; other types
     * on the same path are skipped. A body without a type throws.
     */
    private static int clickReports(BackendServer server) throws Exception {
        int count = 0;
        for (RecordedRequest r : server.requests(ThemeDBManager.REPORT_PATH)) {
            if (new JSONObject(r.body).getInt("type") == ReportTypes.STRATEGY_ID_SC) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void heartbeatTicksReportClicksOnlyWithinADayOfAttribution() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StatsBackend backend = new StatsBackend(app)) {
            StartScreens.startActivated();
            ReportHeartbeat.start();
            ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            // Measured against the test's own clock, so the check allows a one-minute range rather
            // than an exact value.
            long delay = alarm.getTriggerAtMs() - System.currentTimeMillis();
            assertTrue(delay > 4 * 60 * 1000 && delay <= 5 * 60 * 1000);

            // Sending the alarm's PendingIntent runs one heartbeat tick, and idling runs its
            // main-thread work.
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            // Waits for at least one report request, then 500 ms more, so the tick's later
            // requests are counted too.
            backend.await(ThemeDBManager.REPORT_PATH, 1);
            Thread.sleep(500);
            int reported = clickReports(backend.server);
            assertTrue(reported > 0);

            attributedOverADayAgo(app);
            // The tick scheduled its next alarm, so there is again a next alarm to fire.
            alarms.getNextScheduledAlarm().operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(500);
            // The count is unchanged: the tick after the attribution was moved back adds no click
            // reports.
            assertEquals(reported, clickReports(backend.server));
        }
    }

    @Test
    public void accumulatedRevenueIsReportedOnlyWithinADayOfAttribution() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StatsBackend backend = new StatsBackend(app)) {
            StartScreens.startActivated();
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId("601");
            item.setEcpm(100);
            // An AdLoader whose doShow does nothing, carrying only the item with ad id 601 and
            // ecpm 100; the other arguments are null.
            AdLoader loader = new AdLoader(app, null, item, null, null, null) {
                @Override
                protected void doShow(Activity activity) {
                }
            };
            AccumulativeEcpmStrategy strategy = new AccumulativeEcpmStrategy();
            String[] result = new String[1];
            strategy.report(loader, value -> result[0] = value);
            // An ecpm of 100 comes out as 10.000, and the second call gives the sum 20.000. So one
            // strategy instance accumulates across calls and formats with three decimals.
            assertEquals("10.000", result[0]);
            strategy.report(loader, value -> result[0] = value);
            assertEquals("20.000", result[0]);

            attributedOverADayAgo(app);
            // Reset to null, so a callback that never runs shows as null rather than the earlier
            // 20.000.
            result[0] = null;
            strategy.report(loader, value -> result[0] = value);
            assertNull(result[0]);
        }
    }
}

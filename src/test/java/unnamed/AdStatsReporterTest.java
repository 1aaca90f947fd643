/*
 * Shows and taps one configured KuaiShou reward video through a stats backend that wraps the local
 * server, then waits for what the reporting side sends. Statistics requests recorded before show
 * are counted, so only the impression and click of the show are checked. The test then checks that
 * the registered third-party hook saw at least two events. Finally it polls the report path until
 * a body whose type is ReportTypes.STRATEGY_ID_SA arrives.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.kwad.sdk.internal.AdPage;
import com.syvetor.backend.StatsBackend;
import com.syvetor.backend.AdBackendHandler;
import com.syvetor.backend.KsAdServerHandler;
import com.syvetor.backend.RecordedRequest;
import com.syvetor.vipgift.StartScreens;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.deviceActivate.ThemeDBManager;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The statistics of an ad that is shown and clicked: AdStatsReporter's events and the revenue strategies. */
@RunWith(RobolectricTestRunner.class)
public class AdStatsReporterTest {

    private static final String STATISTICS_PATH = "api/ad/statistics/record";

    @Test
    public void shownAndClickedAdAndItsRevenueReachTheBackend() throws Exception {
        // try-with-resources closes the backend, and the server inside it, even when an assertion
        // fails.
        try (StatsBackend backend = new StatsBackend(RuntimeEnvironment.getApplication())) {
            List<JSONObject> thirdParty = new ArrayList<>();
            // The hook only collects the data objects; only their count is checked below.
            ThirdPartyStatistics.getInstance().register((context, name, data) -> thirdParty.add(data));
            // Runs before the ad is loaded, so the app is already in its activated start state
            // when the show and click are reported.
            StartScreens.startActivated();
            backend.server.handler(KsAdServerHandler.class).putAd("501", "{\"title\":\"t\",\"description\":\"d\",\"videoDuration\":1000}");
            backend.server.handler(AdBackendHandler.class).putPosition("stat1", "{\"adConfig\":[{\"sourceType\":\"KuaiShou\",\"appId\":\"90001\","
                    + "\"adId\":\"501\",\"adType\":1,\"property\":0,\"ecpm\":100}]}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdWorker worker = StatsBackend.loadAd(activity, "stat1");
            // Loading may already send statistics, so this count is the baseline for the check of
            // two more.
            int recordedBefore = backend.server.requests(STATISTICS_PATH).size();
            worker.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog page = ShadowDialog.getLatestDialog();
            page.findViewById(AdPage.ID_CONTENT).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // the shown ad's impression and click: to the backend, and to the app's third-party hook
            assertTrue(backend.await(STATISTICS_PATH, recordedBefore + 2).size() >= recordedBefore + 2);
            assertTrue(thirdParty.size() >= 2);
            JSONObject accumulated = null;
            // Up to 500 rounds of idle plus a 10 ms sleep; each round rescans every request
            // recorded on the report path, and the loop stops once a body of the wanted type is
            // found.
            for (int i = 0; i < 500 && accumulated == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                for (RecordedRequest r : backend.server.requests(ThemeDBManager.REPORT_PATH)) {
                    JSONObject body = new JSONObject(r.body);
                    if (body.getInt("type") == ReportTypes.STRATEGY_ID_SA) {
                        accumulated = body;
                    }
                }
                Thread.sleep(10);
            }
            assertNotNull(accumulated);
        }
    }
}

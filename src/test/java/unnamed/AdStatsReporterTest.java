package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.kwad.sdk.internal.AdPage;
import com.syvetor.backend.StatsBackend;
import com.syvetor.backend.AdBackendHandler;
import com.syvetor.backend.KsAdServerHandler;
import com.syvetor.backend.RecordedRequest;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.deviceActivate.ThemeDBManager;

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

    @Test
    public void shownAndClickedAdReachesTheThirdPartyHookAndItsRevenueTheBackend() throws Exception {
        try (StatsBackend backend = new StatsBackend(RuntimeEnvironment.getApplication())) {
            List<JSONObject> thirdParty = new ArrayList<>();
            ServiceLocator.register(IThirdPartyStatistics.class, (context, name, data) -> thirdParty.add(data));
            ServiceLocator.register(IUserService.class, new IUserService() {
                @Override
                public long getUserAttributionTime() {
                    return System.currentTimeMillis();
                }

                @Override
                public WxUserLoginResult getWxUserInfo() {
                    return null;
                }
            });
            backend.server.handler(KsAdServerHandler.class).putAd("501", "{\"title\":\"t\",\"description\":\"d\",\"videoDuration\":1000}");
            backend.server.handler(AdBackendHandler.class).putPosition("stat1", "{\"adConfig\":[{\"sourceType\":\"KuaiShou\",\"appId\":\"90001\","
                    + "\"adId\":\"501\",\"adType\":1,\"property\":0,\"ecpm\":100}]}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            boolean[] loaded = new boolean[1];
            AdWorker worker = new AdWorker(activity, new SceneAdRequest("stat1"), new AdWorkerParams(),
                    new LoggingAdListener() {
                        @Override
                        public void onAdLoaded() {
                            loaded[0] = true;
                        }
                    });
            worker.load();
            for (int i = 0; i < 500 && !loaded[0]; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            worker.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog page = ShadowDialog.getLatestDialog();
            page.findViewById(AdPage.ID_CONTENT).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(2, thirdParty.size());
            JSONObject accumulated = null;
            for (int i = 0; i < 500 && accumulated == null; i++) {
                for (RecordedRequest r : backend.await(ThemeDBManager.REPORT_PATH, 1)) {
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

/*
 * Loads a reward ad and a feed ad from a local backend, then reports a result for each through
 * AdRewardStatistics. It counts stored track events before and after, and exactly one new event
 * must appear. The privacy agreement is accepted through its dialog before any ad is loaded.
 * StatsBackend holds the server and is closed by try-with-resources.
 */
package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sensorsdata.analytics.android.sdk.data.adapter.DbAdapter;
import com.syvetor.backend.AdBackendHandler;
import com.syvetor.backend.KsAdServerHandler;
import com.syvetor.backend.StatsBackend;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;
import com.telmeno.core.privacyAgreement.IPrivacyAgreementCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reward-video result of a loaded reward video reaches the analytics store; other ads are not counted. */
@RunWith(RobolectricTestRunner.class)
public class AdRewardStatisticsTest {

    /**
     * Reads up to 100 rows of the events table. generateDataString returns null when nothing is
     * stored, and its second element is a JSON array. Only events of type track are counted,
     * leaving out any whose properties carry $ios_install_source.
     */
    private static int storedFunnelEvents() throws Exception {
        String[] stored = DbAdapter.getInstance().generateDataString("events", 100);
        JSONArray events = stored == null ? new JSONArray() : new JSONArray(stored[1]);
        int count = 0;
        for (int k = 0; k < events.length(); k++) {
            JSONObject event = events.getJSONObject(k);
            if ("track".equals(event.optString("type"))
                    && !event.getJSONObject("properties").has("$ios_install_source")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void rewardVideoResultIsTracked() throws Exception {
        try (StatsBackend backend = new StatsBackend(RuntimeEnvironment.getApplication())) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PrivacyAgreement.check(activity, new IPrivacyAgreementCallback() {
                @Override
                public void onAgreed() {
                }

                @Override
                public void onDeclineStep(int status) {
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            KsAdServerHandler ks = backend.server.handler(KsAdServerHandler.class);
            // Two ads on the backend; only the first has a video duration.
            ks.putAd("801", "{\"title\":\"r\",\"description\":\"d\",\"videoDuration\":1000}");
            ks.putAd("802", "{\"title\":\"f\",\"description\":\"d\"}");
            AdBackendHandler ads = backend.server.handler(AdBackendHandler.class);
            // Each position config lists one ad source, pointing to one of the ads just
            // registered.
            ads.putPosition("reward1", "{\"adConfig\":[{\"sourceType\":\"KuaiShou\",\"appId\":\"90001\","
                    + "\"adId\":\"801\",\"adType\":1,\"property\":0,\"ecpm\":50}]}");
            ads.putPosition("feed1", "{\"adConfig\":[{\"sourceType\":\"KuaiShou\",\"appId\":\"90001\","
                    + "\"adId\":\"802\",\"adType\":4,\"property\":0}]}");
            AdWorker reward = StatsBackend.loadAd(activity, "reward1");
            AdWorker feed = StatsBackend.loadAd(activity, "feed1");
            // A second for both loads to finish before the baseline count.
            Thread.sleep(1000);
            int before = storedFunnelEvents();

            // Both results are reported, but only one new event is expected, so the feed ad's
            // result must not be counted.
            AdRewardStatistics.Companion.getInstance().reportAdResult(feed, "1");
            AdRewardStatistics.Companion.getInstance().reportAdResult(reward, "1");
            int after = before;
            // Polls up to 1000 times, 10 ms apart, until the count moves off the baseline.
            for (int i = 0; i < 1000 && after == before; i++) {
                Thread.sleep(10);
                after = storedFunnelEvents();
            }
            // Another 300 ms gives a late second event time to show up before the exact count is
            // checked.
            Thread.sleep(300);
            assertEquals(before + 1, storedFunnelEvents());
        }
    }
}

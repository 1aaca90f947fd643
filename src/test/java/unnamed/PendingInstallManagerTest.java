/*
 * Puts into a StatsBackend a KuaiShou ad for package com.example.clickedgame and a position
 * install1 that uses it. The test loads and shows the ad, clicks the ad page's content, closes it,
 * and collects every report delivered to a listener on ThirdPartyStatistics. It then installs that
 * package through the shadow PackageManager. Finally it advances the main looper a second at a
 * time until one more report arrives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.kwad.sdk.internal.AdPage;
import com.syvetor.backend.AdBackendHandler;
import com.syvetor.backend.KsAdServerHandler;
import com.syvetor.backend.StatsBackend;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** An app installed after its ad was clicked is reported as the click's install. */
@RunWith(RobolectricTestRunner.class)
public class PendingInstallManagerTest {

    @Test
    public void installAfterTheClickIsReportedOnTheNextCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // try-with-resources closes the StatsBackend at the end, also when an assertion fails.
        try (StatsBackend backend = new StatsBackend(app)) {
            backend.server.handler(KsAdServerHandler.class).putAd("701", "{\"title\":\"Game\",\"appName\":\"Game\","
                    + "\"packageName\":\"com.example.clickedgame\",\"interactionType\":1,\"videoDuration\":1000}");
            backend.server.handler(AdBackendHandler.class).putPosition("install1", "{\"adConfig\":[{\"sourceType\":\"KuaiShou\","
                    + "\"appId\":\"90001\",\"adId\":\"701\",\"adType\":1,\"property\":0}]}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdWorker worker = StatsBackend.loadAd(activity, "install1");
            List<JSONObject> reported = new ArrayList<>();
            // Registered before showing, so reports from the show, the click and the close all
            // land in the list and count toward the baseline.
            ThirdPartyStatistics.getInstance().register((context, name, data) -> reported.add(data));
            worker.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
            // The shown ad page is a Dialog, so the latest dialog is the page to click.
            Dialog page = ShadowDialog.getLatestDialog();
            page.findViewById(AdPage.ID_CONTENT).performClick();
            page.findViewById(AdPage.ID_CLOSE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Gives late reports from the click and close 300 ms to arrive before the baseline
            // count is taken.
            Thread.sleep(300);
            int beforeInstall = reported.size();

            PackageInfo installed = new PackageInfo();
            installed.packageName = "com.example.clickedgame";
            shadowOf(app.getPackageManager()).installPackage(installed);
            // Up to 100 rounds, each advancing the looper clock by one second, so a check run on a
            // looper timer gets its turn.
            for (int i = 0; i < 100 && reported.size() == beforeInstall; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20);
            }
            // Exactly one more report: the install is reported once, not once per round.
            assertEquals(beforeInstall + 1, reported.size());
        }
    }
}

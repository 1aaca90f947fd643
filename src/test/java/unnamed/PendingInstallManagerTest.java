package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.syvetor.backend.StatsBackend;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** An app installed after its download ad was clicked is reported as the click's install. */
@RunWith(RobolectricTestRunner.class)
public class PendingInstallManagerTest {

    @Test
    public void installAfterTheClickIsReportedOnTheNextCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StatsBackend backend = new StatsBackend(app)) {
            AdContextHolder.init(app, new SceneAdParams().setInstallTrackEnabled(true));
            List<JSONObject> reported = new ArrayList<>();
            ThirdPartyStatistics.getInstance().register((context, name, data) -> reported.add(data));
            StatisticsAdBean clicked = new StatisticsAdBean();
            clicked.setPositionId("701");
            clicked.setAdAppPackageName("com.example.clickedgame");

            PendingInstallManager.getInstance().add(PendingInstall.create(clicked));
            Thread.sleep(300);
            assertEquals(0, reported.size());

            PackageInfo installed = new PackageInfo();
            installed.packageName = "com.example.clickedgame";
            shadowOf(app.getPackageManager()).installPackage(installed);
            for (int i = 0; i < 100 && reported.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20);
            }
            assertEquals(1, reported.size());
        }
    }
}

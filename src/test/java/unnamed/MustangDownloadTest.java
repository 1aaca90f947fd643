/*
 * Drives two confirm-download pages against one class-wide BackendServer. The first binds the
 * download service, builds an AdPlanDto from JSON holding a commonAdDownloadInfo, opens the
 * mustang ConfirmDownloadActivity with it and confirms. It then waits for a notification under the
 * id DownloadHelper.compareFile gives for the URL and for a started activity, and checks the file
 * at DownloadHelper.getFilePath and the install action. The second hands a CommonAdDownloadInfo to
 * the zhike page under an arbitrary extra key and checks that the page stays open and names the
 * app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.syvetor.backend.BackendServer;
import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** In a sandbox of its own, for the same reason as DownloadHelperTest. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.liulishuo.filedownloader.services.")
public class MustangDownloadTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void confirmedAdPlanDownloadsWithItsNotificationAndIsOfferedForInstall() throws Exception {
        Application app = DownloadHelperTest.bindDownloadService();
        String url = backend.getBaseUrl() + "download/mustang.apk";
        // needNotify is true, and the test later expects a notification for this URL.
        JSONObject info = new JSONObject().put("appName", "Mustang").put("packageName", "com.example.mustang")
                .put("downloadUrl", url).put("needNotify", true);
        // the ad-plan click's chain action can't take the request (its type is hidden): the confirm page is opened directly
        Intent confirm = new Intent(app, ConfirmDownloadActivity.class).putExtra(ConfirmDownloadActivity.KEY_DATA,
                JSON.parseObject(new JSONObject().put("commonAdDownloadInfo", info).toString(), AdPlanDto.class));
        // setup() brings the page to resume, so its views exist for the click below.
        ConfirmDownloadActivity activity = Robolectric.buildActivity(ConfirmDownloadActivity.class, confirm).setup().get();
        // Confirming with ok_btn must finish the page; the download the rest of the test waits on
        // follows this click.
        activity.findViewById(com.telmeno.core.R.id.ok_btn).performClick();
        assertTrue(activity.isFinishing());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification is looked up by the id DownloadHelper.compareFile derives from the same
        // URL.
        int notificationId = DownloadHelper.compareFile(url);
        DownloadHelperTest.waitUntil(() -> shadowOf(notifications).getNotification(notificationId) != null);
        // Waits until an activity start is recorded; the following lines check the file and the
        // start's action.
        DownloadHelperTest.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(new File(DownloadHelper.getFilePath(url)).isFile());
        // getNextStartedActivity takes the recorded start that peekNextStartedActivity only looked
        // at.
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void zhikeConfirmPageAsksForTheAppItIsHanded() {
        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setAppName("Zhike Game");
        info.setDownloadUrl(backend.getBaseUrl() + "download/zhike.apk");
        // AdDownloadAction hands the info under a hidden key: the page finds it by its type
        Intent confirm = new Intent().putExtra("any", info);
        com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity page = Robolectric.buildActivity(
                com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity.class, confirm).setup().get();
        // The page must stay open, and its download_tip must carry the name handed in the info.
        assertFalse(page.isFinishing());
        TextView tip = page.findViewById(com.telmeno.core.R.id.download_tip);
        assertTrue(tip.getText().toString().contains("Zhike Game"));
    }
}

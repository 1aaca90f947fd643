/*
 * Runs a page's ad and APK download bridge calls end to end in Robolectric, with a BackendServer
 * started before each test and stopped after it. Ad tests register an ad with kuaishouAd, open the
 * popup web page through CommonDialogWebViewActivityTest and call the bridge with PageBridge.call.
 * Replies come back as JavaScript callbacks, read with PageBridge.answers and answer. Because
 * loading and downloading finish later, await and status let a test poll the main looper until the
 * wanted reply appears.
 */
package com.syvetor.business.web;

import static com.syvetor.business.web.PageBridge.answer;
import static com.syvetor.business.web.PageBridge.answers;
import static com.syvetor.business.web.PageBridge.call;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.internal.AdPage;
import com.syvetor.backend.AdBackendHandler;
import com.syvetor.backend.BackendServer;
import com.syvetor.backend.KsAdServerHandler;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonDialogWebViewActivityTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** A page's reward-video and feed ads through AdWorker (load, tip, show, events back to the page, tracking) and its APK download, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsBridgeTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** a Kuaishou ad of the given type at the position */
    public static void kuaishouAd(BackendServer server, String position, String posId, int adType) {
        // Registers the ad under posId with the ad source handler, plus a position config with a
        // single KuaiShou entry of adType pointing at it, so loading that position yields this ad;
        // for posId 501 the ad's title is t501. The method is public so other tests can set up ads
        // the same way.
        server.handler(KsAdServerHandler.class).putAd(posId, "{\"title\":\"t" + posId + "\",\"description\":\"d\",\"videoDuration\":1000}");
        server.handler(AdBackendHandler.class).putPosition(position, "{\"adConfig\":[{\"sourceType\":\"KuaiShou\",\"appId\":\"90001\","
                + "\"adId\":\"" + posId + "\",\"adType\":" + adType + ",\"property\":0}]}");
    }

    /**
     * Polls up to 500 rounds of main looper idle and 10 ms sleep, about 5 s in all, then idles
     * once more and asserts, so a condition that never holds fails as timed out instead of
     * hanging.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Reads the status number from the latest answer. A missing field gives 0 through optInt, and
     * any failure to read or parse the answer also gives 0, so callers can poll before any answer
     * exists.
     */
    private static int status(BaseWebView web) {
        try {
            return new JSONObject(answer(web)).optInt("");
        } catch (Exception e) {
            return 0;
        }
    }

    @Test
    @Config(shadows = PageBridge.PageScripts.class)
    public void rewardVideoLoadsShowsWithItsTipAndReportsToThePage() throws Exception {
        kuaishouAd(server, "reward1", "501", 1);
        CommonDialogWebViewActivity page = CommonDialogWebViewActivityTest.openPage();
        BaseWebView web = CommonDialogWebViewActivityTest.webView(page);
        call(web, "loadAdSdk", "reward1");
        // Waits for the single answer to the load before showing the ad.
        await(() -> answers(web).size() == 1);

        call(web, "showAd", "reward1");
        ViewGroup content = page.findViewById(android.R.id.content);
        // The tip is the last view added to the activity's content and shows the position name.
        TextView tip = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("reward1", tip.getText().toString());
        Dialog adPage = ShadowDialog.getLatestDialog();
        assertNotNull(adPage.findViewById(AdPage.ID_CONTENT));
        adPage.findViewById(AdPage.ID_CLOSE).performClick();
        // Idling after the close lets the close callbacks reach the page before the answers are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // the page's callback hears loaded, shown, reward, then closed, which releases it
        assertEquals(asList("{\"\":1}", "{\"\":4}", "{\"\":9}", "{\"\":6}"), answers(web));
    }

    @Test
    public void rewardVideoLoadedAgainAnswersTheNewCall() throws Exception {
        kuaishouAd(server, "reward3", "504", 1);
        BaseWebView web = CommonDialogWebViewActivityTest.webView(CommonDialogWebViewActivityTest.openPage());
        call(web, "loadAdSdk", "reward3");
        await(() -> status(web) == 1);
        // the page asks for the same ad again, with a callback of its own
        web.callJavaMethod("loadAdSdk", new JSONObject().put("", "reward3").put("_dscbstub", "next").toString());
        await(() -> shadowOf(web).getLastEvaluatedJavascript().contains("next("));
    }

    @Test
    public void pagesTrackingOfItsAdReachesTheAdStatistics() throws Exception {
        kuaishouAd(server, "reward2", "503", 1);
        BaseWebView web = CommonDialogWebViewActivityTest.webView(CommonDialogWebViewActivityTest.openPage());
        call(web, "loadAdSdk", "reward2");
        await(() -> status(web) == 1);
        // Taking the count after the load means only requests made by the two tracking calls are
        // counted.
        int recorded = server.requests("api/ad/statistics/record").size();
        call(web, "trackMGet", "reward2");
        call(web, "trackMPrepare", "reward2");
        await(() -> server.requests("api/ad/statistics/record").size() >= recorded + 2);
    }

    @Test
    public void feedAdLoadsIntoThePagesAdLayer() throws Exception {
        kuaishouAd(server, "feed1", "502", 4);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuanWebView page = (QuanWebView) LayoutInflater.from(host).inflate(R.layout.business_quan_web_view, null);
        host.setContentView(page);
        page.setWebActionCallback(null);
        call((BaseWebView) page.getWebView(), "loadAdView", "feed1");
        FeedAdContainerView layer = page.getFeedAdContainer();
        // Two waits: first the ad layer gains one container, then that container gains the ad
        // view, which must end up attached to the window.
        await(() -> layer.getChildCount() == 1);
        ViewGroup adContainer = (ViewGroup) layer.getChildAt(0);
        await(() -> adContainer.getChildCount() > 0);
        assertTrue(adContainer.getChildAt(0).isAttachedToWindow());
    }

    @Test
    public void apkDownloadStreamsItsProgressToThePageThenCompletes() throws Exception {
        BaseWebView web = CommonDialogWebViewActivityTest.webView(CommonDialogWebViewActivityTest.openPage());
        call(web, "downloadApkByProgressRate", server.getBaseUrl() + "download/game.apk");
        await(() -> status(web) == 2);
        // Once status reaches 2, the last evaluated script removes the page's callback from
        // window, so no further answers go to it.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("delete window." + PageBridge.CALLBACK));
    }

    @Test
    public void pagesDownloadLinkPostsANotification() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuanWebView page = (QuanWebView) LayoutInflater.from(host).inflate(R.layout.business_quan_web_view, null);
        host.setContentView(page);
        page.setWebActionCallback(null);
        // Calls the WebView's download listener directly, as the WebView does for a download link;
        // the check looks for a notification under the app name tag with that id.
        shadowOf(page.getWebView()).getDownloadListener().onDownloadStart(server.getBaseUrl() + "download/page.apk", "",
                "attachment; filename=page.apk", "application/vnd.android.package-archive", 0);
        NotificationManager notifications = host.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(host.getString(R.string.app_name), 0x00010086));
    }
}

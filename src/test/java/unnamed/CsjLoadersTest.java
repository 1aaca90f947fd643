/*
 * Runs the CSJ loaders through the shared LoadersTestBase harness, which platform() points at CSJ.
 * There, show loads and shows one ad type and returns its recorded events, and each test then
 * clicks, closes or advances the main looper's clock as that type needs. The native and express
 * loops empty the container before each type, so a search finds the newest ad's views. Two cases
 * call load directly: a splash with its click-eye window, and a server-bidding source whose win
 * notice the backend records.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telmeno.core.adcore.core.AdWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The CSJ loaders of CsjAdLoaderFactory through AdWorker, from the load to the shown ad's last callback. */
@RunWith(RobolectricTestRunner.class)
public class CsjLoadersTest extends LoadersTestBase {

    @Override
    String platform() {
        return "CSJ";
    }

    @Test
    public void videoAndInterstitialAdsPlayToTheEndAndClose() throws Exception {
        assertEquals("reward video", List.of("loaded", "showed", "videoFinish", "reward", "rewardFinish", "closed"),
                show(1).list);
        // These full-screen types end with rewardFinish, but unlike the reward video they report
        // no reward.
        for (int adType : new int[]{2, 8, 10, 18}) {
            assertEquals("full-screen video " + adType, List.of("loaded", "showed", "videoFinish", "rewardFinish",
                    "closed"), show(adType).list);
        }
        for (int adType : new int[]{6, 14}) {
            assertEquals("interstitial " + adType, List.of("loaded", "showed", "closed"), show(adType).list);
        }
    }

    @Test
    public void nativeAdsShowInTheirLayoutAndReportTheClick() throws Exception {
        for (int adType : new int[]{3, 4, 5, 9, 15, 16}) {
            container.removeAllViews();
            Events events = show(adType);
            ViewGroup content = activity.findViewById(android.R.id.content);
            LinearLayout layout = find(content, LinearLayout.class);
            layout.performClick();
            // After this check the layout is taken off its own parent, which may lie outside the
            // container, so the next type's search cannot find it.
            assertEquals("type " + adType, List.of("loaded", "showed", "clicked"), events.list);
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    @Test
    public void expressAdsReportTheClickAndCloseOnTheDislike() throws Exception {
        for (int adType : new int[]{11, 12, 13, 17}) {
            container.removeAllViews();
            Events events = show(adType);
            // The first leaf is the dislike control: a click on its parent reports the ad click,
            // and a click on the control itself closes the ad.
            View dislike = firstLeaf(container);
            ((View) dislike.getParent()).performClick();
            dislike.performClick();
            // Idling the main looper lets any posted work, such as the close, run before the
            // events are read.
            shadowOf(Looper.getMainLooper()).idle();
            // the express draw feed (17) takes no dislike
            assertEquals("type " + adType, adType == 17 ? List.of("loaded", "showed", "clicked")
                    : List.of("loaded", "showed", "clicked", "closed"), events.list);
        }
    }

    @Test
    public void splashEndsInItsClickEyeWindow() throws Exception {
        Events events = new Events();
        AdWorker worker = load("csjSplash", events, "{\"sourceType\":\"CSJ\",\"appId\":\"1101\",\"adId\":\"707\","
                + "\"adType\":7,\"useIcon\":true}");
        // The splash animation flag is set after the load and before show, so the click-eye window
        // can take over when the splash ends.
        worker.getParams().setShouldShowTTSplashAnim(true);
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        View splash = container.getChildAt(0);
        splash.performClick();
        // 5.5 seconds run the splash to its end: videoFinish arrives, but there is no closed event
        // yet, because the click-eye window is still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals(List.of("loaded", "showed", "clicked", "videoFinish"), events.list);
        assertEquals("the click-eye window took the splash's place", 1, container.getChildCount());
        assertTrue(container.getChildAt(0) != splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("closed at the end of its countdown", 0, container.getChildCount());
    }

    @Test
    public void serverBiddingWinnerCallsItsWinNoticeWithItsPrice() throws Exception {
        backend.putS2sBid("731", 4.0);
        Events events = new Events();
        AdWorker worker = load("csjBid", events, source("731", 1, 5));
        // The loaded price is the backend's bid of 4.0.
        assertEquals(4.0, worker.getLoadedAdLoader().getEcpm(), 0.001);
        // The win notice arrives after load returns, so this polls up to 300 times, 10 ms apart,
        // and drains the main looper each round.
        for (int i = 0; i < 300 && backend.getNotices().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("win 731 4.0"), backend.getNotices());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvetor.backend.AdBackendHandler;
import com.syvetor.backend.BackendServer;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.syvetor.business.net.HostSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The CSJ loaders of CsjAdLoaderFactory through AdWorker, from the load to the shown ad's last callback. */
@RunWith(RobolectricTestRunner.class)
public class CsjLoadersTest {

    private BackendServer server;
    private AdBackendHandler backend;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        backend = server.handler(AdBackendHandler.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HostSettings.PROPERTY_HOST);
    }

    /** The callbacks of one position, in order. */
    static class Events extends LoggingAdListener {
        final List<String> list = Collections.synchronizedList(new ArrayList<>());

        @Override public void onAdLoaded() { list.add("loaded"); }
        @Override public void onAdFailed(String msg) { list.add("failed"); }
        @Override public void onAdClicked() { list.add("clicked"); }
        @Override public void onAdShowed() { list.add("showed"); }
        @Override public void onAdClosed() { list.add("closed"); }
        @Override public void onVideoFinish() { list.add("videoFinish"); }
        @Override public void onStimulateSuccess() { list.add("reward"); }
        @Override public void onRewardFinish() { list.add("rewardFinish"); }
    }

    private static String source(String posId, int adType, int property) {
        return "{\"sourceType\":\"CSJ\",\"appId\":\"1101\",\"adId\":\"" + posId + "\",\"adType\":" + adType
                + ",\"property\":" + property + "}";
    }

    /** Loads the position of the given CSJ sources through AdWorker. */
    private AdWorker load(String position, Events events, String... sources) throws InterruptedException {
        backend.putPosition(position, "{\"adConfig\":[" + String.join(",", sources) + "]}");
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, events);
        worker.load();
        for (int i = 0; i < 500 && events.list.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Collections.singletonList("loaded"), events.list);
        return worker;
    }

    /** Loads and shows a CSJ ad of the type, and lets what the SDK reports of the shown ad happen. */
    private Events show(int adType) throws Exception {
        Events events = new Events();
        AdWorker worker = load("csj" + adType, events, source("70" + adType, adType, 0));
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return events;
    }

    private static View firstLeaf(View view) {
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void videoAndInterstitialAdsPlayToTheEndAndClose() throws Exception {
        assertEquals("reward video", List.of("loaded", "showed", "videoFinish", "reward", "rewardFinish", "closed"),
                show(1).list);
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
            assertEquals("type " + adType, List.of("loaded", "showed", "clicked"), events.list);
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    @Test
    public void expressAdsReportTheClickAndCloseOnTheDislike() throws Exception {
        for (int adType : new int[]{11, 12, 13, 17}) {
            container.removeAllViews();
            Events events = show(adType);
            View dislike = firstLeaf(container);
            ((View) dislike.getParent()).performClick();
            dislike.performClick();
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
        worker.getParams().setShouldShowTTSplashAnim(true);
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        View splash = container.getChildAt(0);
        splash.performClick();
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
        assertEquals(4.0, worker.getLoadedAdLoader().getEcpm(), 0.001);
        for (int i = 0; i < 300 && backend.getNotices().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("win 731 4.0"), backend.getNotices());
    }
}

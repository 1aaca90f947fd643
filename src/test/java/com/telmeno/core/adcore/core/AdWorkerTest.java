/*
 * Loads ads of configured positions through AdWorker against a local backend server, started fresh
 * before each test and stopped after it. The server serves position configs, per-placement ads and
 * bids. Positions are built as JSON from source entries, and an Events listener records every
 * callback in order. load() blocks by pumping the main looper until the worker reports loaded or
 * failed. The tests cover waterfall fallback, bidding by price, the loader class for each
 * platform, the callback sequence of each ad type when shown and tapped, and the preloader's
 * cache.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.internal.AdPage;
import com.syvetor.backend.AdBackendHandler;
import com.syvetor.backend.BackendServer;
import com.syvetor.backend.KsAdServerHandler;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AdPreloader;
import unnamed.LoggingAdListener;

/** Ads of a position through AdWorker, as the app loads and shows them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private BackendServer server;
    private AdBackendHandler backend;
    private KsAdServerHandler ksAdServer;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        // One server per test keeps positions and ads seeded by earlier tests out; both handlers
        // are looked up from it so each test can seed configs, ads and bids.
        server = BackendServer.start();
        backend = server.handler(AdBackendHandler.class);
        ksAdServer = server.handler(KsAdServerHandler.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The container is the activity's whole content and is passed as the banner container, so
        // view-type ads land in it as its children.
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds one KuaiShou source entry; as the tests use it, property 0 puts the source in the
     * waterfall and 5 makes it a bidding source.
     */
    private static String source(String posId, int adType, int property) {
        return "{\"sourceType\":\"KuaiShou\",\"appId\":\"90001\",\"adId\":\"" + posId + "\",\"adType\":" + adType
                + ",\"property\":" + property + "}";
    }

    /**
     * The sources join into the adConfig array in the order given, which is the order the
     * waterfall tries them.
     */
    private void position(String id, String... sources) {
        backend.putPosition(id, "{\"adConfig\":[" + String.join(",", sources) + "]}");
    }

    /**
     * Seeds the ad the KuaiShou server returns for a placement id; a placement never seeded has no
     * ad, which is how the waterfall and failure tests make a source come up empty.
     */
    private void ksAd(String posId, String title) {
        ksAdServer.putAd(posId, "{\"title\":\"" + title + "\",\"description\":\"d\",\"videoDuration\":1000}");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each round, about five
        // seconds at most, so network work can post its callbacks to the main thread in between.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle and assert make a timeout fail with "timed out" instead of returning
        // silently.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Records the callbacks of one position in order. */
    static class Events extends LoggingAdListener {
        /**
         * Synchronized so adds and reads made from different threads do not race.
         */
        final List<String> list = Collections.synchronizedList(new ArrayList<>());

        @Override public void onAdLoaded() { list.add("loaded"); }
        @Override public void onAdFailed(String msg) { list.add("failed"); }
        @Override public void onAdClicked() { list.add("clicked"); }
        @Override public void onAdShowed() { list.add("showed"); }
        @Override public void onAdShowFailed(ErrorInfo error) { list.add("showFailed"); }
        @Override public void onAdClosed() { list.add("closed"); }
        @Override public void onSkippedVideo() { list.add("skipped"); }
        @Override public void onVideoFinish() { list.add("videoFinish"); }
        @Override public void onStimulateSuccess() { list.add("reward"); }
        @Override public void onRewardFinish() { list.add("rewardFinish"); }

        /**
         * Either end of a load counts as done, so await also returns on failure and the test then
         * checks which one it was.
         */
        boolean done() {
            return list.contains("loaded") || list.contains("failed");
        }
    }

    /**
     * Each worker gets the shared container as its banner container; load() returns only after the
     * worker has reported an outcome or await has failed.
     */
    private AdWorker load(String position, Events events) throws InterruptedException {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, events);
        worker.load();
        await(events::done);
        return worker;
    }

    @Test
    public void waterfallFallsToTheNextSourceWhenTheFirstHasNoAd() throws Exception {
        // Only placement 102 has an ad, so 101 comes up empty and the worker moves to the second
        // source; exactly one "loaded" must be reported, with no "failed" from the first attempt.
        ksAd("102", "second");
        position("p1", source("101", 1, 0), source("102", 1, 0));
        Events events = new Events();
        AdWorker worker = load("p1", events);
        assertEquals(Collections.singletonList("loaded"), events.list);
        assertEquals("102", worker.getLoadedAdLoader().getPositionId());
    }

    @Test
    public void positionWithoutAnyAdOrConfigFails() throws Exception {
        position("p0", source("301", 1, 0));
        // p0 has a source with no ad behind it and "unknown" has no config at all; both must end
        // in a single "failed" with no loaded loader.
        for (String position : new String[]{"p0", "unknown"}) {
            Events events = new Events();
            AdWorker worker = load(position, events);
            assertEquals(position, Collections.singletonList("failed"), events.list);
            assertNull(worker.getLoadedAdLoader());
        }
    }

    @Test
    public void biddingPicksTheHigherPrice() throws Exception {
        ksAd("201", "low");
        ksAd("202", "high");
        // The winner's eCPM of 5.0 from a KuaiShou bid of 500 shows that bid is scaled down by
        // 100, which puts 202 above 201's 3.0 and above the 4.0 given for source 203.
        backend.putKsBid("201", 300);
        backend.putKsBid("202", 500);
        backend.putS2sBid("203", 4.0);
        position("p2", source("201", 1, 5), source("202", 1, 5),
                "{\"sourceType\":\"CSJ\",\"appId\":\"5001\",\"adId\":\"203\",\"adType\":1,\"property\":5}");
        Events events = new Events();
        AdWorker worker = load("p2", events);
        AdLoader winner = worker.getLoadedAdLoader();
        assertEquals("202", winner.getPositionId());
        assertEquals(5.0, winner.getEcpm(), 0.001);
    }

    @Test
    public void eachPlatformsSourceLoadsThroughItsFactory() throws Exception {
        // Each row holds the source type, the ad type and the simple class name of the loader the
        // worker must end up with; every platform uses placement 7001 under its own position name.
        String[][] sources = {{"CSJ", "1", "RewardVideoWorker"}, {"GDT", "12", "GdtRewardVideoAdWorker"},
                {"Baidu", "12", "RewardVideoAdWorker"}, {"bingomobi", "8", "BingomobiRewardLoader"}};
        for (String[] source : sources) {
            // No property field here, unlike source(), and nothing is seeded on the KuaiShou
            // server, since none of these sources is KuaiShou.
            position("platform" + source[0], "{\"sourceType\":\"" + source[0] + "\",\"appId\":\"1110\","
                    + "\"adId\":\"7001\",\"adType\":" + source[1] + "}");
            Events events = new Events();
            AdWorker worker = load("platform" + source[0], events);
            assertEquals(source[0], Collections.singletonList("loaded"), events.list);
            assertEquals(source[2], worker.getLoadedAdLoader().getClass().getSimpleName());
        }
    }

    @Test
    public void biddingSourceWithoutBidFallsToTheWaterfall() throws Exception {
        // 211 is a bidding source with an ad but no bid; it must drop out so that the waterfall
        // source 212 is the one loaded.
        ksAd("211", "bidless");
        ksAd("212", "waterfall");
        position("p3", source("211", 1, 5), source("212", 1, 0));
        Events events = new Events();
        AdWorker worker = load("p3", events);
        assertEquals("212", worker.getLoadedAdLoader().getPositionId());
    }

    /**
     * Position "page"+type with placement "40"+type (type 1 gives page1 and 401) is loaded and
     * shown, then the content and close buttons of the dialog the ad page opens are tapped; the
     * two-second idle between the taps lets the page's delayed callbacks run on the looper clock
     * before close.
     */
    private Events showPageAd(int adType) throws Exception {
        String posId = "40" + adType;
        ksAd(posId, "page");
        position("page" + adType, source(posId, adType, 0));
        Events events = new Events();
        AdWorker worker = load("page" + adType, events);
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog page = ShadowDialog.getLatestDialog();
        page.findViewById(AdPage.ID_CONTENT).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        page.findViewById(AdPage.ID_CLOSE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void kuaishouRewardVideoRewardsWhenWatchedToTheEnd() throws Exception {
        // Only the reward video reports "reward"; the full-screen types below report the rest in
        // the same order.
        assertEquals(List.of("loaded", "showed", "clicked", "videoFinish", "reward", "rewardFinish", "closed"),
                showPageAd(1).list);
    }

    @Test
    public void kuaishouFullScreenVideosReportShowClickEndAndClose() throws Exception {
        List<String> expected = List.of("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "closed");
        assertEquals(expected, showPageAd(2).list);
        // Types 2 and 10 share one expected sequence; each call seeds its own placement, 402 and
        // 4010.
        assertEquals(expected, showPageAd(10).list);
    }

    @Test
    public void kuaishouVideoShownWithoutActivityReportsTheFailure() throws Exception {
        // Placements here are "41"+type (411, 412, 4110); show(null) must report showFailed after
        // loaded instead of throwing.
        for (int adType : new int[]{1, 2, 10}) {
            ksAd("41" + adType, "page");
            position("nopage" + adType, source("41" + adType, adType, 0));
            Events events = new Events();
            load("nopage" + adType, events).show(null);
            assertEquals("type " + adType, List.of("loaded", "showFailed"), events.list);
        }
    }

    @Test
    public void kuaishouInterstitialReportsShowClickAndClose() throws Exception {
        // Type 9 has no video callbacks: just show, click and close.
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), showPageAd(9).list);
    }

    /**
     * Like showPageAd with placement "50"+type, but the ad is shown as a view in the container;
     * the 300 ms idle lets the delayed exposure fire, and exactly one child must be added.
     */
    private Events showViewAd(int adType) throws Exception {
        String posId = "50" + adType;
        ksAd(posId, "view");
        position("view" + adType, source(posId, adType, 0));
        Events events = new Events();
        AdWorker worker = load("view" + adType, events);
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(1, container.getChildCount());
        return events;
    }

    /**
     * Follows first children down to a view with no children, which these tests take as the ad's
     * tappable body.
     */
    private static View firstLeaf(View view) {
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view;
    }

    @Test
    public void kuaishouNativeAndDrawAdsReportShowAndClick() throws Exception {
        for (int adType : new int[]{3, 5}) {
            // Both rounds share the container, so it is cleared to keep showViewAd's single-child
            // check true.
            container.removeAllViews();
            Events events = showViewAd(adType);
            container.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("type " + adType, List.of("loaded", "showed", "clicked"), events.list);
        }
    }

    @Test
    public void kuaishouFeedAdReportsShowClickAndDislike() throws Exception {
        Events events = showViewAd(4);
        View feed = container.getChildAt(0);
        firstLeaf(feed).performClick();
        // The dislike button ends the feed ad with "closed"; no idle follows the taps, so these
        // callbacks must arrive synchronously.
        feed.findViewById(KsFeedAd.ID_DISLIKE).performClick();
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), events.list);
    }

    @Test
    public void kuaishouSplashReportsShowClickAndSkip() throws Exception {
        Events events = showViewAd(7);
        View splash = container.getChildAt(0);
        firstLeaf(splash).performClick();
        // As with the feed's dislike, skip must report "closed" without any looper idle after the
        // taps.
        splash.findViewById(KsSplashScreenAd.ID_SKIP).performClick();
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), events.list);
    }

    @Test
    public void preloadedAdIsServedFromTheCacheUntilItExpires() throws Exception {
        ksAd("601", "cached");
        position("p6", source("601", 1, 0));
        // AdPreloader is a singleton shared across tests, which is why its cache duration is put
        // back in finally.
        AdPreloader preloader = AdPreloader.getInstance();
        preloader.preload(activity, new SceneAdRequest("p6"));
        await(() -> preloader.getLoader("p6") != null);
        AdLoader cached = preloader.getLoader("p6");

        Events events = new Events();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("p6"), new AdWorkerParams(), events);
        // No await here: with a cached loader, load() reports "loaded" before it returns, and the
        // worker hands out the very object the preloader held.
        worker.load();
        assertEquals(Collections.singletonList("loaded"), events.list);
        assertSame(cached, worker.getLoadedAdLoader());
        // Serving takes the loader out of the cache, so a second request would have to load again.
        assertNull("served once", preloader.getLoader("p6"));

        preloader.preload(activity, new SceneAdRequest("p6"));
        await(() -> preloader.getLoader("p6") != null);
        // With a cache duration of 0, the freshly preloaded loader already counts as expired; 45
        // is restored afterwards.
        preloader.setCacheDuration(0);
        try {
            assertNull("expired", preloader.getLoader("p6"));
        } finally {
            preloader.setCacheDuration(45);
        }
    }
}

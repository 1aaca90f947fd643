package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.syvetor.backend.AdBackendHandler;
import com.syvetor.backend.BackendServer;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The GDT loaders of AdWorkerFactory through AdWorker, from the load to the shown ad's last callback. */
@RunWith(RobolectricTestRunner.class)
public class GdtLoadersTest {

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
        return "{\"sourceType\":\"GDT\",\"appId\":\"1101\",\"adId\":\"" + posId + "\",\"adType\":" + adType
                + ",\"property\":" + property + "}";
    }

    /** Loads the position of the given GDT sources through AdWorker. */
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

    /** Loads and shows a GDT ad of the type, and lets what the SDK reports of the shown ad happen. */
    private Events show(int adType) throws Exception {
        Events events = new Events();
        AdWorker worker = load("gdt" + adType, events, source("70" + adType, adType, 0));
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

    /** A field of the object or its superclasses, e.g. the SDK ad a loader holds. */
    private static Object field(Object object, String name) throws ReflectiveOperationException {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    public void videoAndInterstitialAdsPlayToTheEndAndClose() throws Exception {
        assertEquals("reward video", List.of("loaded", "showed", "videoFinish", "reward", "rewardFinish", "closed"),
                show(12).list);
        assertEquals("full-screen video", List.of("loaded", "showed", "videoFinish", "rewardFinish", "closed"),
                show(7).list);
        assertEquals("full-screen interstitial", List.of("loaded", "showed", "videoFinish", "rewardFinish", "closed"),
                show(6).list);
        assertEquals("half-screen interstitial", List.of("loaded", "showed", "closed"), show(9).list);
    }

    @Test
    public void bannersShowInTheContainerAndCloseByTheirButton() throws Exception {
        for (int adType : new int[]{3, 11}) {
            container.removeAllViews();
            Events events = show(adType);
            View close = firstLeaf(container);
            ((View) close.getParent()).performClick();
            close.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("type " + adType, List.of("loaded", "showed", "clicked", "closed"), events.list);
            assertNull(find(container, TextView.class));
        }
    }

    @Test
    public void nativeAdsShowInTheirLayoutAndReportTheClick() throws Exception {
        for (int adType : new int[]{10, 22, 23}) {
            container.removeAllViews();
            Events events = show(adType);
            ViewGroup content = activity.findViewById(android.R.id.content);
            LinearLayout layout = find(content, LinearLayout.class);
            assertEquals("Ad 70" + adType, ((TextView) find(layout, TextView.class)).getText().toString());
            layout.performClick();
            assertEquals("type " + adType, List.of("loaded", "showed", "clicked"), events.list);
            if (layout.getParent().getParent() != container) {
                content.removeView((View) layout.getParent());
            }
        }
    }

    @Test
    public void splashShowsInTheContainerUntilItsCountdownEnds() throws Exception {
        Events events = show(13);
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("loaded", "showed", "clicked", "videoFinish", "closed"), events.list);
    }

    @Test
    public void clientBiddingTellsTheSdkOfTheWinAndTheLoss() throws Exception {
        GDTAdSdk.setPositionEcpm("801", 300);
        GDTAdSdk.setPositionEcpm("802", 500);
        LoaderConfig.getInstance().setS2sMode(0);
        Events events = new Events();
        AdWorker worker;
        try {
            worker = load("bid", events, source("801", 9, 5), source("802", 9, 5));
        } finally {
            LoaderConfig.getInstance().setS2sMode(1);
        }
        AdLoader winner = worker.getLoadedAdLoader();
        assertEquals("802", winner.getPositionId());
        assertEquals(5.0, winner.getEcpm(), 0.001);
        List<?> bidders = (List<?>) field(worker, "bidders");
        AdLoader loser = (AdLoader) bidders.get(bidders.get(0) == winner ? 1 : 0);
        assertEquals("the runner-up's price", 300, field(field(field(winner, "interstitialAd"), "ad"), "winPrice"));
        assertEquals(500, field(field(field(loser, "interstitialAd"), "ad"), "lossPrice"));
    }

    @Test
    public void serverBiddingLoadsTheWinnerFromItsToken() throws Exception {
        backend.putGdtBid("811", 300);
        backend.putGdtBid("812", 500);
        Events events = new Events();
        AdWorker worker = load("s2s", events, source("811", 12, 5), source("812", 12, 5), source("813", 12, 5));
        AdLoader winner = worker.getLoadedAdLoader();
        assertEquals("812", winner.getPositionId());
        assertEquals(5.0, winner.getEcpm(), 0.001);
        assertTrue(String.valueOf(field(winner, "bidToken")).startsWith("gdt-812-"));
    }
}

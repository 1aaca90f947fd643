/*
 * Runs the GDT loaders through LoadersTestBase with platform() set to GDT, showing each ad type
 * and checking its ordered events. It then covers what a plain show does not: a native ad whose
 * SDK data is loaded again before showing, the wrapper that swaps in a native container, a splash
 * countdown, and both bidding modes. The bidding checks read loader internals through field, which
 * walks up the class chain. Client-bidding prices come from GDTAdSdk.setPositionEcpm, and
 * server-bidding prices come from the backend's bids.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.view.style.BaseStyleView;
import com.telmeno.core.adcore.core.AdWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The GDT loaders of AdWorkerFactory through AdWorker, from the load to the shown ad's last callback. */
@RunWith(RobolectricTestRunner.class)
public class GdtLoadersTest extends LoadersTestBase {

    @Override
    String platform() {
        return "GDT";
    }

    /** A field of the object or its superclasses, e.g. the SDK ad a loader holds. */
    private static Object field(Object object, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only a class's own fields, so each superclass is tried in turn; if
        // no class declares the name, NoSuchFieldException is thrown.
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
        // The half-screen interstitial closes with no video events, unlike type 6.
        assertEquals("half-screen interstitial", List.of("loaded", "showed", "closed"), show(9).list);
    }

    @Test
    public void bannersShowInTheContainerAndCloseByTheirButton() throws Exception {
        for (int adType : new int[]{3, 11}) {
            container.removeAllViews();
            Events events = show(adType);
            // The first leaf is the close button: a click on its parent reports the ad click, and
            // a click on the button itself closes the banner.
            View close = firstLeaf(container);
            ((View) close.getParent()).performClick();
            close.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("type " + adType, List.of("loaded", "showed", "clicked", "closed"), events.list);
            // No TextView is left in the container, which shows the banner's views were removed on
            // close.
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
            // The title carries the position, e.g. "Ad 7010" for type 10.
            assertEquals("Ad 70" + adType, ((TextView) find(layout, TextView.class)).getText().toString());
            layout.performClick();
            assertEquals("type " + adType, List.of("loaded", "showed", "clicked"), events.list);
            // A layout placed outside the container is removed from content here; one inside the
            // container goes with the next removeAllViews.
            if (layout.getParent().getParent() != container) {
                content.removeView((View) layout.getParent());
            }
        }
    }

    @Test
    public void nativeAdWhoseLoadIsCalledStillShowsAndReportsTheClick() throws Exception {
        Events events = new Events();
        AdWorker worker = load("gdt10", events, source("7010", 10, 0));
        // Calling load again on the already loaded SDK data must not stop the ad from showing or
        // from reporting its click.
        worker.getLoadedAdLoader().getNativeADData().load();
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        find(activity.findViewById(android.R.id.content), LinearLayout.class).performClick();
        assertEquals(List.of("loaded", "showed", "clicked"), events.list);
    }

    @Test
    public void wrappedLayoutKeepsItsPlaceAndSizeInItsParent() {
        LinearLayout parent = new LinearLayout(activity);
        BaseStyleView style = new BaseStyleView(activity, parent);
        parent.addView(style.getAdContainer(), new LinearLayout.LayoutParams(-1, 120));
        parent.addView(new TextView(activity));
        // The wrapper takes the style container's place: it stays at index 0 and keeps its
        // 120-pixel height (the width of -1 is MATCH_PARENT).
        View wrapped = new NativeAdContainerWrapper(style).getAdContainer();
        assertEquals(wrapped, parent.getChildAt(0));
        assertEquals(120, wrapped.getLayoutParams().height);
    }

    @Test
    public void splashShowsInTheContainerUntilItsCountdownEnds() throws Exception {
        Events events = show(13);
        container.getChildAt(0).performClick();
        // Six seconds outlast the splash countdown, so after the click the splash finishes and
        // closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("loaded", "showed", "clicked", "videoFinish", "closed"), events.list);
    }

    @Test
    public void clientBiddingTellsTheSdkOfTheWinAndTheLoss() throws Exception {
        GDTAdSdk.setPositionEcpm("801", 300);
        GDTAdSdk.setPositionEcpm("802", 500);
        // Mode 0 selects client bidding for this load only; the finally block restores mode 1 even
        // if the load throws, so later tests keep server bidding.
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
        // 802's ecpm of 500 beats 801's 300, so 802 wins.
        assertEquals(5.0, winner.getEcpm(), 0.001);
        List<?> bidders = (List<?>) field(worker, "bidders");
        // bidders holds both loaders, and the one that is not the winner is the loser.
        AdLoader loser = (AdLoader) bidders.get(bidders.get(0) == winner ? 1 : 0);
        assertEquals("the runner-up's price", 300, field(field(field(winner, "interstitialAd"), "ad"), "winPrice"));
        // The winner gets the runner-up's 300 and the loser is told the winning 500.
        assertEquals(500, field(field(field(loser, "interstitialAd"), "ad"), "lossPrice"));
    }

    @Test
    public void serverBiddingLoadsTheWinnerFromItsToken() throws Exception {
        backend.putGdtBid("811", 300);
        backend.putGdtBid("812", 500);
        Events events = new Events();
        // 813 gets no backend bid; of the two priced positions, 812's 500 beats 811's 300.
        AdWorker worker = load("s2s", events, source("811", 12, 5), source("812", 12, 5), source("813", 12, 5));
        AdLoader winner = worker.getLoadedAdLoader();
        assertEquals("812", winner.getPositionId());
        assertEquals(5.0, winner.getEcpm(), 0.001);
        // The token the backend issued for 812 is kept on the winner, and its prefix ties it to
        // that position.
        assertTrue(String.valueOf(field(winner, "bidToken")).startsWith("gdt-812-"));
    }
}

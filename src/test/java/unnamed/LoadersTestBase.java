/*
 * Subclasses name a platform, and each test gets a started BackendServer, a resumed Robolectric
 * Activity and a fresh FrameLayout as its content view; tearDown stops the server. load registers
 * a position whose adConfig holds the given source entries, builds an AdWorker with that
 * FrameLayout as banner container and an Events listener, then pumps the main looper until a
 * callback is recorded. show builds one source, passes it through load, shows the ad and lets 300
 * ms of main-looper time pass. firstLeaf and find walk a view tree.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.backend.AdBackendHandler;
import com.syvetor.backend.BackendServer;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Loads, shows and plays one platform's ads through AdWorker against the backend stand-in (CSJ and GDT tests). */
abstract class LoadersTestBase {

    /** the platform's source type in the position config */
    abstract String platform();

    /**
     * Assigned in setUp and stopped in tearDown, so no server outlives a test.
     */
    protected BackendServer server;
    protected AdBackendHandler backend;
    protected Activity activity;
    protected FrameLayout container;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        backend = server.handler(AdBackendHandler.class);
        // setup() drives the Activity through create, start and resume, so it can host views and
        // be handed to worker.show.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Handed to AdWorkerParams as the banner container in load, so a banner's views are added
        // under this layout.
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The callbacks of one position, in order. */
    static class Events extends LoggingAdListener {
        /**
         * Wrapped by Collections.synchronizedList, so each add and the isEmpty reads in load are
         * synchronized. Each callback appends one fixed word, and tests compare the words in
         * order.
         */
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

    /**
     * Builds one adConfig entry as JSON text by concatenation, with no escaping, so platform() and
     * posId must hold no quotes. For example, CSJ with "705", type 5 and property 0 gives
     * {"sourceType":"CSJ","appId":"1101","adId":"705","adType":5,"property":0}.
     */
    String source(String posId, int adType, int property) {
        return "{\"sourceType\":\"" + platform() + "\",\"appId\":\"1101\",\"adId\":\"" + posId + "\",\"adType\":" + adType
                + ",\"property\":" + property + "}";
    }

    /** Loads the position of the given sources of the platform through AdWorker. */
    AdWorker load(String position, Events events, String... sources) throws InterruptedException {
        // The sources are joined with commas into one adConfig array, in the order they were
        // given.
        backend.putPosition(position, "{\"adConfig\":[" + String.join(",", sources) + "]}");
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, events);
        worker.load();
        // Polls at most 500 times, running pending main-looper tasks and sleeping 10 ms each turn.
        // It stops as soon as any callback is recorded.
        for (int i = 0; i < 500 && events.list.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Requires exactly one callback, loaded. A failure, a timeout or an extra early callback
        // fails here, so a worker is returned only after a clean load.
        assertEquals(Collections.singletonList("loaded"), events.list);
        return worker;
    }

    /** Loads and shows an ad of the type, and lets what the SDK reports of the shown ad happen. */
    Events show(int adType) throws Exception {
        Events events = new Events();
        // The position and ad id are derived from platform and type. For platform GDT and adType
        // 5, the position is gdt5 and the single source has adId 705 with property 0.
        AdWorker worker = load(platform().toLowerCase() + adType, events, source("70" + adType, adType, 0));
        worker.show(activity);
        // Advances the main looper's clock by 300 ms, so posted and delayed work from showing runs
        // before the events are returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return events;
    }

    static View firstLeaf(View view) {
        // Follows the first child of each ViewGroup down, stopping at a non-group or an empty
        // group. If the input is neither, it returns the input itself.
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view;
    }

    /**
     * Depth-first pre-order search that checks the view itself before its children, left to right.
     * It returns the first match, or null when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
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
}

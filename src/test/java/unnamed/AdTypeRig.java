/*
 * Test helper that starts a local backend server and an activity whose whole content is a frame
 * layout, then loads and shows a one-source position through AdWorker. Callers create it, call
 * loadAndShow, play the user with tapAd or tap, and call stop to shut the server down. Taps search
 * the activity's view tree depth first for a clickable view. idle and await pump the main looper
 * so that callbacks posted by the ad code run before assertions.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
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

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Loads one ad type of one platform through AdWorker against the backend stand-in, shows it and plays the
 * user's part; {@link #events} records the listener's callbacks in order.
 */
class AdTypeRig {

    final List<String> events = Collections.synchronizedList(new ArrayList<>());
    final Activity activity;
    final FrameLayout container;
    private final BackendServer server;
    private final AdBackendHandler backend;

    AdTypeRig() throws Exception {
        server = BackendServer.start();
        backend = server.handler(AdBackendHandler.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    void stop() {
        server.stop();
    }

    /** Loads the position of one source (platform, placement, ad type) and, loaded, shows it. */
    AdWorker loadAndShow(String sourceType, String placement, int adType) throws InterruptedException {
        // The position name joins source type and ad type, so GDT with ad type 12 gives GDT12 and
        // each platform and type gets its own position.
        String position = sourceType + adType;
        backend.putPosition(position, "{\"adConfig\":[{\"sourceType\":\"" + sourceType + "\",\"appId\":\"1001\",\"adId\":\""
                + placement + "\",\"adType\":" + adType + ",\"property\":0}]}");
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // Only some callbacks are recorded; others, such as reward finish or skipped video, leave
        // no entry.
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, new LoggingAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdShowFailed() { events.add("showFailed"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onVideoFinish() { events.add("videoFinish"); }
            @Override public void onStimulateSuccess() { events.add("reward"); }
        });
        worker.load();
        // After a failed load, show is skipped, so the caller sees "failed" in events and nothing
        // else.
        await(() -> events.contains("loaded") || events.contains("failed"));
        if (events.contains("loaded")) {
            worker.show(activity);
            // a native view's exposure is taken 200 ms after it is added
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            idle();
        }
        return worker;
    }

    /** Taps the shown ad: the first clickable view that is not its close or skip button. */
    void tapAd() {
        // Only views without a content description qualify, which keeps labelled close and skip
        // buttons out; only the activity's own window is searched.
        View ad = find(activity.getWindow().getDecorView(), null);
        assertTrue("no clickable ad view", ad != null);
        ad.performClick();
        idle();
    }

    /** Taps the view of the content description ("close", "skip"). */
    void tap(String description) {
        View button = find(activity.getWindow().getDecorView(), description);
        assertTrue("no " + description + " button", button != null);
        button.performClick();
        idle();
    }

    private static View find(View view, String description) {
        CharSequence desc = view.getContentDescription();
        // Depth first in child order, first match wins: a view needs a click listener and either
        // no content description (when description is null) or one equal to the given text; a
        // matching parent is returned before its children are looked at.
        if (view.hasOnClickListeners() && (description == null ? desc == null : description.contentEquals(String.valueOf(desc)))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void idle() {
        // Idles the main looper three times, so callbacks that post further work get more passes
        // before the caller asserts.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idle plus a 10 ms sleep; the final idle and assertion turn a timeout
        // into a "timed out" failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}

/*
 * Covers the Hudong source end to end against a local BackendServer that is started and stopped
 * around each test. HudongAdManager fetches the ad and reports to listener, which keeps the ad
 * data and records event names. HudongAdWrapper then shows the ad in a real activity and handles
 * the click. The wrapper's own listener records what the caller sees, separate from the load
 * events. await drains the main looper between short sleeps until its condition holds.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.backend.BackendServer;
import com.syvetor.backend.HudongAdHandler;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Hudong ad source: loaded from the backend by HudongAdManager, shown through HudongAdWrapper, clicked open. */
@RunWith(RobolectricTestRunner.class)
public class HudongAdTest {

    private BackendServer backend;
    /**
     * The list is synchronized because both the load listener and await's polling use it.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private HudongAdData ad;

    private final AdListener listener = new AdListener() {
        @Override public void onAdLoaded(HudongAdData adData) { ad = adData; events.add("loaded"); }
        @Override public void onAdFailed(String message) { events.add("failed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdShown() { events.add("shown"); }
    };

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void load() throws InterruptedException {
        HudongAdManager.getInstance(RuntimeEnvironment.getApplication()).loadAd("api/hudong/ad", listener);
        // Any event ends the wait, whether it is a load or a failure.
        await(() -> !events.isEmpty());
    }

    @Test
    public void adIsLoadedShownAndClicked() throws Exception {
        // the jump protocol's type and parameter keys are hidden: no chain action opens it here
        String jump = new JSONObject().put("url", "http://127.0.0.1/hd/game").toString();
        // The backend answers the next ad request with this label, image and jump.
        backend.handler(HudongAdHandler.class).setAd("Spin to win", "http://127.0.0.1/hd.png", jump);
        load();
        assertEquals("Spin to win", ad.getLabel());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> caller = new ArrayList<>();
        HudongAdWrapper wrapper = new HudongAdWrapper(ad, new LoggingAdListener() {
            @Override public void onAdShowed() { caller.add("showed"); }
            @Override public void onAdClicked() { caller.add("clicked"); }
        });
        TextView adView = new TextView(activity);
        adView.setText(wrapper.getTitleText());
        container.addView(adView);
        // exposeView ties the wrapper to the view inside its container, and 300 ms of looper time
        // then lets the showed callback arrive.
        wrapper.exposeView(container, adView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        adView.performClick();
        // The click counts as done only once the backend has received a click request, not just
        // when the callback fires.
        await(() -> !backend.requests("api/hudong/click").isEmpty());
        assertEquals(asList("showed", "clicked"), caller);
    }

    @Test
    public void answerWithoutAnAdFails() throws Exception {
        // With no ad set on the backend, the load reports only a failure.
        load();
        assertEquals(asList("failed"), events);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The loop runs up to 500 rounds of 10 ms, about five seconds; a final idle then runs any
        // work still queued before the condition must hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}

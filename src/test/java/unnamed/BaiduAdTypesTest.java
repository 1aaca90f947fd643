/*
 * Drives each Baidu ad type through an AdTypeRig: every test loads and shows one type, may tap the
 * ad or a named control, then compares the rig's recorded callback names in order. A new rig is
 * made before each test and stopped after it. The static AdServer.video switch, which the video
 * feed tests turn on, is set back to false so it does not leak into the next test. Video types
 * finish and close without a tap, while feed, interstitial and splash types need a tap to report a
 * click or close.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.baidu.mobads.sdk.api.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Each Baidu ad type of BaiduAdLoaderFactory through AdWorker: loaded, shown, and what the user does with it. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdTypesTest {

    private AdTypeRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new AdTypeRig();
    }

    @After
    public void tearDown() {
        rig.stop();
        // AdServer.video is static, so without this reset a test that runs after type 5 or 10
        // would still get video material.
        AdServer.video = false;
    }

    private void show(int adType) throws Exception {
        // The second argument is built from the type, e.g. type 7 uses "bd7".
        rig.loadAndShow("Baidu", "bd" + adType, adType);
    }

    @Test
    public void feedShownInTheContainerIsClicked() throws Exception {
        show(2);
        rig.tapAd();
        assertEquals(asList("loaded", "showed", "clicked"), rig.events);
    }

    @Test
    public void deprecatedBannerRefuses() throws Exception {
        show(3);
        // Type 3 reports only a failure: there is no load, so nothing is shown.
        assertEquals(asList("failed"), rig.events);
    }

    @Test
    public void feedOfContainerWidthIsClicked() throws Exception {
        show(4);
        rig.tapAd();
        assertEquals(asList("loaded", "showed", "clicked"), rig.events);
    }

    @Test
    public void videoFeedPlaysInTheContainer() throws Exception {
        AdServer.video = true;
        show(5);
        rig.tapAd();
        assertEquals(asList("loaded", "showed", "clicked"), rig.events);
    }

    @Test
    public void expressInterstitialIsClickedAndClosed() throws Exception {
        show(6);
        rig.tapAd();
        rig.tap("close");
        assertEquals(asList("loaded", "showed", "clicked", "closed"), rig.events);
    }

    @Test
    public void fullScreenVideoPlaysAndCloses() throws Exception {
        show(7);
        // No tap is needed here: the full-screen video plays to its end and closes by itself, and
        // unlike type 12 it reports no reward.
        assertEquals(asList("loaded", "showed", "videoFinish", "closed"), rig.events);
    }

    @Test
    public void rewardVideoAsFullVideoPlaysAndCloses() throws Exception {
        show(8);
        assertEquals(asList("loaded", "showed", "videoFinish", "closed"), rig.events);
    }

    @Test
    public void feedShownAsInterstitialIsClicked() throws Exception {
        show(9);
        rig.tapAd();
        assertEquals(asList("loaded", "showed", "clicked"), rig.events);
    }

    @Test
    public void videoStyleFeedIsClicked() throws Exception {
        AdServer.video = true;
        show(10);
        rig.tapAd();
        assertEquals(asList("loaded", "showed", "clicked"), rig.events);
    }

    @Test
    public void expressFeedIsClicked() throws Exception {
        show(11);
        rig.tapAd();
        assertEquals(asList("loaded", "showed", "clicked"), rig.events);
    }

    @Test
    public void rewardVideoRewardsAndCloses() throws Exception {
        show(12);
        assertEquals(asList("loaded", "showed", "videoFinish", "reward", "closed"), rig.events);
    }

    @Test
    public void splashIsSkipped() throws Exception {
        show(13);
        rig.tap("skip");
        // Skipping closes the splash without any click being reported.
        assertEquals(asList("loaded", "showed", "closed"), rig.events);
    }

    @Test
    public void splashWhoseMaterialIsNotCachedFails() throws Exception {
        new File(rig.activity.getCacheDir(), "mobads").createNewFile(); // a file where the material's folder goes
        show(13);
        assertEquals(asList("failed"), rig.events);
    }

    @Test
    public void feedClosesWithItsLandingPage() throws Exception {
        show(14);
        rig.tapAd();
        assertEquals(asList("loaded", "showed", "clicked", "closed"), rig.events);
    }
}

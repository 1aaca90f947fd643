/*
 * Runs each Meishu ad type through an AdTypeRig, which loads and shows a position named "ms" plus
 * the type under source bingomobi. Each test then taps the ad or a named control and compares the
 * recorded callback words in order. Types 8 and 9 take no taps: their video finish, reward and
 * close callbacks are expected from showing alone.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.meishu.sdk.core.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each Meishu ("bingomobi") ad type of AdLoaderFactory through AdWorker: loaded, shown, and what the user does. */
@RunWith(RobolectricTestRunner.class)
public class MeishuAdTypesTest {

    /**
     * Rebuilt for every test in setUp and stopped in tearDown.
     */
    private AdTypeRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new AdTypeRig();
    }

    @After
    public void tearDown() {
        rig.stop();
        // Resets the static video flag on the SDK's AdServer, so a value set during one test does
        // not carry into the next.
        AdServer.video = false;
    }

    private void show(int adType) throws Exception {
        // Type 4, for example, gives position ms4 under source bingomobi.
        rig.loadAndShow("bingomobi", "ms" + adType, adType);
    }

    @Test
    public void bannerIsClickedAndClosed() throws Exception {
        show(1);
        rig.tapAd();
        rig.tap("close");
        assertEquals(asList("loaded", "showed", "clicked", "closed"), rig.events);
    }

    @Test
    public void interstitialIsClickedAndClosed() throws Exception {
        show(2);
        rig.tapAd();
        rig.tap("close");
        assertEquals(asList("loaded", "showed", "clicked", "closed"), rig.events);
    }

    @Test
    public void nativeAdIsClicked() throws Exception {
        show(4);
        rig.tapAd();
        assertEquals(asList("loaded", "showed", "clicked"), rig.events);
    }

    @Test
    public void nativeAdWhoseLoadIsCalledIsStillClicked() throws Exception {
        // Calls load on the loaded native data once more after showing; the tap must still be
        // reported as one click.
        rig.loadAndShow("bingomobi", "ms4", 4).getLoadedAdLoader().getNativeADData().load();
        rig.tapAd();
        assertEquals(asList("loaded", "showed", "clicked"), rig.events);
    }

    @Test
    public void splashIsSkipped() throws Exception {
        show(5);
        // Skipping a splash yields closed with no clicked between.
        rig.tap("skip");
        assertEquals(asList("loaded", "showed", "closed"), rig.events);
    }

    @Test
    public void rewardVideoRewardsAndCloses() throws Exception {
        show(8);
        assertEquals(asList("loaded", "showed", "videoFinish", "reward", "closed"), rig.events);
    }

    @Test
    public void fullScreenVideoPlaysAndCloses() throws Exception {
        show(9);
        assertEquals(asList("loaded", "showed", "videoFinish", "closed"), rig.events);
    }

    @Test
    public void feedIsClicked() throws Exception {
        show(12);
        rig.tapAd();
        assertEquals(asList("loaded", "showed", "clicked"), rig.events);
    }
}

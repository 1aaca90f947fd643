/*
 * Tests calls between the game's script engine and the app. The game screen is always reached
 * through the launch call from a web page, and the script engine is set to add every script it is
 * given to a list, so each answer sent to the game can be counted. Calls go through
 * CocosBridgeHandle.call with a method name, a JSON argument string and an optional callback id.
 * Some calls return their answer as a string, while others answer by sending one more script. The
 * ad tests register ads on a local BackendServer and check the views and requests that follow.
 */
package com.syvetor.business.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.syvetor.backend.BackendServer;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.AdsBridgeTest;
import com.syvetor.business.web.PageBridge;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonDialogWebViewActivityTest;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The Cocos game's calls: the app's game screen binds the bridge, calls reach the bridge code, answers go to the game. */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeTest {
    /**
     * Filled from the game's thread while the test polls its size, hence a copy-on-write list.
     */
    private final List<String> scripts = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        // Bridge and engine state is static and outlives a test. Clearing it keeps the next test's
        // script count starting at zero.
        CocosBridgeHandle.recycle();
        Cocos2dxJavascriptJavaBridge.setScriptEngine(null);
    }

    /**
     * Puts one value in a JSON object under an empty key. For example, args("level") gives
     * {"":"level"}, the argument shape the bridge calls here are given.
     */
    private static String args(Object value) throws Exception {
        return new JSONObject().put("", value).toString();
    }

    /** the app's game screen, opened by its route from a page, the game's script engine listening */
    private ActivityController<CocosGameActivity> gameScreen() throws Exception {
        // Set before the launch call; the intent that call starts is then read from the
        // application shadow.
        PageBridge.routeThroughThisApplication();
        Cocos2dxJavascriptJavaBridge.setScriptEngine(scripts::add);
        PageBridge.call(CommonDialogWebViewActivityTest.webView(CommonDialogWebViewActivityTest.openPage()), "launch",
                CocosGameActivity.PATH);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CocosGameActivity.class.getName(), started.getComponent().getClassName());
        // The screen is built from the started intent, so it receives whatever the route put into
        // it.
        return Robolectric.buildActivity(CocosGameActivity.class, started).setup();
    }

    @Test
    public void gameCallsReachTheBridgeCodeAndAnswerTheGame() throws Exception {
        ActivityController<CocosGameActivity> screen = gameScreen();
        CocosGameActivity host = screen.get();
        // the screen's resume reaches the game on its thread
        AdsBridgeTest.await(() -> scripts.size() == 1);

        // setItem answers "true" and writes to the primary preferences, and getItem reads the same
        // entry back. With one argument, "level" is both key and value.
        assertEquals("true", CocosBridgeHandle.call("setItem", args("level"), null));
        assertEquals("level", SpHelper.getPrimaryPrefs(host).getString("level", null));
        assertEquals("level", CocosBridgeHandle.call("getItem", args("level"), null));
        // While the screen is open, getHost answers "-1". After the screen is destroyed it answers
        // "", as the end of this test checks.
        assertEquals("-1", CocosBridgeHandle.call("getHost", "{}", null));
        CocosBridgeHandle.call("toast", args("Level up"), null);
        // The toast is shown through the main looper, which is idled before the latest toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Level up", ShadowToast.getTextOfLatestToast());

        // The network state is not returned. It reaches the game as the second script.
        CocosBridgeHandle.call("getNetworkStateCompletionHandler", "{}", "cb7");
        AdsBridgeTest.await(() -> scripts.size() == 2);

        // With back handling given to the game, a back press leaves the screen open and is passed
        // to the game as the third script.
        CocosBridgeHandle.call("enableOnBackpressed", args(true), null);
        shadowOf(Looper.getMainLooper()).idle();
        host.onBackPressed();
        assertFalse(host.isFinishing());
        AdsBridgeTest.await(() -> scripts.size() == 3);

        // A launch from the game uses the same route as one from a page, here to the dialog web
        // page.
        CocosBridgeHandle.call("launch", args(CommonDialogWebViewActivity.PATH), null);
        Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(CommonDialogWebViewActivity.class.getName(), started.getComponent().getClassName());

        CocosBridgeHandle.call("track", args("level_up"), null);
        CocosBridgeHandle.call("close", "{}", null);
        // close takes effect only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
        screen.pause().stop().destroy();
        // Destroying the screen releases its host, so getHost answers an empty string.
        assertEquals("", CocosBridgeHandle.call("getHost", "{}", null));
    }

    @Test
    public void feedAdOverTheGameIsOnScreen() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            // Registers an ad for position feed1 on the local backend.
            AdsBridgeTest.kuaishouAd(server, "feed1", "502", 4);
            Activity host = gameScreen().get();
            CocosBridgeHandle.call("loadAdView", args("feed1"), "cb3");
            ViewGroup content = host.findViewById(android.R.id.content);
            // The ad layer is added as the content view's last child and holds one container once
            // the ad arrives. Loading runs off the main thread, so the test polls for it.
            AdsBridgeTest.await(() -> content.getChildAt(content.getChildCount() - 1) instanceof FeedAdContainerView
                    && ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildCount() == 1);
            ViewGroup layer = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
            ViewGroup adContainer = (ViewGroup) layer.getChildAt(0);
            AdsBridgeTest.await(() -> adContainer.getChildCount() > 0);
            // The ad view must be attached to the window, not only created.
            assertTrue(adContainer.getChildAt(0).isAttachedToWindow());

            // hidden by the game, the same ad loads again
            CocosBridgeHandle.call("hideAdView", args("feed1"), null);
            // hideAdView empties the layer. A second load for the same position fills that same
            // layer object again.
            AdsBridgeTest.await(() -> layer.getChildCount() == 0);
            CocosBridgeHandle.call("loadAdView", args("feed1"), "cb4");
            AdsBridgeTest.await(() -> layer.getChildCount() == 1);
        } finally {
            server.stop();
        }
    }

    @Test
    public void closingTheGameStopsTheLoadOfItsAds() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AdsBridgeTest.kuaishouAd(server, "feed3", "505", 4);
            AdsBridgeTest.kuaishouAd(server, "reward4", "506", 1);
            ActivityController<CocosGameActivity> screen = gameScreen();
            CocosBridgeHandle.call("loadAdView", args("feed3"), "cb5");
            CocosBridgeHandle.call("loadAdSdk", args("reward4"), "cb6");
            // the user leaves the game while the ads' position configs are on their way
            screen.pause().stop().destroy();
            // Both position configs are still requested from the server even though the screen is
            // already gone.
            AdsBridgeTest.await(() -> server.requests("api/ad/position/config").size() == 2);
            // About a second of looper idling gives any late callback time to run before the
            // absence below is checked.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // no ad source is asked for them: no ad request is reported
            assertTrue(server.requests("api/ad/statistics/record").isEmpty());
        } finally {
            server.stop();
        }
    }
}

package com.syvetor.business.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;

import com.syvetor.backend.BackendServer;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.AdsBridgeTest;
import com.syvetor.business.web.PageBridge;
import com.syvetor.web.CommonDialogWebViewActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Cocos game's calls: its host page binds the bridge, calls reach the shared bridge code, answers go to the game. */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeTest {
    private final List<String> scripts = new ArrayList<>();

    @After
    public void tearDown() {
        CocosBridgeHandle.recycle();
        Cocos2dxJavascriptJavaBridge.setScriptEngine(null);
    }

    private static String args(Object value) throws Exception {
        return new JSONObject().put("", value).toString();
    }

    /** the game's page in the host activity, its bridge bound */
    private CocosBaseFragment gamePage(Activity host) {
        // the game's GL thread, running its queued tasks at once
        GLSurfaceView gameView = new GLSurfaceView(host) {
            @Override
            public void queueEvent(Runnable r) {
                r.run();
            }
        };
        Cocos2dxJavascriptJavaBridge.setScriptEngine(scripts::add);
        CocosBaseFragment page = new CocosBaseFragment() {
        };
        page.attach(host, gameView);
        return page;
    }

    @Test
    public void gameCallsReachTheBridgeCodeAndAnswerTheGame() throws Exception {
        PageBridge.routeThroughThisApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CocosBaseFragment page = gamePage(host);

        assertEquals("true", CocosBridgeHandle.call("setItem", args("level"), null));
        assertEquals("level", SpHelper.getPrimaryPrefs(host).getString("level", null));
        assertEquals("-1", CocosBridgeHandle.call("getHost", "{}", null));

        CocosBridgeHandle.call("getNetworkStateCompletionHandler", "{}", "cb7");
        assertEquals(1, scripts.size());

        CocosBridgeHandle.call("enableOnBackpressed", args(true), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.onBackPressed());
        assertEquals(2, scripts.size());

        CocosBridgeHandle.call("launch", args(CommonDialogWebViewActivity.PATH), null);
        Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(CommonDialogWebViewActivity.class.getName(), started.getComponent().getClassName());

        CocosBridgeHandle.call("track", args("level_up"), null);
        CocosBridgeHandle.call("close", "{}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void feedAdOverTheGameIsOnScreen() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AdsBridgeTest.kuaishouAd(server, "feed1", "502", 4);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            gamePage(host);
            CocosBridgeHandle.call("loadAdView", args("feed1"), "cb3");
            ViewGroup content = host.findViewById(android.R.id.content);
            AdsBridgeTest.await(() -> content.getChildAt(content.getChildCount() - 1) instanceof FeedAdContainerView
                    && ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildCount() == 1);
            ViewGroup adContainer = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
            AdsBridgeTest.await(() -> adContainer.getChildCount() > 0);
            assertTrue(adContainer.getChildAt(0).isAttachedToWindow());
        } finally {
            server.stop();
        }
    }
}

package com.syvetor.business.fragment;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;

import unnamed.CocosGamePage;

/**
 * A page part shown in a host activity over the Cocos game's view: the game's calls into Java go to the
 * bridge object bound while the part is attached; its tasks for the game run on the game's thread.
 */
public abstract class LayoutBaseFragment {
    private Activity hostActivity;
    private GLSurfaceView gameView;
    private CocosInterfaceImpl bridge;

    /** attaches the part to its activity and the game's view, and binds the game's bridge to it */
    public void attach(Activity activity, GLSurfaceView gameView) {
        this.hostActivity = activity;
        this.gameView = gameView;
        if (this instanceof CocosGamePage) {
            bridge = new CocosInterfaceImpl((CocosGamePage) this);
            CocosBridgeHandle.bindBridge(bridge, gameView);
        }
    }

    public void detach() {
        if (bridge != null) {
            CocosBridgeHandle.recycle();
            bridge.destroy();
            bridge = null;
        }
        hostActivity = null;
        gameView = null;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public Context getContext() {
        return hostActivity;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** true when the part handled the back key */
    public boolean onBackPressed() {
        return false;
    }

    public void runOnGame(Runnable task) {
        runTask(task);
    }

    protected void runTask(Runnable task) {
        if (gameView != null) {
            gameView.queueEvent(task);
        }
    }
}

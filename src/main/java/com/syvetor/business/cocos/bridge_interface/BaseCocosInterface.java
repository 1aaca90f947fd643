/*
 * Holds the game page this bridge serves; getActivity reads the page's activity, and once
 * destroy() drops the page it returns null.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.CocosGamePage;

/**
 * The Cocos game's bridge object on its host page.
 */
public class BaseCocosInterface {
    protected CocosGamePage mGamePage;

    public BaseCocosInterface(CocosGamePage gamePage) {
        mGamePage = gamePage;
    }

    public Activity getActivity() {
        return mGamePage != null ? mGamePage.getActivity() : null;
    }

    public void destroy() {
        mGamePage = null;
    }
}

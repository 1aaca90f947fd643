package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * What a page's container does for the page's bridge calls (BaseWebInterface): its loading views, refresh,
 * reload and close, action buttons and covered title bar, and the feed-ad layer over the page.
 */
public interface WebActionCallback {
    String getWebviewTitle();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void close();

    void setActionButtons(String jsonString);

    Activity getActivity();

    void reload();

    String getPathId();

    String getPushArriveId();

    void enableUploadAdSdkStatistic(boolean enable);

    FeedAdContainerView getFeedAdContainer();

    void updateCoveredActionBar(JSONObject actionBar);

    void updateTipStatus(int type);

    int[] getWebViewLocationOnScreen();
}

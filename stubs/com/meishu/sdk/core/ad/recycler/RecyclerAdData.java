/*
 * Stand-in for the Meishu SDK's RecyclerAdData: one feed ad as the app reads and binds it to its views.
 */
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface RecyclerAdData {
    String getTitle();

    String getContent();

    String getIconUrl();

    String[] getImgUrls();

    /** the ad network the ad came from */
    String getFrom();

    /** 0: opens a landing page, 1: downloads an app */
    int getInteractionType();

    /** 1: image, 2: video */
    int getAdPatternType();

    /** the price in cents, "" without bidding */
    String getEcpm();

    void sendWinNotice(String ecpm);

    void sendLossNotice(String reason);

    /** reports the impression once bound, and a click on any of clickViews */
    void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews,
                      RecylcerAdInteractionListener listener);

    /** plays the ad's video in mediaView */
    void bindMediaView(ViewGroup mediaView, RecyclerAdMediaListener listener);

    void destroy();
}

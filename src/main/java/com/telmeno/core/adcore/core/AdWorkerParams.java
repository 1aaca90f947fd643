package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

import lombok.Data;

/**
 * What the caller gives the loaders of one position: the container a banner, feed or splash ad is shown in,
 * the video tips, the draw-video button colours, and whether a preloaded ad may serve the load.
 */
@Data
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private String videoTips;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean shouldShowTTSplashAnim;
    /** a preloaded ad of the position may serve the load */
    private boolean useCache = true;
    /** set by the preloader on the loads it keeps for a later show */
    private boolean forceCache;
}

package com.telmeno.core.adcore.global;

/**
 * Kinds of ad a loader delivers.
 */
public enum AdSourceType {
    OTHER,
    FEED,
    SPLASH,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO
}

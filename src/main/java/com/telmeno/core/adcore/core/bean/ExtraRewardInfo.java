package com.telmeno.core.adcore.core.bean;

/**
 * The extra reward of a reward video.
 */
public class ExtraRewardInfo {
}

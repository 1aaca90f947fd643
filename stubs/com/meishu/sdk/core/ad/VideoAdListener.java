/*
 * Stand-in for the Meishu SDK's video ad listener: an MsAdListener that also hears the video play to its end.
 */
package com.meishu.sdk.core.ad;

public interface VideoAdListener<T> extends MsAdListener<T> {
    void onVideoCompleted();
}

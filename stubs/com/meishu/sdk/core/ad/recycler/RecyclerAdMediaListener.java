/*
 * Stand-in for the Meishu SDK's RecyclerAdMediaListener: the playback of a feed ad's video.
 */
package com.meishu.sdk.core.ad.recycler;

public interface RecyclerAdMediaListener {
    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoError();

    void onVideoCompleted();
}

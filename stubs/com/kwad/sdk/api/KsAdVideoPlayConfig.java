// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsAdVideoPlayConfig: how a native ad's video plays.
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {

    void setVideoSoundEnable(boolean enable);

    boolean isVideoSoundEnable();
}

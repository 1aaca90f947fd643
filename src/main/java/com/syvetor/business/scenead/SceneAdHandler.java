package com.syvetor.business.scenead;

import android.content.Context;

/**
 * Handles one kind of scene-ad request (chosen by {@link SceneAdDispatcher#createHandler}).
 */
public interface SceneAdHandler {

    void handle(Context appContext, SceneAdLaunchRequest request);
}

/*
 * Fallback scene ad handler: ignores the request and the given context and opens the version url
 * through NavigationHelper using the application object.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.NavigationHelper;

import unnamed.ApiUrls;

public class DefaultSceneAdHandler implements SceneAdHandler {
    @Override
    public void handle(Context appContext, SceneAdLaunchRequest request) {
        NavigationHelper.navigate(ApiUrls.getVersionUrl(), AppHelper.getApplication());
    }
}

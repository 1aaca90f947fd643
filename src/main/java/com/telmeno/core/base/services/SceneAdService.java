package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.adcore.core.AdContextHolder;

import java.util.Collections;
import java.util.List;

/**
 * The ad layer's own {@link IModuleSceneAdService}: what the app handed over at start (AdContextHolder), for as
 * long as the app registers no other.
 */
class SceneAdService implements IModuleSceneAdService {

    @Override
    public Application getApplication() {
        return AdContextHolder.getApplication();
    }

    @Override
    public List<String> getFilterUploadEventList() {
        return Collections.emptyList();
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public boolean isOnlyPreInit() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return AdContextHolder.isDebug();
    }

    @Override
    public String getPrdId() {
        return AdContextHolder.getAppKey();
    }
}

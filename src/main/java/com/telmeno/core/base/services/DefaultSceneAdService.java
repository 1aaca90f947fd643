package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.adcore.core.AdContextHolder;

import java.util.Collections;
import java.util.List;

/**
 * What the ad layer knows of the app from its init (AdContextHolder), for when the app registers no
 * IModuleSceneAdService of its own: no events held back from upload, the android id in use.
 */
public class DefaultSceneAdService implements IModuleSceneAdService {

    private final Application application;

    public DefaultSceneAdService(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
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

package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/**
 * What the app tells the ad layer about itself.
 */
public interface IModuleSceneAdService {

    Application getApplication();

    List<String> getFilterUploadEventList();

    boolean isDisableAndroidId();

    /** the app only pre-initialised the ad layer (before the privacy agreement) */
    boolean isOnlyPreInit();

    boolean isDebug();

    String getPrdId();
}

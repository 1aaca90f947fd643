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

    /** Only the pre-initialisation ran: the user has not agreed to the privacy terms yet. */
    boolean isOnlyPreInit();

    boolean isDebug();

    /** The product id. */
    String getPrdId();
}

package com.syvetor.vipgift.application;

import android.app.Application;

import unnamed.BaseAppHolder;
import unnamed.RouterServices;

/**
 * The Application's work that waits for the user: what starts once the privacy agreement is accepted
 * and the device is activated.
 */
public class ApplicationProxy extends BaseAppHolder {

    /** the device is being activated: the push service starts */
    public void onDeviceActivate() {
        Application application = getApplication();
        RouterServices.getInstance().getPushService().setupApplication(application);
        RouterServices.getInstance().getPushService().startPush();
    }
}

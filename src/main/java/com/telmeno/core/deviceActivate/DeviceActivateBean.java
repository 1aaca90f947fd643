package com.telmeno.core.deviceActivate;

/**
 * The backend's answer to a device activation: code 200 when it succeeded, the channel the install is
 * attributed to, how often it was attributed and whether it is a natural (unattributed) install.
 */
public class DeviceActivateBean {
    public int code;
    public String msg;
    public String activityChannel;
    public int attributionCount;
    public boolean nature;

    public boolean isNature() {
        return nature;
    }
}

package com.telmeno.core.deviceActivate;

/**
 * Answer of a device activation ({@link b#a(int, IDeviceActivateCallback)}).
 */
public interface IDeviceActivateCallback {
    void onActivateResult(DeviceActivateBean bean);
}

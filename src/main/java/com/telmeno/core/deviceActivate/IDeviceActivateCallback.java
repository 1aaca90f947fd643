package com.telmeno.core.deviceActivate;

/**
 * Answer of a device activation ({@link DeviceActivateManager#activate(int, IDeviceActivateCallback)}).
 */
public interface IDeviceActivateCallback {
    void onActivateResult(DeviceActivateBean bean);
}

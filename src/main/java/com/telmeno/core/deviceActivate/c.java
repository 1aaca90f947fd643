package com.telmeno.core.deviceActivate;

/**
 * Answer of a device activation ({@link b#a(int, c)}).
 */
public interface c {
    void a(DeviceActivateBean bean);
}

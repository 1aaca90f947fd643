package com.syvetor.vipgift;

/**
 * Outcome of the device activation that the start waits for.
 */
public interface DeviceActivateCallback {
    void onActivateSuccess();

    void onActivateFail();
}

package com.telmeno.core.base.utils;

import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.base.net.NetUtil;

/**
 * The device's id the reports carry: its Android id.
 */
public final class DeviceIdUtils {

    private DeviceIdUtils() {
    }

    public static String getDeviceId() {
        return NetUtil.getAndroidId(AdContextHolder.getContext());
    }
}

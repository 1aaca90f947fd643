package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * The ad layer's MMKV stores, by name.
 */
public final class MmkvUtils {

    private MmkvUtils() {
    }

    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }

    public static MMKV getMMKV(String name) {
        return getMmkv(name);
    }
}

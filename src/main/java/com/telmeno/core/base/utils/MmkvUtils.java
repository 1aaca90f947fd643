package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * The ad layer's MMKV stores, each opened by its id.
 */
public final class MmkvUtils {

    private MmkvUtils() {
    }

    public static MMKV getMMKV(String id) {
        return MMKV.mmkvWithID(id);
    }
}

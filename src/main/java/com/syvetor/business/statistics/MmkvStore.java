/*
 * Keeps one string under a single fixed key in an MMKV instance looked up by ID on every call, so
 * save and load always share the same slot; MMKV must already be initialized before either is
 * used.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

public class MmkvStore {
    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void save(String data) {
        MMKV mmkv = MMKV.mmkvWithID(storeId);
        if (mmkv != null) {
            mmkv.encode(storeKey, data);
        }
    }

    public static String load() {
        MMKV mmkv = MMKV.mmkvWithID(storeId);
        if (mmkv != null) {
            // The empty default is returned when the key has never been saved.
            return mmkv.decodeString(storeKey, "");
        }
        return "";
    }
}

package com.syvetor.vipgift;

/** The string decoder under the name that some files call: see {@link StringDecoder}. */
public final class d {
    private d() {
    }

    public static String a(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}

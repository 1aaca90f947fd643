package com.syvetor.vipgift;

/** The string decoder under the name that some files call: see {@link StringDecoder}. */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}

package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the string decoder that the build of the app generates: the code's own strings are
 * hidden behind it. No key is applied here: the given bytes come back as text unchanged.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}

/*
 * Holds twenty-one final string constants, keyA through keyU, each computed by
 * StringDecoder.decode. Since each value comes from a method call and not a literal, none is a
 * compile-time constant. The first access to any of them runs the class initializer, which decodes
 * every field in declaration order. The class declares no constructor or instance state, so only
 * its static fields are meant to be used.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

public class StatisticsKeys {
    /**
     * If any decode throws during initialization, the class fails to initialize as a whole, and no
     * key becomes readable, including keys already decoded.
     */
    public static final String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyD3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyU = StringDecoder.decode(new byte[]{}, new byte[]{});
}

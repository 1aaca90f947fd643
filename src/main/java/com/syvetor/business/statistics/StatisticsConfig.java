/*
 * Holds named string constants, each computed by StringDecoder.decode when the class is first
 * initialized. Because each value comes from a method call, none of them is a compile-time
 * constant: other classes read the field at runtime instead of inlining it, and the first read of
 * any field runs the decodes for all of them. Fields from configA to configUpperR are final, while
 * configJ through configZ are plain public statics that any code can reassign at runtime.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

public class StatisticsConfig {
    /**
     * Static fields are initialized in the order they are written. If any decode throws, class
     * initialization fails with an ExceptionInInitializerError, and later uses of the class fail
     * with NoClassDefFoundError.
     */
    public static final String configA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configD3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configI = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperI = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUpperR = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These eleven fields are not final. A caller sees whatever value was last assigned, and
     * nothing here synchronizes those writes or makes them volatile.
     */
    public static String configJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configZ = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Interface fields are implicitly public, static and final. The nested interface is
     * initialized on its own, so reading valueA or valueB does not initialize StatisticsConfig,
     * and reading StatisticsConfig does not initialize the interface.
     */
    public interface ConfigKeys {
        /**
         * Each of these two values is decoded the first time the interface is initialized.
         */
        String valueA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

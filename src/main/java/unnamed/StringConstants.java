/*
 * Holds three public string constants, each decoded by StringDecoder.decode from two byte arrays
 * when the class initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringConstants {

    public final static String firstText = StringDecoder.decode(new byte[]{ -127 }, new byte[]{ -80, -16 });

    public final static String secondText = StringDecoder.decode(new byte[]{ -63 },new byte[]{ -13, 82 });

    public final static String thirdText = StringDecoder.decode(new byte[]{ -49 },new byte[]{});

}

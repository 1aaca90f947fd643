/*
 * Converts between dp and pixels by handing each value to DensityUtils and returning its result
 * unchanged. Each call also measures its own elapsed time and prints it only when that time is
 * above a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtil {

    /**
     * Both methods use the same scheme: read the clock, delegate, then compare the elapsed
     * milliseconds with the constant.
     */
    public static int dpToPx(float dpValue) {
        final long currentTimeMillis = System.currentTimeMillis();
        int dd = DensityUtils.dpToPx(dpValue);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393051L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return dd;
    }

    public static int pxToDp(float pxValue) {
        final long currentTimeMillis = System.currentTimeMillis();
        int dd = DensityUtils.pxToDp(pxValue);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393051L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return dd;
    }
}

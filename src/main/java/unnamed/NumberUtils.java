package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Checks character by character with Character.isDigit. An empty string returns true because
     * the loop never runs, and Unicode digits outside ASCII also count. Signs, spaces and decimal
     * points return false; for example "12a" fails at index 2.
     */
    public static boolean isNumeric(String str) {
        long start = System.currentTimeMillis();
        if (str == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1682414393047L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        int sz = str.length();
        for (int i = 0; i < sz; i++) {
            if (Character.isDigit(str.charAt(i)) == false) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1682414393047L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Divides by 1024 step by step and stops at the first level where one more division would give
     * less than 1, for at most four divisions. Example: size 1536 and num 2 give temp 1.5, then
     * 1.5 / 1024 < 1, so the result is "1.50" plus that level's suffix. Size 500 stops at once and
     * returns "500.0" plus a suffix, unrounded, because the double is concatenated directly.
     */
    public static String formatSize(double size, int num) {
        long start = System.currentTimeMillis();
        double temp = size / 1024;
        if (temp < 1) {
            String result = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if (cost > 1682414393047L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        size = temp;
        temp = size / 1024;
        if (temp < 1) {
            // Going through Double.toString makes BigDecimal start from the shortest decimal form,
            // so 1.005 at num 2 rounds half-up to 1.01 instead of using the binary value just
            // below 1.005.
            String result = new BigDecimal(Double.toString(size)).setScale(num, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if (cost > 1682414393047L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        size = temp;
        temp = size / 1024;
        if (temp < 1) {
            String result = new BigDecimal(Double.toString(size)).setScale(num, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if (cost > 1682414393047L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        size = temp;
        temp = size / 1024;
        if (temp < 1) {
            String result = new BigDecimal(Double.toString(size)).setScale(num, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if (cost > 1682414393047L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        size = temp;
        // The last level has no upper bound and builds the BigDecimal from the exact binary
        // double, without Double.toString as the other levels do.
        String result = new BigDecimal(size).setScale(num, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException and a
     * null array throws NullPointerException.
     */
    public static int maxOf(int[] nums) {
        long start = System.currentTimeMillis();
        int max = nums[0];
        for (int num : nums) {
            if (num > max) {
                max = num;
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public static String formatValue(double value) {
        long start = System.currentTimeMillis();
        // String.format here uses the device's default locale, which governs any locale-sensitive
        // conversion in the pattern; the same holds for formatAmount and formatScore.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatAmount(double value) {
        long start = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatScore(double value) {
        long start = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static double roundToOneDecimal(double value) {
        long start = System.currentTimeMillis();
        // new BigDecimal(double) takes the exact binary value: 0.15 is stored just below 0.15 and
        // becomes 0.1, while 0.25 is exact and rounds half-up to 0.3.
        double res = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

}

/*
 * Number helpers: a digit-only check, a file-size formatter that steps by 1024, a maximum over an
 * int array, half-up rounding, and three String.format wrappers whose format strings come from
 * StringDecoder.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Character.isDigit also accepts non-ASCII digits. An empty string returns true because the
     * loop never runs, while signs and decimal points return false.
     */
    public static boolean isNumeric(String string) {
        if (string == null) {
            return false;
        }
        for(int i = 0; i < string.length(); i++){
            if(!Character.isDigit(string.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * Formats a byte count with a size unit, steps of 1024.
     */
    public static String formatFileSize(double byteSize, int scale) {
        String s = "";

        // Each step divides by 1024 and stops at the first unit whose value is below 1. For
        // example, 1,572,864 bytes is 1536 in the first unit and 1.5 in the next, so scale 2 gives
        // "1.50" plus that unit's suffix.
        double kb = (byteSize / 1024);
        if (kb < 1) {
            // Below 1024 bytes the raw double is concatenated without applying scale, so 512
            // prints as "512.0".
            s = byteSize + StringDecoder.decode(new byte[]{}, new byte[]{});
            return s;
        }

        double m = (kb / 1024);
        if (m < 1) {
            // Double.toString gives the short decimal form, so 1.5 is rounded as exactly 1.5.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
            s = bigDecimal.setScale(scale,BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            return s;
        }

        double g = (m / 1024);
        if (g < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(m));
            s = bigDecimal.setScale(scale,BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            return s;
        }

        double t = (g / 1024);
        if (t < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(g));
            s = bigDecimal.setScale(scale,BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            return s;
        }

        // This branch uses new BigDecimal(t), the exact binary value of t, unlike the branches
        // above.
        BigDecimal bigDecimal = new BigDecimal(t);
        s = bigDecimal.setScale(scale,BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});

        return s;

    }

    public static int max(int[] values) {
        // values must hold at least one element: an empty array throws
        // ArrayIndexOutOfBoundsException.
        int maxValue = values[0];
        for (int value : values) {
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }

    public static String formatValue(double value) {
        // String.format uses the default locale, so some devices print a comma as the decimal
        // separator.
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatAmount(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatRatio(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * Rounds half up to one decimal place.
     */
    public static double roundToOneDecimal(double number) {
        // new BigDecimal(double) keeps the exact binary value, so 0.25 rounds to 0.3 but 0.15,
        // stored as 0.1499…, rounds to 0.1.
        BigDecimal bigDecimal = new BigDecimal(number);

        BigDecimal newUitValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return newUitValue.doubleValue();
    }

}

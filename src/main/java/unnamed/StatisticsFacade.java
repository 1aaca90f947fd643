/*
 * Static entry points that forward ad-request monitoring calls to the MonitorHub singleton. Each
 * method maps onto one hub method and adds no logic of its own, so argument checks and results
 * come entirely from the hub. The method names differ from the hub methods they call, so follow
 * the body rather than the name.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class StatisticsFacade {
    /**
     * Passes three ints and a string list straight to the hub's configure, without validating
     * them.
     */
    public static void report(int first, int second, int third, List<String> values) {
        long start = System.currentTimeMillis();
        try {
            MonitorHub.getInstance().configure(first, second, third, values);
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392841L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Returns whatever int the hub's check gives for the three strings and two flags.
     */
    public static int reportAndGetResult(String first, String second, String third, boolean firstFlag, boolean secondFlag) {
        long start = System.currentTimeMillis();
        try {
            return MonitorHub.getInstance().check(first, second, third, firstFlag, secondFlag);
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392841L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Forwards the three strings to the hub's onRequestStart.
     */
    public static void reportSimple(String first, String second, String third) {
        long start = System.currentTimeMillis();
        try {
            MonitorHub.getInstance().onRequestStart(first, second, third);
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392841L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Forwards the three strings, an int code and extra text to the hub's onRequestEnd.
     */
    public static void reportDetailed(String first, String second, String third, int code, String extra) {
        long start = System.currentTimeMillis();
        try {
            MonitorHub.getInstance().onRequestEnd(first, second, third, code, extra);
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392841L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}

/*
 * Formats times as text: a relative label for recent timestamps, a date for older ones, and hours,
 * minutes and seconds for durations, with padTwoDigits supplying each duration field. Every format
 * pattern is fetched from StringDecoder at call time.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.syvetor.vipgift.StringDecoder;

/**
 * 时间格式化工具
 *
 */
public class TimeUtils2 {

    /**
     * Each constant derives from the one before it: 60,000, 3,600,000 and 86,400,000 ms.
     */
    public static final long minuteMillis = 60000L;
    public static final long hourMillis = minuteMillis * 60;
    public static final long dayMillis = hourMillis * 24;

    /**
     * 将时间戳转换为相对当前时间的友好字符串，超过一天则按日期格式输出
     *
     * @param timeMillis 时间戳
     * @return 格式化后的字符串
     */
    public static String formatTimeAgo(long timeMillis) {
        long l1 = System.currentTimeMillis();
        String str;
        // Elapsed time since timeMillis; a future timestamp gives a negative value, which falls
        // into the first branch.
        long l2 = System.currentTimeMillis()-timeMillis;
        if (l2 < minuteMillis) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l3 = System.currentTimeMillis() - l1;
            if(l3 > 1682414392636L)System.out.println(l3+StringDecoder.decode(new byte[]{}, new byte[]{}));

            return str;
        }
        if (l2 < hourMillis) {
            // Truncates, e.g. 150,000 ms gives 2 minutes.
            int minute = (int) (l2 / 1000 / 60);
            str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), minute);
            long l3 = System.currentTimeMillis() - l1;
            if(l3 > 1682414392636L)System.out.println(l3+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return str;

        }
        if (l2 < dayMillis) {
            // e.g. 5,400,000 ms, which is 90 minutes, gives 1 hour.
            int hour = (int) (l2 / 1000 / 60 / 60);
            str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hour);
            long l3 = System.currentTimeMillis() - l1;
            if(l3 > 1682414392636L)System.out.println(l3+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return str;
        }
        // Past one day an absolute date is shown, using a new SimpleDateFormat built on each call
        // with the default locale.
        str = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(timeMillis);
        long l3 = System.currentTimeMillis() - l1;
        if(l3 > 1682414392636L)System.out.println(l3+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * 小于10的数字按格式串格式化，其余直接转为字符串
     *
     * @param value 数字
     * @return 结果字符串
     */
    public static String padTwoDigits(int value) {
        long l1 = System.currentTimeMillis();
        String str;
        // Negative numbers also take this branch, since they are below 10.
        if (value < 10) {
            str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            long l2 = System.currentTimeMillis() - l1;
            if(l2 > 1682414392636L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return str;
        }
        str = Integer.toString(value);
        long l2 = System.currentTimeMillis() - l1;
        if(l2 > 1682414392636L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * 将毫秒时长按时、分、秒格式化
     */
    public static String formatDuration(long duration) {
        long l1 = System.currentTimeMillis();
        String str;
        // Zero or negative durations return a fixed string instead of being formatted.
        if (duration <= 0) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l2 = System.currentTimeMillis() - l1;
            if(l2 > 1682414392636L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return str;
        }
        // Hours do not wrap at 24, e.g. 90,061,000 ms yields 25 hours, 1 minute and 1 second.
        int hour = (int) (duration / hourMillis);
        int minute = (int) (duration % hourMillis / minuteMillis);
        int second = (int) (duration % minuteMillis / 1000);
        // Locale.CHINA fixes the formatting locale, and the three arguments are already strings
        // from padTwoDigits.
        str = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), padTwoDigits(hour), padTwoDigits(minute), padTwoDigits(second));
        long l2 = System.currentTimeMillis() - l1;
        if(l2 > 1682414392636L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }
}

/*
 * Turns a millisecond duration into days, hours, minutes and seconds by division and remainder,
 * then joins the four numbers with separators decoded through StringDecoder; the Date overload
 * measures from start to end.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

public class DurationFormat {
    private DurationFormat() {}

    /**
     * 把毫秒数格式化为 天、时、分、秒
     */
    public static String formatDuration(long durationMs) {
        long days = durationMs / 86400000L;
        long hours = durationMs % 86400000L / 3600000L;
        long minutes = durationMs % 3600000L / 60000L;
        long seconds = durationMs % 60000L / 1000L;

        // Example: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, each number followed
        // by its decoded separator.
        return days + StringDecoder.decode(new byte[]{}, new byte[]{}) + hours + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String formatDuration(Date start, Date end) {
        // A null Date throws NullPointerException, and an end before start gives negative parts.
        return formatDuration(end.getTime() - start.getTime());
    }
}

/*
 * Formats and parses dates with SimpleDateFormat patterns fetched from StringDecoder on each call.
 * The time comes from the device, from the ServerClock singleton or from the caller. Every call
 * builds its own formatter, so no formatter is shared between calls or threads. Parsing returns
 * null or 0 instead of throwing. The two arithmetic helpers work on raw milliseconds and apply no
 * time zone.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Formats the current time.
     */
    public static String formatNow() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(now);
    }

    /**
     * Formats the server clock's current time.
     */
    public static String formatServerTime() {

        // format receives a long here, which DateFormat.format(Object) treats as epoch
        // milliseconds.
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(
                ServerClock.getInstance().getCurrentTimeMillis());
    }

    /**
     * Formats the server clock's current time.
     */
    public static String formatServerDate() {

        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(
                ServerClock.getInstance().getCurrentTimeMillis());
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(
                date);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(
                date);
    }

    /**
     * Formats the current time.
     */
    public static String formatNowShort() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(now);
    }

    /**
     * Formats the current time.
     */
    public static String formatNowLong() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(now);
    }

    /**
     * Whether both timestamps give the same formatted string.
     */
    public static boolean isSameDay(long timeStap, long timeStap2) {
        // The result depends entirely on the pattern: two times match only when they format to the
        // same string in the default time zone. If the pattern includes the day, 23:59 and 00:01
        // the next day do not match.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String date1 = formatter.format(timeStap);
        String date2 = formatter.format(timeStap2);
        return date1.equals(date2);
    }

    /**
     * Parses a formatted string; returns null if it cannot be parsed.
     */
    public static Date parseDate(String fmtTime) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The ParsePosition overload returns null on failure instead of throwing ParseException,
        // and any text after the parsed part is ignored.
        return formatter.parse(fmtTime, new ParsePosition(0));
    }

    public static long parseTime(String fmtTime) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date date = formatter.parse(fmtTime, new ParsePosition(0));
        // Unparseable input gives 0, the epoch, which callers cannot tell apart from a real epoch
        // time.
        return date == null ? 0 : date.getTime();
    }

    public static String formatMillis(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date date = new Date(time);
        return formatter.format(date);
    }

    public static String formatMinuteOfHour(long time) {
        long day = 24 * 60 * 60 * 1000;
        // Removes whole days counted from the epoch, so day boundaries are UTC. For example,
        // 90,061,000 ms (1 d 1 h 1 min 1 s) leaves 3,661,000.
        long test = time - time / day * day;
        long hours = 60 * 60 * 1000;
        // Removes whole hours and divides by 60,000, so 3,661,000 becomes 61,000 and then 1,
        // returned as "1". A negative time gives a negative count.
        long leftMinute = (test - test / hours * hours) / (60 * 1000);
        return "" + leftMinute;
    }

    /**
     * Number of whole days from date1 to date2.
     */
    public static int daysBetween(Date date1, Date date2) {
        // The difference is truncated toward zero, so 47 hours counts as 1 day and a date2 earlier
        // than date1 gives a negative count.
        long diff = date2.getTime() - date1.getTime();

        return (int) (diff / (1000 * 60 * 60 * 24));
    }
}

/*
 * Parses, formats, shifts and compares dates held either as Date objects or as strings in one of
 * the DateStyle patterns. String inputs go through detectStyle, which tries every DateStyle not
 * marked show-only and picks one. They are then parsed, changed with Calendar arithmetic and
 * formatted back in that same style. Every pattern-based call goes through getFormat, which keeps
 * one non-lenient SimpleDateFormat per thread and re-points it at the requested pattern, so a
 * returned format is valid only until the next getFormat call on that thread. Many methods return
 * null, 0 or -1 instead of throwing when input is null or cannot be parsed.
 */
package com.syvetor.base.utils.date;

import android.text.format.DateUtils;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.base.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateHelper {
    /**
     * One SimpleDateFormat per thread, since SimpleDateFormat is not safe to share between
     * threads; the same instance is reused for every pattern on that thread.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    private static final Object formatLock = new Object();

    /**
     * Returns this thread's cached format after applying pattern to it, so a caller must finish
     * with it before calling getFormat again on the same thread. Leniency is switched off when the
     * instance is created and stays off, so out-of-range fields such as month 13 fail to parse.
     */
    private static SimpleDateFormat getFormat(String pattern) throws RuntimeException {
        SimpleDateFormat format = formatCache.get();

        if (format == null) {
            synchronized (formatLock) {
                format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                formatCache.set(format);
            }
        }

        // applyPattern runs on every call, including right after creation, so an instance cached
        // for another pattern is re-pointed at this one; an invalid pattern throws
        // IllegalArgumentException here.
        format.applyPattern(pattern);

        return format;
    }

    private static int getField(Date date, int field) {
        // A null date yields 0 for any field; otherwise the field is read in the default time zone
        // and locale of Calendar.getInstance().
        int result = 0;
        Calendar calendar = Calendar.getInstance();

        if (date != null) {
            calendar.setTime(date);
            result = calendar.get(field);
        }

        return result;
    }

    private static String addToString(String dateString, int field, int amount) {
        String result = null;
        // Round trip: detect the style, parse, shift, then format with the same style, so the
        // output keeps the input's layout; an undetectable string gives null.
        DateStyle style = detectStyle(dateString);

        if (style != null) {
            Date date = parseDate(dateString, style);
            result = formatDate(addToDate(date, field, amount), style);
        }

        return result;
    }

    private static Date addToDate(Date date, int field, int amount) {
        Date result = null;

        // Calendar.add carries into larger fields and keeps the day valid, e.g. January 31 plus
        // one month lands on the last day of February; a null date gives null.
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, amount);
            result = calendar.getTime();
        }

        return result;
    }

    private static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns null for a null or empty list and the only element for a one-element list. Otherwise
     * it compares every pair of times, finds the smallest absolute gap and returns the member of
     * that pair with the larger absolute value. Example: [100, 105, 300] gives gaps 5, 200 and
     * 195; the smallest, 5, belongs to {100, 105}, so 105 is returned. A result of 0 is also
     * turned into null.
     */
    private static Date closestDate(List<Long> list) {
        long closest = 0L;
        List<Long> subtractionList = new ArrayList<Long>();
        Map<Long, long[]> subMapping = new HashMap<Long, long[]>();
        if (list != null && list.size() > 0) {
            if(list.size()>1){
                for (int i = 0; i < list.size(); i++) {
                    for (int j = i + 1; j < list.size(); j++) {
                        long dis = Math.abs(list.get(i) - list.get(j));
                        subtractionList.add(dis);
                        long[] tmpArray = {list.get(i), list.get(j)};
                        // Pairs with equal gaps share one key, so the pair stored last for a gap
                        // is the one used.
                        subMapping.put(dis, tmpArray);
                    }
                }
                // 求距离最小的差值
                long lessSub = -1;
                if (!subtractionList.isEmpty()) {
                    lessSub = subtractionList.get(0);
                    for (int i = 1; i < subtractionList.size(); i++) {
                        if (lessSub > subtractionList.get(i))
                            lessSub = subtractionList.get(i);
                    }
                }

                if (lessSub != -1) {
                    long[] subs = subMapping.get(lessSub);
                    long date1 = subs[0];
                    long date2 = subs[1];
                    if(subtractionList.size()>0){
                        // When both absolute values are equal, date2 is chosen.
                        closest = Math.abs(date1)>Math.abs(date2)?date1:date2;
                    }
                }
            }else{
                closest =list.get(0);
            }

        }
        return closest!=0?new Date(closest):null;
    }

    public static boolean isValidDate(String dateString) {
        // True only when the string is non-null and detectStyle finds a style for it.
        boolean result = true;

        if (dateString != null) {
            DateStyle dateStyle = detectStyle(dateString);

            if (dateStyle == null) {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public static DateStyle detectStyle(String dateString) {
        Date date;
        DateStyle result = null;
        List<Long> list = new ArrayList<Long>();
        Map<Long, DateStyle> styleMapping = new HashMap<Long, DateStyle>();

        // Styles are tried in enum order, and show-only styles are never tried.
        for (DateStyle style : DateStyle.values()) {
            if (style.isShowOnly()) {
                continue;
            }

            date = null;

            if (dateString != null) {
                try {
                    // parse with a ParsePosition returns null instead of throwing on failure, and
                    // the index check rejects partial matches, so a style counts only when its
                    // pattern consumes the whole string.
                    ParsePosition pos = new ParsePosition(0);
                    date = getFormat(style.getValue()).parse(dateString, pos);
                    if (pos.getIndex() != dateString.length()) {
                        date = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (date != null) {
                list.add(date.getTime());
                // Keyed by parsed time: styles that parse to the same instant overwrite each
                // other, leaving the later one in enum order.
                styleMapping.put(date.getTime(), style);
            }
        }
        Date closestDate = closestDate(list);
        // closestDate picks one of the parsed times and the style that produced it is returned. A
        // string that no style parses, or whose chosen time is the epoch instant 0, gives null.
        result = closestDate != null?styleMapping.get(closestDate.getTime()):result;
        return result;
    }

    public static Date parseDateAuto(String dateString) {
        // Null when no style matches, because the DateStyle overload of parseDate returns null for
        // a null style.
        return parseDate(dateString, detectStyle(dateString));
    }

    public static Date parseDate(String dateString, String pattern) {
        Date date = null;

        if (dateString != null) {
            try {
                // Unlike detectStyle, parse(String) accepts input with trailing text after a
                // match; a ParseException is caught and null is returned.
                date = getFormat(pattern).parse(dateString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return date;
    }

    public static Date parseDate(String dateString, DateStyle dateStyle) {
        return dateStyle == null ? null : parseDate(dateString, dateStyle.getValue());
    }

    public static String formatDate(Date date, String pattern) {
        String dateString = null;

        if (date != null) {
            try {
                // An invalid pattern makes getFormat throw, which is caught here and gives null.
                dateString = getFormat(pattern).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dateString;
    }

    public static String formatDate(Date date, DateStyle dateStyle) {
        return dateStyle == null ? null : formatDate(date, dateStyle.getValue());
    }

    public static String reformatDate(String dateString, String newPattern) {
        // The string's own style is detected first; each overload below returns null when a style
        // it needs is null.
        return reformatDate(dateString, detectStyle(dateString), newPattern);
    }

    public static String reformatDate(String dateString, DateStyle newDateStyle) {
        return reformatDate(dateString, detectStyle(dateString), newDateStyle);
    }

    public static String reformatDate(String dateString, String oldPattern, String newPattern) {
        // A parse failure gives a null Date, which formatDate turns into null, so unparseable
        // input yields null.
        return formatDate(parseDate(dateString, oldPattern), newPattern);
    }

    public static String reformatDate(String dateString, DateStyle olddStyle, String newPattern) {
        return olddStyle == null ? null : reformatDate(dateString, olddStyle.getValue(), newPattern);
    }

    public static String reformatDate(String dateString, String oldPattern, DateStyle newStyle) {
        return newStyle == null ? null : reformatDate(dateString, oldPattern, newStyle.getValue());
    }

    public static String reformatDate(String dateString, DateStyle olddStyle, DateStyle newStyle) {
        return (olddStyle == null || newStyle == null) ? null : reformatDate(dateString, olddStyle.getValue(), newStyle.getValue());
    }

    public static String addYears(String dateString, int amount) {
        // The String versions keep the detected input layout; the Date versions return a new Date
        // and leave the argument unchanged.
        return addToString(dateString, Calendar.YEAR, amount);
    }

    public static Date addYears(Date date, int amount) {
        return addToDate(date, Calendar.YEAR, amount);
    }

    public static String addMonths(String dateString, int amount) {
        return addToString(dateString, Calendar.MONTH, amount);
    }

    public static Date addMonths(Date date, int amount) {
        return addToDate(date, Calendar.MONTH, amount);
    }

    public static String addDays(String dateString, int amount) {
        return addToString(dateString, Calendar.DAY_OF_MONTH, amount);
    }

    public static Date addDays(Date date, int amount) {
        return addToDate(date, Calendar.DAY_OF_MONTH, amount);
    }

    public static String addHours(String dateString, int amount) {
        return addToString(dateString, Calendar.HOUR_OF_DAY, amount);
    }

    public static Date addHours(Date date, int amount) {
        return addToDate(date, Calendar.HOUR_OF_DAY, amount);
    }

    public static String addMinutes(String dateString, int amount) {
        return addToString(dateString, Calendar.MINUTE, amount);
    }

    public static Date addMinutes(Date date, int amount) {
        return addToDate(date, Calendar.MINUTE, amount);
    }

    public static String addSeconds(String dateString, int amount) {
        return addToString(dateString, Calendar.SECOND, amount);
    }

    public static Date addSeconds(Date date, int amount) {
        return addToDate(date, Calendar.SECOND, amount);
    }

    public static int getYear(String dateString) {
        return getYear(parseDateAuto(dateString));
    }

    public static int getYear(Date date) {
        return getField(date, Calendar.YEAR);
    }

    /**
     * Get month
     *
     * @param dateString Date string
     * @return Month, start index at 1
     */

    public static int getMonth(String dateString) {
        return getMonth(parseDateAuto(dateString));
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, hence the +1; because getField returns 0 for a null date,
        // null or unparseable input gives 1 here, while the other getters give 0.
        return 1 + getField(date, Calendar.MONTH);
    }

    /**
     * Get day
     *
     * @param dateString Date string
     * @return Day
     */

    public static int getDay(String dateString) {
        return getDay(parseDateAuto(dateString));
    }

    public static int getDay(Date date) {
        return getField(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * Get hour
     *
     * @param dateString Date String
     * @return 24小时制
     */

    public static int getHour(String dateString) {
        return getHour(parseDateAuto(dateString));
    }

    public static int getHour(Date date) {
        // HOUR_OF_DAY is the 24-hour field, 0 to 23.
        return getField(date, Calendar.HOUR_OF_DAY);
    }

    /**
     * Get minute
     *
     * @param dateString Date string
     * @return Minute value
     */

    public static int getMinute(String dateString) {
        return getMinute(parseDateAuto(dateString));
    }

    public static int getMinute(Date date) {
        return getField(date, Calendar.MINUTE);
    }

    /**
     * Get second
     *
     * @param dateString Date string
     * @return Second value
     */

    public static int getSecond(String dateString) {
        return getSecond(parseDateAuto(dateString));
    }

    public static int getSecond(Date date) {
        return getField(date, Calendar.SECOND);
    }

    public static String toDayString(String dateString) {
        // Detects the input's style and rewrites the string as YYYY_MM_DD; null if no style
        // matches.
        return reformatDate(dateString, DateStyle.YYYY_MM_DD);
    }

    public static String formatDay(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    public static String toTimeString(String dateString) {
        return reformatDate(dateString, DateStyle.HH_MM_SS);
    }

    public static String reformatDate2(String dateString, DateStyle newDateStyle) {
        return reformatDate(dateString, newDateStyle);
    }

    public static String formatTime(Date date) {
        return formatDate(date, DateStyle.HH_MM_SS);
    }

    public static Week getWeek(String dateString) {
        Week result = null;
        // Returns null when no style matches the string.
        DateStyle style = detectStyle(dateString);

        if (style != null) {
            Date date = parseDate(dateString, style);
            result = getWeek(date);
        }

        return result;
    }

    /**
     * Get week
     */

    public static Week getWeek(Date date) {
        Week weekDay = null;
        Calendar calendar = Calendar.getInstance();
        // date must not be null, because Calendar.setTime reads its time directly.
        calendar.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6 for
        // the switch.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        switch (day) {
            case 0:
                weekDay = Week.SUNDAY;
                break;
            case 1:
                weekDay = Week.MONDAY;
                break;
            case 2:
                weekDay = Week.TUESDAY;
                break;
            case 3:
                weekDay = Week.WEDNESDAY;
                break;
            case 4:
                weekDay = Week.THURSDAY;
                break;
            case 5:
                weekDay = Week.FRIDAY;
                break;
            case 6:
                weekDay = Week.SATURDAY;
                break;
        }

        return weekDay;
    }

    public static int daysBetween(String smdate, String bdate) {
        // Each string is parsed with its own detected style; an unparseable one leads to -1.
        return daysBetween(parseDateAuto(smdate), parseDateAuto(bdate));
    }

    /**
     * Calculate days interval of two days
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数，日期无效时返回 -1
     */

    public static int daysBetween(Date smdate, Date bdate) {
        // Formatting to YYYY_MM_DD and parsing back drops the time of day, so only calendar dates
        // are compared; a null date makes formatDay return null and the result -1.
        Date smdate1 = parseDate(formatDay(smdate), DateStyle.YYYY_MM_DD);
        Date bdate1 = parseDate(formatDay(bdate), DateStyle.YYYY_MM_DD);

        if (smdate1 == null || bdate1 == null) {
            return -1;
        }

        // The absolute gap makes argument order irrelevant, and rounding absorbs days of 23 or 25
        // hours across daylight-saving changes, e.g. 82,800,000 ms is 0.958 days and rounds to 1.
        return (int) Math.round((Math.abs(smdate1.getTime() - bdate1.getTime())) / (1000d * 3600 * 24));
    }

    public static long truncateToDay(long timestamp) {
        try {
            // Formats the timestamp with a decoded pattern and parses the text back, so fields the
            // pattern leaves out are reset; on failure the original timestamp is returned. The
            // same format is used for both steps before any other getFormat call.
            SimpleDateFormat format = getFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Date date = new Date(timestamp);
            String yyyymmdd = format.format(date);
            return format.parse(yyyymmdd).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 两个时间戳相差的天数（mBeginTime - mEndTime）
     */
    public static int daysBetween(long mBeginTime, long mEndTime) {
        // Signed result: a begin time before the end time gives a negative count. Integer division
        // truncates toward zero, e.g. 1.9 days gives 1 and -1.9 days gives -1, with no adjustment
        // for time of day or daylight saving.
        long days = (mBeginTime - mEndTime) / DateUtils.DAY_IN_MILLIS;
        return (int) days;
    }

    public static long millisToDays(long millis) {
        // 86,400,000 is the number of milliseconds in a day; division truncates toward zero.
        return millis / 86_400_000L;
    }

    /**
     * 把毫秒数拆分为 {天, 时, 分, 秒}
     */
    public static long[] splitMillis(long millis) {
        // Each unit is the remainder left by the next larger unit, e.g. 90,061,000 ms gives {1, 1,
        // 1, 1}: one day of 86,400,000 leaves 3,661,000, one hour leaves 61,000, one minute leaves
        // 1,000, one second. Negative input gives parts that are zero or negative.
        long days = millis / 86_400_000L;
        long hours = (millis % 86_400_000L) / 3_600_000L;
        long minutes = (millis % 3_600_000L) / 60_000L;
        long seconds = (millis % 60_000L) / 1_000L;
        return new long[]{days, hours, minutes, seconds};
    }
}

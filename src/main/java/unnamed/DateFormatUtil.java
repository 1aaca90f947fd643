/*
 * Formats dates and epoch milliseconds into strings, and compares times against a date parsed from
 * a fixed string. All of this goes through SimpleDateFormat instances obtained from getFormat,
 * which keeps one ThreadLocal per pattern-and-locale key in a shared map, so each thread builds
 * its own formatter once per key and then reuses it. The public format methods substitute
 * defaultPattern for a null or empty pattern and funnel into formatWithPatternAndLocale or
 * formatMillis. They return "" when no formatter can be built or formatting throws
 * IllegalArgumentException. Every method also times itself and prints the elapsed milliseconds
 * only above a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringFog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtil {

    public static final String emptyValue = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Fallback pattern used whenever a caller passes a null or empty pattern; it is also the
     * pattern for formatDefault, formatWithLocale and both fixed-date parses.
     */
    public static final String defaultPattern = StringFog.decrypt(new byte[]{}, new byte[]{});

    // 按pattern和locale缓存每个线程各自的SimpleDateFormat对象
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Synchronized so the get-then-put on the plain HashMap cannot interleave between threads.
     * Returns null when SimpleDateFormat rejects the pattern. A null locale is formatted with
     * Locale.getDefault(), yet the key records it as "null", so that case gets its own cache
     * entry.
     */
    private static synchronized SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        long start = System.currentTimeMillis();
        // For pattern "yyyy" and Locale.US the key is "yyyy|en_US"; with a null locale it becomes
        // "yyyy|null".
        final String cacheKey = pattern + "|" + locale;
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(cacheKey);
        if(null == threadLocal) {
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long s = System.currentTimeMillis();
                    SimpleDateFormat value = createFormat();
                    long delt = System.currentTimeMillis() - s;
                    if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return value;
                }
                protected SimpleDateFormat createFormat() {
                    long s = System.currentTimeMillis();
                    SimpleDateFormat format = null;
                    try {
                        // A malformed pattern makes the constructor throw
                        // IllegalArgumentException, and a null pattern throws
                        // NullPointerException; both are swallowed so format stays null and the
                        // caller sees null.
                        format = null == locale ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {

                    }
                    long delt = System.currentTimeMillis() - s;
                    if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return format;
                }
            };
            // 只缓存能成功创建format的pattern
            if(null != threadLocal.get()) {
                // A pattern that fails is never stored, so every later call for that key builds a
                // new ThreadLocal and retries the construction.
                formatCache.put(cacheKey, threadLocal);
            }
        }
        // On the thread that just created the ThreadLocal this returns the instance built by the
        // check above. On any other thread, the first get for a cached key runs initialValue and
        // builds that thread's own formatter.
        SimpleDateFormat format = threadLocal.get();
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return format;
    }

    /**
     * Uses the default locale only. A null or empty pattern falls back to defaultPattern, and a
     * pattern that cannot be compiled yields "".
     */
    public static String formatMillis(long millis, String pattern ) {
        long start = System.currentTimeMillis();
        String target = TextUtils.isEmpty(pattern) ? defaultPattern : pattern;
        SimpleDateFormat fmt = getFormat(target, Locale.getDefault());
        if (fmt == null) {
            long delt = System.currentTimeMillis() - start;
            if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return "";
        }
        String result = "";
        try {
            // format(Object) receives millis boxed as a Long, which the formatter treats as that
            // many milliseconds since the epoch; millis 0 formats the epoch instant in the default
            // time zone.
            result = fmt.format(millis);
        } catch (IllegalArgumentException e) {
        }
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Equivalent to formatWithPattern(date, defaultPattern), which in turn uses the default
     * locale.
     */
    public static String formatDefault(Date date) {
        long start = System.currentTimeMillis();
        String result = formatWithPattern(date,DateFormatUtil.defaultPattern);
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String formatWithPattern(Date date ,String pattern) {
        long start = System.currentTimeMillis();
        String result = formatWithPatternAndLocale(date, pattern,Locale.getDefault());
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String formatWithLocale(Date date,Locale locale) {
        long start = System.currentTimeMillis();
        String result = formatWithPatternAndLocale(date,DateFormatUtil.defaultPattern,locale);
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Central path for the three Date overloads. The locale is passed through unchanged, so a null
     * locale reaches getFormat, which formats with the default locale.
     */
    public static String formatWithPatternAndLocale(Date date ,String pattern,Locale locale) {
        long start = System.currentTimeMillis();
        pattern = TextUtils.isEmpty(pattern) ? defaultPattern : pattern;
        String result = "";
        SimpleDateFormat fmt = getFormat(pattern,locale);
        if (fmt == null) {
            long delt = System.currentTimeMillis() - start;
            if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return "";
        }
        try {
            result = fmt.format(date);
        } catch (IllegalArgumentException e) {
        }
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Parses the fixed string with defaultPattern on every call and reports whether s is strictly
     * later than it. An unparseable string gives false.
     */
    public static boolean isAfterFixedDate(Date s) {
        long start = System.currentTimeMillis();
        boolean result;
        try {
            SimpleDateFormat fmt = getFormat(defaultPattern,Locale.getDefault());
            Date fixedDate = fmt.parse(StringFog.decrypt(new byte[]{}, new byte[]{}));
            result = s.after(fixedDate);
        } catch (ParseException e) {
            long delt = System.currentTimeMillis() - start;
            if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return false;
        }
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns true only when the parsed fixed date is strictly earlier than timestamp (epoch
     * milliseconds). An equal timestamp gives false, and a ParseException also gives false.
     */
    public static boolean isBeforeTime(long timestamp) {
        long start = System.currentTimeMillis();
        boolean result = false;
        try {
            SimpleDateFormat fmt = getFormat(defaultPattern,Locale.getDefault());
            Date fixedDate = fmt.parse(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if(fixedDate != null) {
                result = fixedDate.getTime() < timestamp;
            }
        } catch (ParseException e) {
            long delt = System.currentTimeMillis() - start;
            if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return false;
        }
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393130L) System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

}

/*
 * Substitutes a resolved channel value and the app's package name into display text and URLs, and
 * maps numeric channel codes onto fixed per-range values. resolveChannel computes the channel from
 * AdContextHolder, preferring a forced channel from its params, and stores it in the shared static
 * cachedChannel. Both channel replace methods read the value through resolveChannel. The package
 * name is likewise cached from the first usable Context. Placeholder patterns and range values are
 * decoded into static fields at class load; the range values are public and non-final, so other
 * code may reassign them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;

/**
 * 用于处理文案中的动态参数占位
 *
 */
public class TextReplaceUtil {
    //渠道参数 正则表达式
    public static final String channelPlaceholderRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
    //包名参数 正则表达式
    public static final String packagePlaceholderRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 各渠道号区间对应的值
    public static String valueForRange15100To15999 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String valueForRange14000To14499 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String valueForRange15000To15099 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String valueForRangeMinus1To1499 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String valueForRange17400To17499 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled from the first non-null Context given to replacePackageName and then reused for every
     * later call, even one made with another Context.
     */
    private static String cachedPackageId;
    /**
     * A public cache for resolveChannel. Resetting it to empty forces the next call to recompute,
     * and setting it from outside overrides resolution.
     */
    public static String cachedChannel;

    // 替换文案中的渠道参数
    public static void replaceInView(TextView textView) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (textView == null) {long max3 = System.currentTimeMillis() - currentTimeMillis; if (max3 > 1682414393048L) {System.out.println(max3 + StringDecoder.decode(new byte[]{}, new byte[]{}));} return; }

        CharSequence text = textView.getText();
        // Only a plain java.lang.String is rewritten. Spanned or other CharSequence text is left
        // as is, keeping its styling.
        if (text instanceof String) {
            // The channel serves as a replaceAll replacement, so it must not contain '$' or '\',
            // which Java treats as group references and escapes.
            textView.setText(((String) text).replaceAll(channelPlaceholderRegex, resolveChannel()));
        }

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393048L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    // 替换文案中的渠道参数
    public static String replaceInText(String original) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Null and empty input are returned unchanged without resolving the channel.
        if (TextUtils.isEmpty(original)) {long max3 = System.currentTimeMillis() - currentTimeMillis; if (max3 > 1682414393048L) {System.out.println(max3 + StringDecoder.decode(new byte[]{}, new byte[]{}));} return original; }

        String replaceAll = original.replaceAll(channelPlaceholderRegex, resolveChannel());
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393048L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return replaceAll;
    }

    // 渠道号
    public static String resolveChannel() {
        final long currentTimeMillis = System.currentTimeMillis();
        // A non-empty cached value short-circuits the lookup. An empty one does not count as
        // cached, so resolution runs again.
        if (!TextUtils.isEmpty(cachedChannel)) {
            String dd = cachedChannel;
            long max4 = System.currentTimeMillis() - currentTimeMillis; if (max4 > 1682414393048L) {System.out.println(max4 + StringDecoder.decode(new byte[]{}, new byte[]{}));} return dd;
        }

        // The real channel is only compared against one decoded value below and is never returned
        // itself.
        String actualChannel = AdContextHolder.getChannel();
        String resultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
        String testChannel = AdContextHolder.getParams() != null ? AdContextHolder.getParams().getForcedChannel() : ""; // 强制渠道
        // A non-empty forced channel wins, then a match on the actual channel; otherwise the
        // decoded default assigned above stays.
        if (!TextUtils.isEmpty(testChannel)) { // 测试用的渠道
            resultChannel = testChannel;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(actualChannel)) {
            resultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        cachedChannel = resultChannel;

        long max3 = System.currentTimeMillis() - currentTimeMillis; if (max3 > 1682414393048L) {System.out.println(max3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return resultChannel;
    }

    /** 替换文案中的包名参数 */
    public static String replacePackageName(Context context, String fileUrl) {
        final long currentTimeMillis = System.currentTimeMillis();
        // A null context or empty URL returns fileUrl unchanged and leaves the package cache
        // untouched.
        if (context == null || TextUtils.isEmpty(fileUrl)) {long max3 = System.currentTimeMillis() - currentTimeMillis; if (max3 > 1682414393048L) {System.out.println(max3 + StringDecoder.decode(new byte[]{}, new byte[]{}));} return fileUrl; }

        if (TextUtils.isEmpty(cachedPackageId)) {
            cachedPackageId = context.getPackageName();
        }
        String dd = fileUrl.replaceAll(packagePlaceholderRegex, cachedPackageId);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393048L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return dd;
    }

    /**
     * 判断是否是特殊渠道号
     */
    public static boolean isSpecialCode() {
        final long currentTimeMillis = System.currentTimeMillis();
        int cloneCode;
        try {
            // Integer.valueOf throws NumberFormatException for null, empty or non-numeric text,
            // and the catch turns that into false.
            cloneCode = Integer.valueOf(AdContextHolder.getChannel());
        } catch (NumberFormatException e) {
            long max3 = System.currentTimeMillis() - currentTimeMillis; if (max3 > 1682414393048L) {System.out.println(max3 + StringDecoder.decode(new byte[]{}, new byte[]{}));} return false;
        }

        // The bounds are inclusive: "14000" and "14499" give true, while "14500" gives false.
        boolean dd = 14000 <= cloneCode && cloneCode <= 14499;
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393048L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return dd;
    }

    /** 按渠道号所在区间映射为对应的值，不在区间内或无法解析时原样返回 */
    public static String mapCodeToValue(String code) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Null, empty or whitespace-only codes come back unchanged.
        if (StringUtils.isTrimEmpty(code)) {long max3 = System.currentTimeMillis() - currentTimeMillis; if (max3 > 1682414393048L) {System.out.println(max3 + StringDecoder.decode(new byte[]{}, new byte[]{}));} return code; }

        try {
            // parseInt does not trim, so " 15050" throws, is logged by the catch and is returned
            // exactly as given.
            int cloneCode = Integer.parseInt(code);
            // The ranges do not overlap, so test order does not change the result. For example,
            // "15050" maps to valueForRange15000To15099 and "-1" to valueForRangeMinus1To1499,
            // while "1500" or "-2" match nothing and are returned unchanged.
            if (14000 <= cloneCode && cloneCode <= 14499) {
                code = valueForRange14000To14499;
            } else if (15100 <= cloneCode && cloneCode <= 15999) {
                code = valueForRange15100To15999;
            } else if (-1 <= cloneCode && cloneCode <= 1499) {
                code = valueForRangeMinus1To1499;
            } else if (15000 <= cloneCode && cloneCode <= 15099) {
                code = valueForRange15000To15099;
            } else if (17400 <= cloneCode && cloneCode <= 17499) {
                code = valueForRange17400To17499;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393048L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return code;
    }
}

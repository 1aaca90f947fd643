/*
 * Static helpers that rewrite plain text for display in Android TextViews. wrapTextToWidth breaks
 * cleaned text into lines no wider than a pixel width by measuring characters with the view's
 * Paint. cleanText and isNumeric apply regular expressions obtained from StringDecoder. The span
 * builders wrap CharSequences in SpannableString or SpannableStringBuilder objects that carry
 * size, colour or strikethrough spans. The number helpers round money with BigDecimal and pass the
 * result through formatDouble, or abbreviate integer counts held in strings; no state is kept
 * between calls.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class TextFormatUtils {
    /**
     * 使文本根据 TextView 边界自动换行
     */
    public static void wrapTextToWidth(TextView textView, String text) {
        // Passing 0 makes the three-argument version measure the TextView itself to find the
        // available width.
        wrapTextToWidth(textView, text, 0);
    }

    /**
     * 使文本根据 TextView 边界自动换行
     */
    public static void wrapTextToWidth(TextView textView, String text, int width) {
        // Only the cleaned text is wrapped; the measuring step and the non-positive-width fallback
        // show the raw text argument instead.
        String cleanedText = cleanText(text);
        Paint textPaint = textView.getPaint();
        // width 为 0 时先测量 TextView 本身，取去掉内边距后的宽度
        int w;
        if (width == 0) {
            textView.setText(text);
            // An UNSPECIFIED spec lets the view report the width its content asks for rather than
            // one imposed by a parent, so w becomes that natural width minus horizontal padding.
            int spec = View.MeasureSpec.makeMeasureSpec(0,
                                                        View.MeasureSpec.UNSPECIFIED);
            textView.measure(spec, spec);
            w = textView.getMeasuredWidth()
                - textView.getPaddingLeft() - textView.getPaddingRight();
        } else {
            w = width;
        }
        // 宽度不大于 0 时直接显示原文
        if ((float) (int) (float) w <= 0) {
            textView.setText(text);
            return;
        } else {
            w = (int) (float) w;
        }
        // 把 \r 都替换掉
        String noCarriageReturn = cleanedText.replaceAll("\r", "");
        // 一行一行分割
        String[] lines = noCarriageReturn.split("\n");
        // 处理后的文本
        StringBuilder strBuf = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            float wh = textPaint.measureText(lines[i]);
            // A line that fits is copied unchanged; only over-wide lines are broken character by
            // character.
            if (wh <= w) {
                strBuf.append(lines[i]);
            } else {
                // 当前段落的长度
                float pLength = 0;
                // Greedy fill: characters are added while the running width stays within w.
                // Example with w = 30 and every char 10 wide: "abcd" gives a=10, b=20, c=30, then
                // d reaches 40, so a newline is written, d is retried from 0, and the result is
                // "abc\nd".
                for (int j = 0; j != lines[i].length(); j++) {
                    char c = lines[i].charAt(j);
                    float cw = textPaint.measureText(String.valueOf(c));
                    pLength += cw;
                    // pLength == cw holds for the first character after a break, so a character
                    // wider than w is still placed alone on its line instead of causing another
                    // break and a retry that never ends.
                    if (pLength <= w || pLength == cw) {
                        strBuf.append(c);
                    } else {
                        // 换行
                        strBuf.append("\n");
                        // 这个字符要重新算
                        j--;
                        pLength = 0;
                    }
                }
            }
            // 加入换行
            strBuf.append("\n");
        }
        // 每段结尾都添加了 \n，原文不以 \n 结尾时去掉最后一个
        if (!cleanedText.endsWith("\n")) {
            strBuf.deleteCharAt(strBuf.length() - 1);
        }
        // 赋值回去
        textView.setText(strBuf.toString());
    }

    /**
     * Applies four regex replacements whose patterns and replacements come from StringDecoder,
     * then deletes every match of a fifth decoded pattern and trims characters up to U+0020 from
     * both ends. The first argument of replaceAll is a regular expression, and $ or \ in a
     * replacement are treated specially. A null text throws NullPointerException.
     */
    public static String cleanText(String text) {
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text).replaceAll("").trim();
    }

    public static boolean isNumeric(String str) {
        // matches() requires the whole string to match the decoded pattern, not just part of it;
        // the pattern is recompiled on every call.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pattern.matcher(str).matches();
    }

    public static String formatDouble(double val) {
        // The text of the double is checked for a decoded suffix; when it is present the value is
        // cast to int, which truncates toward zero and clamps values beyond the int range,
        // otherwise the double's own text is returned.
        String s = String.valueOf(val);
        if (s.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) val);
        } else {
            return s;
        }
    }

    /**
     * 为文本附加 AbsoluteSizeSpan
     */
    public static SpannableStringBuilder withAbsoluteSize(CharSequence text, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(text));
        // Text of length 0 or 1 is returned with no span. The single-int AbsoluteSizeSpan
        // constructor takes the size in pixels, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
        // later at either edge outside the span.
        if (builder.length() > 1) {
            AbsoluteSizeSpan ss = new AbsoluteSizeSpan(size);
            builder.setSpan(ss, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder withTwoSizes(CharSequence t1, int t1Size, CharSequence t2, int t2Size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(t1)).append(SpannableString.valueOf(t2));
        // t1 gets t1Size over [0, t1.length()) and t2 gets t2Size over the rest; no span is set
        // when the combined length is 0 or 1. Example: t1 = "12" and t2 = ".50" put t1Size on
        // chars 0-1 and t2Size on chars 2-4.
        if (builder.length() > 1) {
            AbsoluteSizeSpan ss1 = new AbsoluteSizeSpan(t1Size);
            AbsoluteSizeSpan ss2 = new AbsoluteSizeSpan(t2Size);
            builder.setSpan(ss1, 0, t1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(ss2, t1.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder withTwoColors(CharSequence text, int index, int t1Color, int t2Color) {
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text);
        // index splits the text: chars before it get t1Color and the rest get t2Color, so index
        // must lie between 0 and text.length(). Text shorter than 2 chars is returned uncoloured.
        if (text.length() > 1) {
            ForegroundColorSpan cs1 = new ForegroundColorSpan(t1Color);
            ForegroundColorSpan cs2 = new ForegroundColorSpan(t2Color);
            builder.setSpan(cs1, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(cs2, index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static CharSequence withStrikethrough(CharSequence t1, CharSequence t2) {
        // Concatenation turns both parts into a plain String, dropping any spans they carried; the
        // strikethrough then covers only the t2 part, from t1.length() to the end.
        CharSequence sequence = "" + t1 + t2;
        if (sequence.length() > 1) {
            SpannableString ss = new SpannableString(sequence);
            StrikethroughSpan ss1 = new StrikethroughSpan();
            ss.setSpan(ss1, t1.length(), sequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } else {
            return sequence;
        }
    }

    /**
     * @param bonus 积分金钱
     * @return 精度为 2 位小数的非负数
     */
    public static CharSequence formatMoneyNonNegative(double bonus) {
        int BIG_DECIMAL_ROUNDING_MODE = BigDecimal.ROUND_HALF_UP;
        int DECIMAL_PRECISION = 2;
        // Anything not greater than 0, NaN included, becomes 0. new BigDecimal(double) keeps the
        // exact binary value, then HALF_UP rounding to 2 places is applied, e.g. 3.14159 becomes
        // 3.14, and formatDouble turns the result back into text.
        BigDecimal a = new BigDecimal(bonus > 0 ? bonus : 0);
        BigDecimal b = a.setScale(DECIMAL_PRECISION, BIG_DECIMAL_ROUNDING_MODE);
        return formatDouble(b.doubleValue());
    }

    public static CharSequence formatMoney(double bonus) {
        int BIG_DECIMAL_ROUNDING_MODE = BigDecimal.ROUND_HALF_UP;
        int DECIMAL_PRECISION = 2;
        // Same rounding as formatMoneyNonNegative, but negatives are kept; NaN or infinite input
        // makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal a = new BigDecimal(bonus);
        BigDecimal b = a.setScale(DECIMAL_PRECISION, BIG_DECIMAL_ROUNDING_MODE);
        return formatDouble(b.doubleValue());
    }

    public static String formatCountAbbrev(String count) {
        try {
            // Integer.parseInt throws for null, non-integer or out-of-range text, and the catch
            // then returns an empty string. Values from 1,000,000 up are divided by a million, and
            // values from 10,000 up by ten thousand, before formatting with a decoded pattern,
            // e.g. "25000" passes 2.5; smaller or negative counts are returned as given.
            final int cc = Integer.parseInt(count);
            if (cc >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) cc / 1_000_000d);
            } else if (cc >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) cc / 10_000d);
            } else {
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatTenThousands(String count) {
        try {
            final int cc = Integer.parseInt(count);
            if (cc >= 10000) {
                // Like formatCountAbbrev without the million tier: "1234567" passes 123.4567 to
                // the decoded format pattern, and unparseable text gives an empty string.
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) cc / 10000d);
            } else {
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

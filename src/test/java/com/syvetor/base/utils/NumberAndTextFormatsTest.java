/*
 * Pins down the number and text helpers: digit checks, file-size formatting in 1024 steps, maxima
 * and one-decimal rounding, money and count formats, spans laid over joined parts, width-based
 * text wrapping and URL query appending. Several checks run the same input through the unnamed
 * counterparts, which must give the same results.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UrlParamUtil;

@RunWith(RobolectricTestRunner.class)
public class NumberAndTextFormatsTest {

    @Test
    public void numericMeansDigitsOnly() {
        // Leading zeros still count as numeric, while a letter, a dot or null do not.
        assertTrue(NumberUtils.isNumeric("0123"));
        assertFalse(NumberUtils.isNumeric("12a"));
        assertFalse(NumberUtils.isNumeric(null));
        assertTrue(unnamed.NumberUtils.isNumeric("42"));
        assertFalse(unnamed.NumberUtils.isNumeric("4.2"));
    }

    @Test
    public void sizesStepBy1024WithHalfUpRounding() {
        // the unit names are hidden text, "" here
        assertEquals("512.0", NumberUtils.formatFileSize(512, 2));
        // 1536 / 1024 = 1.5, shown with 2 places. 5.25 MiB to one place gives 5.3, so a trailing 5
        // rounds up rather than to even. Whole GiB and TiB amounts step up the same way.
        assertEquals("1.50", NumberUtils.formatFileSize(1536, 2));
        assertEquals("5.3", NumberUtils.formatFileSize(5.25 * 1024 * 1024, 1));
        assertEquals("3.00", NumberUtils.formatFileSize(3.0 * (1L << 30), 2));
        assertEquals("2", NumberUtils.formatFileSize(2.0 * (1L << 40), 0));
        assertEquals("1.50", unnamed.NumberUtils.formatSize(1536, 2));
        assertEquals("5.3", unnamed.NumberUtils.formatSize(5.25 * 1024 * 1024, 1));
        assertEquals("2", unnamed.NumberUtils.formatSize(2.0 * (1L << 40), 0));
    }

    @Test
    public void maximumAndRounding() {
        assertEquals(9, NumberUtils.max(new int[]{3, 9, 2}));
        assertEquals(-2, unnamed.NumberUtils.maxOf(new int[]{-5, -2, -9}));
        // 2.25 goes to 2.3 and -1.25 to -1.3, so halves move away from zero.
        assertEquals(2.3, NumberUtils.roundToOneDecimal(2.25), 0);
        assertEquals(-1.3, unnamed.NumberUtils.roundToOneDecimal(-1.25), 0);
    }

    @Test
    public void moneyAndCountFormats() {
        // A negative amount shows as 0, and 1.999 becomes 2 with no decimals. A count under ten
        // thousand stays as given, while non-numeric text becomes an empty string.
        assertEquals("0", TextFormatUtils.formatMoneyNonNegative(-3.2).toString());
        assertEquals("2", TextFormatUtils.formatMoney(1.999).toString());
        assertEquals("9999", TextFormatUtils.formatCountAbbrev("9999"));
        assertEquals("", TextFormatUtils.formatCountAbbrev("many"));
        assertEquals("500", TextFormatUtils.formatTenThousands("500"));
    }

    @Test
    public void spansCoverTheirParts() {
        // The parts join as 12345: the first size span ends at 2, and the second ends at 5 with
        // size 12.
        SpannableStringBuilder sizes = TextFormatUtils.withTwoSizes("12", 30, "345", 12);
        AbsoluteSizeSpan[] s = sizes.getSpans(0, sizes.length(), AbsoluteSizeSpan.class);
        assertEquals(2, sizes.getSpanEnd(s[0]));
        assertEquals(5, sizes.getSpanEnd(s[1]));
        assertEquals(12, s[1].getSize());
        // The second colour span starts at index 2 and carries the colour value 2.
        SpannableStringBuilder colors = TextFormatUtils.withTwoColors("abcdef", 2, 1, 2);
        ForegroundColorSpan[] c = colors.getSpans(0, 6, ForegroundColorSpan.class);
        assertEquals(2, colors.getSpanStart(c[1]));
        assertEquals(2, c[1].getForegroundColor());
        // The strike span covers 120, indices 2 to 5, after the unstruck 99.
        Spanned struck = (Spanned) TextFormatUtils.withStrikethrough("99", "120");
        StrikethroughSpan[] st = struck.getSpans(0, 5, StrikethroughSpan.class);
        assertEquals(2, struck.getSpanStart(st[0]));
        assertEquals(5, struck.getSpanEnd(st[0]));
        // a single character gets no span
        assertEquals(0, TextFormatUtils.withAbsoluteSize("a", 10).getSpans(0, 1, Object.class).length);
    }

    @Test
    public void textWrapsAtTheGivenWidth() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        float abc = 0;
        for (char ch : "abc".toCharArray()) {
            abc += view.getPaint().measureText(String.valueOf(ch));
        }
        // The width fits exactly three characters. Once the outer spaces are gone, each line holds
        // three, and the existing newline still breaks.
        int width = (int) Math.ceil(abc);
        TextFormatUtils.wrapTextToWidth(view, " abcabcab\nab ", width);
        assertEquals("abc\nabc\nab\nab", view.getText().toString());
    }

    @Test
    public void missingQueryParamsAreAppended() {
        // The URL already has a query, so b=2 is joined to it with an ampersand.
        assertEquals("https://h.example/p?a=1&b=2",
                UrlParamUtil.appendParams("https://h.example/p?a=1", Collections.singletonMap("b", "2")));
    }
}

package com.telmeno.core.base.utils;

import java.util.Locale;

/**
 * Byte counts as text for download notifications: B, KB, MB or GB with one decimal.
 */
public final class SizeFormatUtils {

    private SizeFormatUtils() {
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}

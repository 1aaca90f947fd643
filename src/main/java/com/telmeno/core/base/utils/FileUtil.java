package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * File helpers of the ad layer's log.
 */
public final class FileUtil {

    private FileUtil() {
    }

    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** Appends the text to the file, making its folder; false when it can't be written. */
    public static boolean appendToFile(String path, String text) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

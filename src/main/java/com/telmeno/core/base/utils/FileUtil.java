package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * File helpers of the ad layer's log and of the image cache.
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

    /** Makes the folder and its parents; true when it is there. */
    public static boolean ensureDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** the file name as it stands in a URL (UTF-8, URL-encoded), null when it can't be encoded */
    public static String encodeFileName(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}

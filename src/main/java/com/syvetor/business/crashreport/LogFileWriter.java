/*
 * Writes debug log entries to per-day directories under external storage, each entry as its own
 * file. Callers use the singleton's logIfFrequent or logJson, which skip tags in IGNORED_TAGS and
 * log only in debug builds, or call logInfo and logError directly. All four end in writeAsync,
 * which does the work on a new thread pool. On each write, prepareLogDirectory keeps at most three
 * existing entries, removing the oldest first, and makes sure today's directory exists.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AppContextProvider;

/**
 * 往SDCard写日志
 */
public class LogFileWriter {

    /**
     * Filled once by the static block and compared with the value extractTag pulls from a tag; a
     * tag yielding null never matches, so it is not ignored.
     */
    private final static Set<String> IGNORED_TAGS = new HashSet<>();

    static {
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, and class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private final static LogFileWriter INSTANCE = new LogFileWriter();
    }

    private LogFileWriter() {

    }

    public static LogFileWriter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void logIfFrequent(String tag,String request,JSONObject response){
        if(IGNORED_TAGS.contains(extractTag(tag))) {
            return;
        }
        // optInt returns 0 for a missing field, which never reaches MIN_SAMPLE_COUNT, so nothing
        // is logged.
        int lastRequest=response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example: a count of 500 with debug on is logged as info; 499, or any count in a release
        // build, is dropped.
        if (lastRequest>=MIN_SAMPLE_COUNT && AppContextProvider.isDebug()) {
            logInfo(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),tag,request,lastRequest));
        }
    }

    public void logJson(String tag,String request,JSONObject response){
        if(IGNORED_TAGS.contains(extractTag(tag))) {
            return;
        }

        if (AppContextProvider.isDebug()) {
            logError(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),tag,request,response.toString()));
        }

    }

    public void logInfo(String tag, String content) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, content);
    }

    public void logError(String tag, String content) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, content);
    }

    /**
     * Threshold for logIfFrequent; counts from this value upward are written.
     */
    public static final int MIN_SAMPLE_COUNT=500;

    /**
     * Returns the text starting six characters past the first marker, up to a closing marker; it
     * returns null when the first marker is absent or the end marker lies too close to it.
     */
    private String extractTag(String tag) {
        int startIndex=tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(startIndex==-1){
            return null;
        } else {
            int endIndex=tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Guards the slice: with the start marker at 2 the slice begins at 8, so an end index
            // below 8 returns null.
            if(endIndex < startIndex + 1 + 5){
                return null;
            } else {
                return tag.substring(startIndex + 1 + 5, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }

    }

    /**
     * writeAsync passes the tag here as content. When both markers are found, the slice starting
     * five characters past the first marker becomes the tag; otherwise the whole string is used.
     * The result is the level, a separator and that tag.
     */
    private String buildLogLine(String level, String content) {
        StringBuilder builder = new StringBuilder();
         String tag;
        int start=content.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(start==-1){
            tag=content;
        } else {
            int end=content.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(end==-1){
                tag=content;
            } else {
                tag = content.substring(start + 1 + 4, content.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
        builder.append(level).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(tag);
        return builder.toString();
    }

    private String sanitize(String s) {
        return s.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each call creates its own cached thread pool and hands it one Runnable, so the caller
     * returns before any file work happens.
     */
    private void writeAsync(final String level, final String tag, final String content) {
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String line = buildLogLine(level, tag);
                // The directory name uses the date from ServerClock, while the time in the file
                // name below uses the device clock.
                String absoluteDir=DateHelper.formatDate(new Date(ServerClock.getInstance().getCurrentTimeMillis()),DateStyle.YYYY_MM_DD);
                String dirString = prepareLogDirectory(absoluteDir);

                // prepareLogDirectory returns null only when listing the base directory fails; the
                // entry is then dropped.
                if(dirString!=null){
                    String timeString = DateHelper.formatDate(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE);
                    String log = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), line, timeString);
                    // The formatted line and time, passed through sanitize, become the file name,
                    // and content becomes the file's text.
                    FileUtils.writeTextFile(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dirString, sanitize(log)), content, false);

                }
            }
        });

    }


    private String prepareLogDirectory(String absoluteDir) {
        // Number of existing entries kept before today's directory is added.
        int maxCountLimit = 3;
        String baseDirString=String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),Environment.getExternalStorageDirectory());
        File baseDir=new File(baseDirString);
        if(!baseDir.exists()){
            baseDir.mkdirs();
        }
        File[] subDirs = baseDir.listFiles();
        if(subDirs==null){
            return null;
        }
        // Sorted oldest first by last-modified time, so deleting from the front removes the
        // oldest. compareByModified returns the sign of the long difference instead of casting it
        // to int.
        Arrays.sort(subDirs, new Comparator<Object>() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByModified((File) lhs, (File) rhs);
            }

            public int compareByModified(File file1, File file2) {
                long diff = file1.lastModified() - file2.lastModified();
                if (diff > 0L) {
                    return 1;
                }
                if (diff == 0L) {
                    return 0;
                }
                return -1;
            }

        });
        // 只保留最近的 maxCountLimit 个目录
        for (int i = 0, diff = Integer.MIN_VALUE; i < subDirs.length && (diff = subDirs.length - i - maxCountLimit) > 0; i++) {
            // Reached only while more than maxCountLimit entries lie at or after i: with 5
            // entries, indexes 0 and 1 are deleted, and at i = 2 the check 5 - 2 - 3 = 0 ends the
            // loop.
            FileUtils.deletePath(subDirs[i].getAbsolutePath());
        }
        // Today's directory is joined to the base path. The same absolute path is returned whether
        // it already existed, was created, or mkdirs failed.
        File newDir=new File(baseDirString+StringDecoder.decode(new byte[]{}, new byte[]{}) +absoluteDir);
        if(!newDir.exists()){
            if(newDir.mkdirs()){
                return newDir.getAbsolutePath();
            }
        }

        return newDir.getAbsolutePath();

    }

}

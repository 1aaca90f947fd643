/*
 * Chooses where downloaded update APKs and patches are stored: a subdirectory of the app's
 * external cache directory, or of the internal cache when there is no external one. Each create
 * call returns a file named after the version. It also queues a background task that deletes every
 * other plain file in that directory.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.AppHelper;

import unnamed.TaskExecutor;
import unnamed.UpdateFileStorage;
import unnamed.UpdateInfo;

public class CacheUpdateStorage extends UpdateFileStorage {
    private final String subDir;

    public CacheUpdateStorage(String subDir) {
        this.subDir = subDir;
    }

    public static File getCacheFile(String subDir) {
        File cacheDir = AppHelper.getApplication().getExternalCacheDir();
        // Falls back to the internal cache when getExternalCacheDir returns null.
        cacheDir = null == cacheDir ? AppHelper.getApplication().getCacheDir() : cacheDir;
        return new File(cacheDir.getAbsolutePath() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), subDir);
    }

    public static String buildApkName(String version) {
        return com.syvetor.vipgift.d.a(new byte[]{},
                new byte[]{}) + version;
    }

    public static String buildPatchName(String version) {
        return com.syvetor.vipgift.d.a(new byte[]{},
                new byte[]{}) + version;
    }

    @Override
    public File createFile(UpdateInfo info) {
        // The name passed to prepareDir is the one the cleanup keeps, and it matches the file
        // returned below.
        File dir = prepareDir(buildApkName(info.getVersion()));
        // mkdirs runs on this thread, so the directory exists before the caller writes to it; the
        // cleanup runs later on the executor.
        dir.mkdirs();
        return new File(dir, buildApkName(info.getVersion()));
    }

    @Override
    public File createPatchFile(UpdateInfo info) {
        File dir = prepareDir(buildPatchName(info.getVersion()));
        dir.mkdirs();
        return new File(dir, buildPatchName(info.getVersion()));
    }

    private File prepareDir(String skip) {
        File file = getCacheFile(subDir);
        TaskExecutor.getInstance().execute(() -> deleteOtherFiles(file, skip));
        return file;
    }

    /**
     * Only top-level files are deleted, so subdirectories and the file named skip survive; a null
     * listing is ignored.
     */
    private static void deleteOtherFiles(File file, String skip) {
        File[] files = file.listFiles();
        if (null != files) {
            for (File f : files)
                if (!f.isDirectory() && !f.getName().equals(skip))
                    f.delete();
        }
    }
}

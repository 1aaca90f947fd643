/*
 * Puts update downloads in one fixed subdirectory of the cache, using the external cache when
 * there is one. Each create call deletes that whole directory first, so only the most recently
 * requested APK or patch file can remain. The returned file is named with a constant prefix and
 * the version, and the file itself is not created.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils;

import java.io.File;

import unnamed.UpdateFileStorage;
import unnamed.UpdateInfo;

public class PluginUpdateStorage extends UpdateFileStorage {
    private File getUpdateDir() {
        // The Context comes from this chained call; the external cache falls back to the internal
        // cache when it is null.
        Context context = org.lzh.framework.updatepluginlib.util.a.a().c();
        File cacheDir = context.getExternalCacheDir();
        cacheDir = null == cacheDir ? context.getCacheDir() : cacheDir;
        return new File(cacheDir, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    @Override
    public File createFile(UpdateInfo info) {
        File distFile = getUpdateDir();
        // Wipes the directory, including any file returned by an earlier create call, before
        // mkdirs recreates it empty.
        FileUtils.deletePath(getUpdateDir().getAbsolutePath());
        distFile.mkdirs();

        File f = new File(distFile, com.syvetor.vipgift.d.a(new byte[]{},
                new byte[]{}) + info.getVersion());
        return f;
    }

    @Override
    public File createPatchFile(UpdateInfo info) {
        File distFile = getUpdateDir();
        FileUtils.deletePath(getUpdateDir().getAbsolutePath());
        distFile.mkdirs();

        File f = new File(distFile, com.syvetor.vipgift.d.a(new byte[]{},
                new byte[]{}) + info.getVersion());
        return f;
    }
}

/*
 * Builds Uris for local files so they can be passed to other apps through Intents. On Android 7.0
 * (API 24, N) and above it uses a content Uri from VipGiftFileProvider, and below that a plain
 * file Uri. The Intent helpers add temporary read grant flags, and write flags when asked, only on
 * N and above. getOrCreateFile separately makes sure a file exists before a Uri is built for it.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUriUtils {

    private FileUriUtils() {
    }

    public static Uri getFileUri(Context context, File file) {
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = FileUriUtils.getProviderUri(context, file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    public static Uri getProviderUri(Context context, File file) {
        Uri uri = VipGiftFileProvider.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        return uri;
    }

    /**
     * 设置Intent的Data和Type：适配7.0以上版本
     *
     * @param writeAble 授权文件可写
     */
    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getProviderUri(context, file), type);
            //给Uri临时访问权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * 设置Intent的Data和Type：适配7.0以上版本
     *
     * @param writeAble 授权文件可写
     */
    public static void setUriDataAndType(Intent intent, String type, Uri uri, boolean writeAble) {
        // Unlike setFileDataAndType, the given Uri is used on every version, and only the grant
        // flags depend on the version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //给Uri临时访问权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * 授权文件可写
     */
    public static void addGrantFlags(Intent intent, boolean writeAble) {
        // Sets only the flags and leaves the Intent's data alone, for Intents whose Uri is set
        // elsewhere.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //给Uri临时访问权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    public static File getOrCreateFile(String parentFile, String childFile) {
        File file = new File(parentFile + File.separator + childFile);
        // Missing parent directories are created first because createNewFile fails without them;
        // failures are only printed, so the returned File may still not exist.
        if (!file.exists()) {
            try {
                File parentDir = file.getParentFile();
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

}

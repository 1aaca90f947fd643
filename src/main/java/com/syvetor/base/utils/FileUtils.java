package com.syvetor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Pictures a page saves (savePicture / saveBase64Picture).
 */
public class FileUtils {
    public static final String SAVED_TIP = "Saved to the gallery";

    /** writes the picture to the file and hands it to the gallery's scanner */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, boolean showTip, String fileName,
                                              String displayName, Bitmap.CompressFormat format) {
        boolean saved = FileUtils2.saveBitmap(bitmap, fileName, format);
        if (saved) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fileName))));
            if (showTip) {
                ToastUtils.makeText(context, SAVED_TIP, Toast.LENGTH_SHORT).show();
            }
        }
        return saved;
    }
}

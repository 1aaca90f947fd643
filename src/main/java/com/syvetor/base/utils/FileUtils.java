/*
 * Reads and writes whole text, byte and picture files on local paths and assets, and deletes
 * directory trees. Writers first call prepareFile to create missing parent directories and the
 * empty file, then write through a stream that closeQuietly closes in a finally block. Failures
 * are printed and turned into false, null or partial text instead of exceptions.
 * saveBitmapToGallery builds on saveBitmap and then asks the media scanner to index the new file.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * Pictures a page saves (savePicture / saveBase64Picture); text, bytes and pictures read from and written to files.
 */
public class FileUtils {
    /**
     * Text of the short toast that saveBitmapToGallery shows after a successful save.
     */
    public static final String SAVED_TIP = "Saved to the gallery";

    /** writes the picture to the file and hands it to the gallery's scanner */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, boolean showTip, String fileName,
                                              String displayName, Bitmap.CompressFormat format) {
        // fileName is a full path; the scan broadcast and the tip follow only a successful write,
        // so a failed save stays silent.
        boolean saved = saveBitmap(bitmap, fileName, format);
        if (saved) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fileName))));
            if (showTip) {
                ToastUtils.makeText(context, SAVED_TIP, Toast.LENGTH_SHORT).show();
            }
        }
        return saved;
    }

    /**
     * Null for an empty path or a missing file; otherwise the file's lines are joined with no
     * separator, so a file holding the lines a and b gives ab. The reader uses the platform
     * default charset.
     */
    public static String readFileText(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            } else {
                InputStreamReader isr = null;
                BufferedReader br = null;
                StringBuilder sb = new StringBuilder();

                try {
                    String line;
                    try {
                        isr = new InputStreamReader(new FileInputStream(file));
                        br = new BufferedReader(isr);
                        while((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } finally {
                    closeQuietly(isr);
                    closeQuietly(br);
                }

                return sb.toString();
            }
        }
    }

    public static String readAssetText(Context context, String path) {
        if (context != null && !TextUtils.isEmpty(path)) {
            InputStreamReader isr = null;
            BufferedReader br = null;
            StringBuilder sb = new StringBuilder();

            String line;
            try {
                // Reads from the app's assets; a missing asset is caught and gives an empty
                // string, not null.
                isr = new InputStreamReader(context.getResources().getAssets().open(path));
                br = new BufferedReader(isr);

                while((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                closeQuietly(isr);
                closeQuietly(br);
            }

            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Expects at least two bytes; only the first two decide between gzip and plain text.
     */
    public static String decompressText(byte[] data) {
        byte[] header = new byte[]{data[0], data[1]};
        // The first byte is widened and shifted: 0x1f << 8 is 7936, and masking 0x8b with 255
        // keeps 139, so a gzip header gives 7936 | 139 = 8075.
        int head = header[0] << 8 | header[1] & 255;
        // 0x1f8b is the gzip magic number
        boolean isGzip = head == 8075;
        InputStream in = null;
        StringBuilder sb = new StringBuilder();
        String line = null;

        try {
            InputStream byteIn = new ByteArrayInputStream(data);
            in = isGzip ? new GZIPInputStream(byteIn) : byteIn;
            // Decoded as UTF-8 whatever the source; lines are joined without separators, as in
            // readFileText.
            BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8), 1000);

            while((line = br.readLine()) != null) {
                sb.append(line);
            }

            // Closed here and again in finally; closeQuietly covers the path where reading threw
            // first.
            in.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(in);
        }

        return sb.toString();
    }

    public static boolean writeTextFile(String filePath, String content, boolean append) {
        FileWriter writer = null;
        boolean e;
        // Empty content is refused as well, so this method cannot create an empty file.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else if (TextUtils.isEmpty(content)) {
            return false;
        } else {
            try {
                // The return value is ignored; FileWriter opens the path itself, and append false
                // truncates any existing content.
                prepareFile(filePath);
                writer = new FileWriter(filePath, append);
                writer.write(content);
                e=true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            } finally {
                closeQuietly(writer);
            }

            return e;
        }
    }

    public static boolean writeBytesFile(byte[] data, String filePath, boolean append) {
        if (data != null && !TextUtils.isEmpty(filePath)) {
            FileOutputStream fos = null;
            boolean e;
            try {
                File file = prepareFile(filePath);
                // append true adds after the existing bytes; false replaces them.
                fos = new FileOutputStream(file, append);
                fos.write(data);
                fos.flush();
                e=true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            } finally {
                closeQuietly(fos);
            }


            return e;
        } else {
            return false;
        }
    }

    public static boolean saveBitmap(Bitmap bmp, String picName, Bitmap.CompressFormat format) {
        // A recycled bitmap cannot be compressed, so it is refused up front.
        if (bmp != null && !bmp.isRecycled()) {
            if (TextUtils.isEmpty(picName)) {
                return false;
            } else if (format == null) {
                return false;
            } else {
                FileOutputStream fileos = null;
                boolean ret = false;

                try {
                    prepareFile(picName);
                    fileos = new FileOutputStream(picName);
                    // Quality 100; ret is whatever compress reports, and it stays false if opening
                    // the file threw.
                    ret = bmp.compress(format, 100, fileos);

                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    closeQuietly(fileos);
                }

                return ret;
            }
        } else {
            return false;
        }
    }

    /**
     * Creates missing parent directories and an empty file, returning the File, or null on an
     * empty path or an error; an existing file is kept as it is. A bare name with no parent
     * directory makes getParentFile null, which ends in the catch and gives null.
     */
    public static File prepareFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            try {
                File file = new File(filePath);
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                if (!file.exists()) {
                    file.createNewFile();
                }

                return file;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    public static void deletePath(String filePath) {
        try {
            // A directory must be emptied before File.delete can remove it; for a plain file
            // clearDirectory returns false at once and the delete below removes the file.
            clearDirectory(filePath);
            File e = new File(filePath);
            e.delete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns true only when a subdirectory was removed; a directory holding only files has them
     * deleted but still gives false.
     */
    public static boolean clearDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        } else if (!file.isDirectory()) {
            return false;
        } else {
            boolean hasDeletedFiles = false;
            String[] files = file.list();

            for (String s : files) {
                File temp;
                // Avoids a doubled separator when path already ends with one.
                if (path.endsWith(File.separator)) {
                    temp = new File(path + s);
                } else {
                    temp = new File(path + File.separator + s);
                }

                if (temp.isFile()) {
                    temp.delete();
                }

                if (temp.isDirectory()) {
                    // The subdirectory is emptied here and then removed through deletePath, which
                    // clears it again before deleting.
                    clearDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    deletePath(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    hasDeletedFiles = true;
                }
            }

            return hasDeletedFiles;
        }
    }
}

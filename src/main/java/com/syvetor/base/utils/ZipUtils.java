/*
 * Turns strings into compressed bytes and back, either as a one-entry zip archive (compress and
 * decompress) or as a raw or zlib-wrapped deflate stream (deflate and inflate). Each pair must be
 * used together, and deflate and inflate need the same nowrap value. Text is always encoded with
 * CHARSET. Failures are printed and returned as null rather than thrown.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Charset name
     */
    public static final String CHARSET = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static byte[] compress(String str) {
        // Null and empty strings both return null, not an empty archive.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        ZipOutputStream zos = null;
        ByteArrayOutputStream boas;
        try {
            boas = new ByteArrayOutputStream();
            zos = new ZipOutputStream(boas);

            // Single entry holding the text
            zos.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));

            zos.write(str.getBytes(CHARSET));

            zos.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zos != null) {
                try {
                    // Closing the stream writes the archive's central directory, which is why
                    // toByteArray is called only after this finally block.
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return boas.toByteArray();
    }

    public static String decompress(byte[] data) {
        if (data == null) {
            return null;
        }

        String result = null;
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream boas = null;
        ZipInputStream zis = null;

        try {
            boas = new ByteArrayOutputStream();
            bais = new ByteArrayInputStream(data);
            zis = new ZipInputStream(bais);
            // Reads the first entry
            zis.getNextEntry();

            // getNextEntry moves to the first entry only. If the archive has no entry, read
            // returns -1 at once and the result is an empty string.
            byte[] buffer = new byte[1024];
            int bytes;
            while ((bytes = zis.read(buffer)) != -1) {
                boas.write(buffer, 0, bytes);
            }
            // If an IOException occurs, result stays null.
            result = boas.toString(CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (boas != null) {
                try {
                    boas.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static byte[] deflate(String str, int level, boolean nowrap) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        try {
            int strLen = str.getBytes(CHARSET).length;

            // Output buffer with headroom for the compressed data
            int osLen = new Double(10 + strLen + Math.ceil(strLen * 0.25f)).intValue();

            byte[] os = new byte[osLen];
            Deflater deflater = new Deflater(level, nowrap);
            deflater.setInput(str.getBytes(CHARSET));
            deflater.finish();
            int validLength = deflater.deflate(os);
            deflater.end();
            // validLength is the number of compressed bytes written, and copyOf drops the unused
            // tail.
            return Arrays.copyOf(os, validLength);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String inflate(byte[] compressed, int level, boolean nowrap) {
        if (compressed == null) {
            return null;
        }
        try {
            // nowrap must match the value used in deflate, or inflate throws DataFormatException
            // and null is returned.
            Inflater inflater = new Inflater(nowrap);
            inflater.setInput(compressed);

            ByteArrayOutputStream boas = new ByteArrayOutputStream();
            byte[] result = new byte[2955];
            int resultLength;
            // Reads in 2955-byte chunks until inflate returns 0, which happens at the end of the
            // stream or when it needs more input or a dictionary. The output stream grows, so
            // output of any length is collected.
            while ((resultLength = inflater.inflate(result)) > 0) {
                boas.write(result, 0, resultLength);
            }
            inflater.end();

            return boas.toString(CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}

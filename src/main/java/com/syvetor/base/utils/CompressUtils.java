/*
 * Gzips and un-gzips whole byte arrays in memory; both methods answer null instead of throwing
 * when the stream fails.
 */
package com.syvetor.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression of request and answer bodies.
 */
public class CompressUtils {

    /** gzip with the deflate level (0-9) */
    public static byte[] compress(byte[] data, int level) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out) {
            {
                // The instance initializer sets the level on the stream's own Deflater before any
                // byte is written.
                def.setLevel(level);
            }
        }) {
            gzip.write(data);
        } catch (IOException e) {
            return null;
        }
        // Read only after try-with-resources has closed the stream, which writes the gzip trailer;
        // reading earlier would miss it.
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) {
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}

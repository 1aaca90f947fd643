/*
 * Resolves the app's channel string and caches it in the public static field channel. getChannel
 * first asks the core channel helper library. If that gives nothing, it scans the installed APK's
 * zip entries for a name that starts with a prefix, splits that name, and keeps the second piece
 * only if it parses as an integer. findChannelEntry always leaves apkChannelEntry non-null, so
 * getChannel scans the APK only while that field is still null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    /**
     * Public and mutable; while it is null or empty, the next getChannel call resolves it again.
     */
    public static String channel;

    private static final String CHANNEL_ENTRY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null means the APK has not been scanned yet; empty means no entry matched or the APK could
     * not be read.
     */
    private static String apkChannelEntry;

    public static String getChannel(Context context) {
        long start = System.currentTimeMillis();
        // Fast path: a cached non-empty channel is returned without calling the helper or opening
        // the APK.
        if (!TextUtils.isEmpty(channel)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1682414393046L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }

        // A non-empty value from the helper is returned as is; only the APK fallback below is
        // checked for being an integer.
        channel = com.telmeno.core.channel.library.ChannelHelper.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            if (apkChannelEntry == null) {
                findChannelEntry(context);
            }
            // Only the second piece is used. An empty entry name splits into a single empty piece,
            // so channel stays empty.
            String[] strs = apkChannelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (strs.length >= 2) {
                channel = strs[1];
            }
            // Any piece that Integer.parseInt rejects is replaced by an empty string, so the
            // fallback yields an integer string or an empty one.
            try {
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393046L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    private static synchronized void findChannelEntry(Context context) {
        long start = System.currentTimeMillis();
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // The loop does not stop at a match, so when several entries match, the last one
                // in enumeration order is kept.
                if (entryName.startsWith(prefix)) {
                    apkChannelEntry = entryName;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Making the field non-null here, even after an IOException, keeps the split in
            // getChannel from failing and stops the scan from repeating.
            if (apkChannelEntry == null) {
                apkChannelEntry = "";
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393046L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

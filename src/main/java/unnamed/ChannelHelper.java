/*
 * Resolves a numeric channel identifier for the app and caches it in the static channelName. When
 * AppContextProvider reports ready, getChannel reads the value from PropertiesFileStore. Otherwise
 * it uses the cached value, then ChannelReader, then the name of a prefixed entry inside the
 * installed APK, which readChannelFromApk finds. A value that does not parse as an int is replaced
 * by AppConfig.buildNumber. setChannel stores an id in the default SharedPreferences under
 * channelPrefKey.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertiesFileStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {

    private static final String channelPrefKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Fallback channel, used when the resolved name is not a valid integer and when setChannel
     * receives -1.
     */
    private static int defaultChannelId = AppConfig.buildNumber;
    public static String channelName;

    public static String getChannel(Context context) {
        // In the ready case the store is read on every call, so the cached field is overwritten
        // each time rather than reused.
        if (AppContextProvider.isReady()) {
            channelName = PropertiesFileStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
        } else {
            // A cached non-empty value is returned at once, skipping the integer check below.
            if (!TextUtils.isEmpty(channelName)) {
                return channelName;
            }
            channelName = ChannelReader.getChannel(context);

            if (TextUtils.isEmpty(channelName)) {
                // The APK is scanned at most once per process: after readChannelFromApk,
                // channelEntryName is never null, even when the scan failed.
                if (channelEntryName == null) {
                    readChannelFromApk(context);
                }
                // Takes the second piece of the entry name after splitting on the decoded
                // separator. For example, a split giving [prefix, "42"] yields "42". With fewer
                // than two pieces the name stays empty and falls to the default below.
                String[] channels = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channelName = "";
                if (channels.length >= 2) {
                    channelName = channels[1];
                }
            }
        }
        try {
            // Validation only; the parsed number is discarded. Null, empty or non-numeric names
            // such as "abc" throw and are replaced by the build number as a string.
            Integer.parseInt(channelName);
        } catch (Exception e) {
            channelName = String.valueOf(defaultChannelId);
        }
        return channelName;
    }

    private static String channelEntryName;

    synchronized private static void readChannelFromApk(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    // Throwing ends the scan at the first entry containing the marker. The catch
                    // below swallows it and keeps any prefix match found before that point.
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // If several entries start with the prefix, the last one in zip order wins.
                if (entryName.startsWith(prefix)) {
                    channelEntryName = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Empty, not null, so getChannel can split it and never rescans.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    private static void saveChannelId(Context context, int channelId) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(channelPrefKey, channelId);
        editor.apply();
    }

    private static int loadChannelId(Context context) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        return pref.getInt(channelPrefKey, defaultChannelId);
    }

    public static void setChannel(Context context, int channelId) {
        // -1 means reset: the default build-number channel is stored instead.
        if (channelId == -1) {
            saveChannelId(context, defaultChannelId);
        } else {
            saveChannelId(context, channelId);
        }

    }
}

/*
 * Provides two separate connectivity checks. isNetworkAvailable asks Android's ConnectivityManager
 * whether the active network is available. hasNetworkInterface scans the device's network
 * interfaces for either of two decoded names. A missing context, service or network, and any
 * exception during the scan, all produce false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils2 {
    public static boolean isNetworkAvailable(Context context) {
        long startTime = System.currentTimeMillis();
        // A null context, no ConnectivityManager and no active network are each reported as
        // offline rather than as errors.
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414393354L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        if (connectivityManager == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414393354L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414393354L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Only the active network's isAvailable flag is read; other networks the device may have
        // are not consulted.
        boolean available = activeNetworkInfo.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    public static boolean hasNetworkInterface() {
        long startTime = System.currentTimeMillis();
        try {
            // Collections.list copies the enumeration into a list so that the for-each loop can
            // walk it.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Names are compared with exact, case-sensitive equals. The first interface
                // matching either decoded name returns true at once.
                if (intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1682414393354L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}

/*
 * Maps the current network type reported by NetworkUtils.getNetworkType() to a label string
 * produced by StringFog.decrypt. There is one case for each listed type and a default for any
 * other value. The method times itself and prints the elapsed milliseconds only past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringFog;

/**
 * 描述当前设备处于的网络环境
 */
public class NetworkDescriber {

    /**
     * Each branch decrypts its own label and returns immediately, so no case falls through into
     * the next.
     */
    public static String describeNetwork(Context ctx) {
        long start = System.currentTimeMillis();
        // Queried on every call with nothing cached, so successive calls can return different
        // labels as connectivity changes.
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        String result;
        switch(type) {
            case NETWORK_4G:
                result = StringFog.decrypt(new byte[]{}, new byte[]{});
                // delt is declared in this first case and reused by the later cases, because all
                // cases of a switch share one scope.
                long delt = System.currentTimeMillis() - start;
                if(delt > 1682414393131L) {
                    System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            case NETWORK_3G:
                result = StringFog.decrypt(new byte[]{}, new byte[]{});
                delt = System.currentTimeMillis() - start;
                if(delt > 1682414393131L) {
                    System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            case NETWORK_WIFI:
                result = StringFog.decrypt(new byte[]{}, new byte[]{});
                delt = System.currentTimeMillis() - start;
                if(delt > 1682414393131L) {
                    System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            case NETWORK_2G:
                result = StringFog.decrypt(new byte[]{}, new byte[]{});
                delt = System.currentTimeMillis() - start;
                if(delt > 1682414393131L) {
                    System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            case NETWORK_ETHERNET:
                result = StringFog.decrypt(new byte[]{}, new byte[]{});
                delt = System.currentTimeMillis() - start;
                if(delt > 1682414393131L) {
                    System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            // NETWORK_NO and NETWORK_UNKNOWN are separate constants, so each gets its own label
            // rather than sharing the default.
            case NETWORK_NO:
                result = StringFog.decrypt(new byte[]{}, new byte[]{});
                delt = System.currentTimeMillis() - start;
                if(delt > 1682414393131L) {
                    System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            case NETWORK_UNKNOWN:
                result = StringFog.decrypt(new byte[]{}, new byte[]{});
                delt = System.currentTimeMillis() - start;
                if(delt > 1682414393131L) {
                    System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            // Reached only by a NetworkType constant not listed above.
            default:
                result = StringFog.decrypt(new byte[]{}, new byte[]{});
                delt = System.currentTimeMillis() - start;
                if(delt > 1682414393131L) {
                    System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
        }
    }

}

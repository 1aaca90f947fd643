package unnamed;

import android.content.Context;

/**
 * 渠道标识: 网页容器初始化时记下 WebView 的 UA, 公共参数里读取
 */
public class DeviceUtils {
    private static volatile String channel = "";

    public static void setChannel(String userAgent) {
        channel = userAgent == null ? "" : userAgent;
    }

    public static String getChannel(Context context) {
        return channel;
    }
}

package unnamed;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Device values of the request parameters: those of business.utils.DeviceInfo, and the web view's user agent
 * (set by WebViewHelper when a web view is set up).
 */
public class DeviceUtils extends com.syvetor.business.utils.DeviceInfo {
    private static String userAgent;

    public static void setChannel(String webUserAgent) {
        userAgent = webUserAgent;
    }

    public static String getChannel(Context context) {
        if (userAgent == null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (RuntimeException e) {
                return System.getProperty("http.agent");
            }
        }
        return userAgent;
    }
}

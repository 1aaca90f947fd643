/*
 * Gathers device, network, app and environment facts through static methods, and several of them
 * keep their first result in static fields for the rest of the process. The identifier lookups
 * (IMEI, Android ID, subscriber ID, MAC address) branch on API level, on granted permissions and
 * on switches read from the IModuleSceneAdService that ServiceLocator returns. They usually fall
 * back to empty strings or defaults when a source is unavailable. The user-agent getters return
 * null until initUserAgent has been called and its background task has finished. Nothing in this
 * class clears a cache, so a value stored once is reused until the process ends.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetParams;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Holds no instance state; every member is static, so all callers share the caches declared below.
 */
public class DeviceInfo {

    /**
     * Evaluated once when the class loads: true on API 19 and above.
     */
    public static final boolean hasKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    private static String webUserAgent;
    private static String systemUserAgent;
    /**
     * Set to true right after the background task is posted, and nothing here sets it back to
     * false, so later initUserAgent calls return at once.
     */
    private static boolean userAgentLoading = false;

    /**
     * Memo pair for isTablet: screenLarge is meaningful only once screenLargeChecked is true.
     */
    private static boolean screenLargeChecked = false;
    private static boolean screenLarge = false;

    /**
     * Null means no lookup has stuck yet; any non-null value, including the empty string, is
     * returned by later getImei calls without querying again.
     */
    private static String imei = null;
    /**
     * Shared by getAndroidId and getUniqueId, so whichever runs first fills it for the other.
     */
    private static String cachedAndroidId;

    /**
     * Stored as {longitude, latitude}, longitude first, which is the reverse of the usual lat/long
     * order.
     */
    private static double[] lastLocation = null;

    /**
     * Filled only with a non-null result, so a null lookup is retried on the next getMacAddress
     * call.
     */
    private static String macAddress = null;

    /**
     * Zero means not loaded yet; a failed lookup stores zero again, so the next call retries.
     */
    private static long firstInstallTime;

    /**
     * Compares the size bits of screenLayout with SCREENLAYOUT_SIZE_LARGE (3): large (3) and
     * xlarge (4) give true, while small (1), normal (2) and undefined (0) give false.
     */
    private static boolean isLargeScreen(Context context) {
        boolean z = true;
        long a = System.currentTimeMillis();
        if ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            z = false;
        }
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return z;
    }

    /**
     * The result of the first call is kept for the process, so configuration changes seen by later
     * contexts do not change the answer.
     */
    public static boolean isTablet(Context context) {
        long a = System.currentTimeMillis();
        if (screenLargeChecked) {
            boolean z = screenLarge;
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return z;
        }
        screenLargeChecked = true;
        screenLarge = isLargeScreen(context);
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return screenLarge;
    }

    /**
     * Returns false for a null context, a missing manager, no active network, a network that is
     * not connected, or any exception thrown during the check.
     */
    public static boolean isNetworkConnected(Context context) {
        long a = System.currentTimeMillis();
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return result;
    }

    /**
     * On Android 10 and later the empty string is returned and cached without querying. Below
     * that, the telephony query runs only when the ad service is not in pre-init-only mode and the
     * permission is granted. Otherwise the result is null and is retried on the next call.
     */
    public static String getImei(Context context) {
        long a = System.currentTimeMillis();
        if (null != imei) {
            if (!TextUtils.isEmpty(imei)) {
                // Only a non-empty cached value is logged; a cached empty string is returned
                // silently.
                DebugLogger.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + imei);
            }
            String str = imei;
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return str;
        }

        String deviceId = null;
        IModuleSceneAdService service = ServiceLocator.get(IModuleSceneAdService.class);
        // Device IDs are not read on API 29+, so the empty string stands in and is cached by the
        // assignment below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DebugLogger.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            deviceId = "";
        } else if (!service.isOnlyPreInit()
                && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            // API 26+ uses getImei, while older releases only offer getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = telephonyManager.getImei();
            } else {
                deviceId = telephonyManager.getDeviceId();
            }
            if (null == deviceId) {
                imei = "";
                DebugLogger.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            } else {
                DebugLogger.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + deviceId);
            }
        } else {
            DebugLogger.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // This assignment decides caching: whatever deviceId holds, including null from the
        // telephony query or the denied branch, replaces imei, so only non-null results avoid a
        // fresh lookup next time.
        imei = deviceId;
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return deviceId;
    }

    /**
     * A cached value is returned before the disable switch is checked, so turning the switch on
     * after a successful read does not hide the ID. With the switch on and nothing cached, the
     * empty string is returned and not stored. A null context returns null and caches nothing.
     */
    public static String getAndroidId(Context context) {
        long a = System.currentTimeMillis();
        if (null != cachedAndroidId) {
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return cachedAndroidId;
        }
        IModuleSceneAdService service = ServiceLocator.get(IModuleSceneAdService.class);
        if (service.isDisableAndroidId()) {
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return "";
        }
        String s = null;
        if (context != null) {
            // Reads the secure setting named by the decoded key, and the result is stored as-is,
            // so a null from the resolver leaves the cache empty.
            s = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{}));
            cachedAndroidId = s;
        }
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return s;
    }

    /**
     * Order of preference: in debug mode, a non-empty channel ID stored for the product ID; then
     * the cached Android ID; then the empty string if the Android ID is disabled; and finally a
     * fresh getAndroidId lookup.
     */
    public static String getUniqueId(Context context) {
        long a = System.currentTimeMillis();
        IModuleSceneAdService service = ServiceLocator.get(IModuleSceneAdService.class);
        if (service != null && service.isDebug()) {
            // The debug branch runs only when the service was found, and an empty or missing
            // stored channel ID falls through to the Android ID path.
            String cachedChannelId = ChannelIdStore.loadChannelId(context, service.getPrdId());
            if (!TextUtils.isEmpty(cachedChannelId)) {
                long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
                return cachedChannelId;
            }
        }
        if (null != cachedAndroidId) {
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return cachedAndroidId;
        }
        if (service.isDisableAndroidId()) {
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return "";
        }
        // getAndroidId already stores whatever it reads, so the check below only skips re-storing
        // an empty result.
        String s = getAndroidId(context);
        if (!TextUtils.isEmpty(s)) {
            cachedAndroidId = s;
        }
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return s;
    }

    /**
     * Like isNetworkConnected, but also requires the active network's type to be TYPE_WIFI, so a
     * connected mobile or ethernet network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        long a = System.currentTimeMillis();
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return result;
    }

    /**
     * Starts from a decoded default, which is returned when the context is null or the telephony
     * call throws; any Throwable is swallowed.
     */
    public static String getSimOperator4(Context context) {
        long a = System.currentTimeMillis();
        String simOperator = StringDecoder.decode(new byte[]{},new byte[]{});
        try {
            if (context != null) {
                simOperator = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}))).getSimOperator();
            }
        } catch (Throwable t) {
        }

        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return simOperator;
    }


    /**
     * A null context throws inside the try, and the catch turns it into the locale fallback. For
     * example, with no SIM country and a default locale of en_US, the result is "us".
     */
    public static String getSimCountry(Context context) {
        long a = System.currentTimeMillis();
        TelephonyManager telManager = null;
        String nationalCode = null;
        try {
            telManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (telManager != null) {
                nationalCode = telManager.getSimCountryIso();
            }
        } catch (Throwable t) {
        }
        if (nationalCode == null || nationalCode.equals("")) {
            nationalCode = Locale.getDefault().getCountry().toLowerCase();
        }

        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return nationalCode;
    }

    /**
     * Both paths pass a lowercase language and a lowercase country to the same decoded
     * two-argument format. The SIM country is preferred, and the default locale's country is used
     * when the SIM gives nothing.
     */
    public static String getLocale(Context context)
    {
        long a = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String nationalCode = null;
        try {
            TelephonyManager telManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (telManager != null) {
                nationalCode = telManager.getSimCountryIso();
                if (nationalCode != null && !nationalCode.equals("")) {
                    nationalCode = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), locale.getLanguage().toLowerCase(), nationalCode.toLowerCase());
                }
            }
        } catch (Throwable t) {
        }

        // This also covers a SIM lookup that threw before nationalCode was set.
        if (nationalCode == null || nationalCode.equals("")) {
            nationalCode = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (nationalCode == null) {
            nationalCode = StringDecoder.decode(new byte[]{},new byte[]{});
        }

        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return nationalCode;
    }

    /**
     * Returns the empty string when there is no active network or when an exception is thrown
     * before a type is chosen. Otherwise Wi-Fi, the mobile subtypes and every other network type
     * each map to a decoded label.
     */
    public static String getNetworkType(Context context) {
        long a = System.currentTimeMillis();
        String netType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
                return "";
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{},new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                switch (nSubType) {
                    // GPRS and EDGE form the oldest bucket.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringDecoder.decode(new byte[]{},new byte[]{});
                        break;

                    // The 3G-era families (UMTS, HSPA variants, CDMA/EVDO, eHRPD, iDEN and
                    // TD-SCDMA) share one label.
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = StringDecoder.decode(new byte[]{},new byte[]{});
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode(new byte[]{},new byte[]{});
                        break;

                    // Any subtype not listed, including unknown ones and those newer than LTE,
                    // lands here.
                    default:
                        netType = StringDecoder.decode(new byte[]{},new byte[]{});
                }
            } else {
                // Connected networks that are neither Wi-Fi nor mobile, such as ethernet or
                // Bluetooth, get their own label.
                netType = StringDecoder.decode(new byte[]{},new byte[]{});
            }
        } catch (Exception e) {
        }

        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return netType;
    }

    /**
     * Returns the empty string when the package lookup throws; if the manifest declares no
     * versionName, PackageInfo holds null and null is returned.
     */
    public static String getAppVersionName(Context context) {
        long a = System.currentTimeMillis();
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return versionName;
    }

    /**
     * Reads the int versionCode field and returns 0 when the lookup fails.
     */
    public static int getAppVersionCode(Context context) {
        long a = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return versionCode;
    }

    /**
     * Reads the default display's metrics in the current orientation, so width and height swap
     * when the device rotates.
     */
    public static int getScreenWidth(Context context)
    {
        long a = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}))).getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return screenWidth;
    }

    public static int getScreenHeight(Context context)
    {
        long a = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}))).getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return screenHeight;
    }

    /**
     * Joins width and height with a decoded separator; for example, a 1080 by 2340 display gives
     * "1080", the separator, then "2340".
     */
    public static String getScreenResolution(Context context) {
        long a = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}))).getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        String result = screenWidth + StringDecoder.decode(new byte[]{},new byte[]{}) + screenHeight;
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return result;
    }

    /**
     * Below API 19 there is no AppOpsManager, so true is returned. On 19 and above, only
     * MODE_ALLOWED for the second decoded op counts as allowed, and any exception gives false.
     */
    public static boolean isAppOpAllowed(Context context) {
        long a = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{},new byte[]{}), info.uid, info.packageName);
                int result = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{},new byte[]{}),info.uid,info.packageName);
                boolean r = result == AppOpsManager.MODE_ALLOWED;
                long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
                return r;
            } catch (Exception e) {
                e.printStackTrace();
            }
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return false;
        }
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return true;
    }

    /**
     * Number of processors the runtime reports as available to the JVM at this moment, which may
     * change over the process lifetime.
     */
    public static int getCpuCount() {
        long a = System.currentTimeMillis();
        int count = Runtime.getRuntime().availableProcessors();
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return count;
    }

    /**
     * Queries telephony only below Android 10 and only when the decoded permission is granted;
     * otherwise it returns a decoded fallback. The result is not cached.
     */
    public static String getSubscriberId2(Context context) {
        long a = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{}))
                == PackageManager.PERMISSION_GRANTED){
            String ret = ((TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}))).getSubscriberId();
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return ret;
        }
        String fallback = StringDecoder.decode(new byte[]{},new byte[]{});
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return fallback;
    }

    /**
     * Dispatches by API level: below 23 it reads WifiInfo, exactly on 23 it runs a shell command,
     * and on 24 and above it scans network interfaces. Only a non-null result is cached, so the
     * empty string from the interface scan is cached but a null from the Wi-Fi or shell path is
     * not.
     */
    public static String getMacAddress(Context context){
        long a = System.currentTimeMillis();
        String result = null;
        if (null != macAddress){
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return macAddress;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = getMacFromWifi(context);
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            result = getMacFromShell();
        }else{
            result = readMacFromInterfaces();
        }
        if (null != result){
            macAddress = result;
        }
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return result;
    }

    /**
     * Returns the empty string when no interface matches the decoded name, when that interface has
     * no hardware address, or when the scan throws.
     */
    private static String readMacFromInterfaces() {
        long a = System.currentTimeMillis();
        String macSerial = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // runs until the named interface is found; running out of interfaces throws into the catch below
            while (true) {
                NetworkInterface nint = en.nextElement();
                if (nint == null){
                    break;
                }
                String name = nint.getName();
                if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    byte[] mac = nint.getHardwareAddress();
                    if (mac == null){
                        break;
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte goes through the decoded format pattern, and the text from all
                        // bytes is joined in order.
                        res1.append(String.format(StringDecoder.decode(new byte[]{},new byte[]{}), b));
                    }

                    if (!TextUtils.isEmpty(res1)) {
                        // Removes the last character of the joined text, so a per-byte pattern
                        // that ends in a separator leaves separators only between the bytes.
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    macSerial = res1.toString();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return macSerial;
    }

    /**
     * Returns the empty string for a null context and null when no WifiInfo is available. A
     * non-empty address is uppercased with a fixed English locale so that device language does not
     * change the result.
     */
    private static String getMacFromWifi(Context context) {
        long a = System.currentTimeMillis();
        if (context == null){
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return "";
        }
        // Fetched through the application context rather than the caller's context.
        WifiManager wifiMng = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMng.getConnectionInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(wifiInfo == null){
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return null;
        }
        String wifiMac = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(wifiMac)) {
            wifiMac = wifiMac.toUpperCase(Locale.ENGLISH);
        }
        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return wifiMac;
    }

    /**
     * Runs the decoded command and returns the first line of its standard output, trimmed. It
     * returns null when the command prints nothing or when an IOException is thrown.
     */
    private static String getMacFromShell(){
        long a = System.currentTimeMillis();
        String macSerial = null;
        String str = StringDecoder.decode(new byte[]{},new byte[]{});
        try{
            Process pp = Runtime.getRuntime().exec(str);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // The loop condition starts true because str still holds the command; it then stops at
            // the first non-null line or at end of output.
            for (; null != str;) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return macSerial;
    }

    /**
     * Posts a one-time background task that fills both user-agent fields and returns without
     * waiting for it. A second call is a no-op both while loading and after success, so the
     * getters stay null until the task completes.
     */
    public static void initUserAgent(final Context context) {
        long a = System.currentTimeMillis();
        if (userAgentLoading) {
            long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        if (webUserAgent == null && systemUserAgent == null) {
            ThreadDispatcher.postBackground(new Runnable() {
                @Override
                public void run() {
                    long a = System.currentTimeMillis();
                    try {
                        long c = System.currentTimeMillis();
                        systemUserAgent = System.getProperty(StringDecoder.decode(new byte[]{},new byte[]{}));
                        long d = System.currentTimeMillis()-c; if(d>1682414393353l){System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));}

                        long e = System.currentTimeMillis();
                        // If the system property read above throws, the catch skips this line,
                        // leaving both fields null.
                        webUserAgent = WebSettings.getDefaultUserAgent(context);
                        long f = System.currentTimeMillis()-e; if(f>1682414393353l){System.out.println(f+StringDecoder.decode(new byte[]{},new byte[]{}));}

                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    long b = System.currentTimeMillis()-a; if(b>1682414393352l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}

                }
            });
            userAgentLoading = true;
            long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * Returns null if initUserAgent was never called or its task has not finished; nothing here
     * blocks or triggers loading.
     */
    public static String getSystemUserAgent() {
        long a = System.currentTimeMillis();
        String userAgent = systemUserAgent;
        long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return userAgent;
    }

    /**
     * Same rule as getSystemUserAgent: null until the background task has written the WebView
     * default user agent.
     */
    public static String getWebUserAgent() {
        long a = System.currentTimeMillis();
        String userAgent = webUserAgent;
        long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return userAgent;
    }

    /**
     * Shorthand for computeFlag with true as the starting value.
     */
    public static boolean isFlagEnabled() {
        long a = System.currentTimeMillis();
        boolean computeFlag = computeFlag(true);
        long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return computeFlag;
    }

    /**
     * Returns false whenever the channel is empty, including when the service has no Application,
     * whatever value is passed in. Otherwise the result depends only on the parity of the
     * channel's last character.
     */
    public static boolean computeFlag(boolean enabled) {
        long a = System.currentTimeMillis();
        boolean returnValue = enabled;
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        Application application = moduleSceneAdService.getApplication();
        String channelItem;
        if (application == null) {
            channelItem = "";
        } else {
            channelItem = NetParams.getChannel(application);
        }
        if (TextUtils.isEmpty(channelItem)) {
            long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return false;
        }
        // the flag is inverted when the channel's last character code is even
        char lastChar = channelItem.charAt(channelItem.length() - 1);
        // A char is never negative, so the remainder is 0 or 1. A channel ending in '5' (code 53)
        // keeps the input, while one ending in '4' (code 52) flips it.
        if (lastChar % 2 != 1) {
            returnValue = !returnValue;
        }
        DebugLogger.debug(null, StringDecoder.decode(new byte[]{},new byte[]{}) + lastChar + StringDecoder.decode(new byte[]{},new byte[]{}));
        long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return returnValue;
    }

    /**
     * Caches the package's first-install timestamp in epoch milliseconds. A missing package logs
     * and returns 0, which is stored but does not count as cached, so the next call queries again.
     */
    public static long getFirstInstallTime(final Context context) {
        long a = System.currentTimeMillis();
        if (firstInstallTime > 0) {
            long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return firstInstallTime;
        } else {
            PackageManager pm = context.getPackageManager();
            long result = 0;
            try {
                PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
                result = pinfo.firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            firstInstallTime = result;
            long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return result;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isDevelopmentEnabled(Context context) {
        long a = System.currentTimeMillis();
        // Reads the decoded secure setting with a default of 0, so an absent setting means false
        // and any non-zero value means true.
        boolean isEnabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{}), 0) != 0;
        long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return isEnabled;
    }

    public static boolean isUnknownSourcesEnabled(Context context) {
        long a = System.currentTimeMillis();
        // Same pattern as isDevelopmentEnabled: a missing key defaults to 0, which gives false.
        boolean isEnabled = Settings.Secure.getInt(
                context.getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{}), 0) != 0;
        long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return isEnabled;
    }

    /**
     * The first non-null result is cached and returned forever after, so the location is never
     * refreshed within the process. A null result is not cached, so a later call can still succeed
     * once permission or providers change.
     */
    public static double[] getLastLocation(Context context){
        long a = System.currentTimeMillis();
        if (null != lastLocation){
            long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return lastLocation;
        }
        // On API 23 and above this bails out only when both decoded permissions are denied;
        // holding either one is enough to continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{}))
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{}))
                != PackageManager.PERMISSION_GRANTED){
            long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return null;
        }

        if (!isLocationEnabled(context)){
            long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        Location location = null;
        List<String> providers = locationManager.getProviders(true);
        // Keeps the fix with the smallest accuracy radius across enabled providers. For example,
        // providers reporting 20 m and 5 m yield the 5 m fix, and providers with no last-known fix
        // are skipped.
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (location == null || l.getAccuracy() < location.getAccuracy()) {
                location = l;
            }
        }
        if (location != null){
            lastLocation = new double[]{location.getLongitude(),location.getLatitude()};
            long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return lastLocation;
        }
        long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return null;
    }


    /**
     * True when either of the two decoded providers is enabled; the last-known lookup proceeds
     * only in that case.
     */
    private static boolean isLocationEnabled(Context context) {
        long a = System.currentTimeMillis();
        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));

        boolean gps_enabled = lm.isProviderEnabled(StringDecoder.decode(new byte[]{},new byte[]{}));
        boolean network_enabled = lm.isProviderEnabled(StringDecoder.decode(new byte[]{},new byte[]{}));

        boolean result = gps_enabled || network_enabled;
        long b = System.currentTimeMillis()-a; if(b>1682414393353l){System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return result;
    }
}

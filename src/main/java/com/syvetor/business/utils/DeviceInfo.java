/*
 * Collects device, network, locale, clipboard and screen facts through static methods that each
 * read an Android system service, a setting or a reflective lookup, and most failures become a
 * default such as an empty string, null, zero or false. Three static fields cache the device id, a
 * secure setting and a reflected dimension for the life of the process, so later calls skip the
 * lookup once a usable value is stored. The class has no locking, so concurrent first calls may
 * each do the lookup. getReflectedDimension feeds fitViewHeightToReflectedDimension, and
 * getDeviceType and isSpecialRom share the same RomChecker tests.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

import com.syvetor.base.qmui.RomChecker;
import com.syvetor.vipgift.StringDecoder;

/**
 * 设备工具类。
 */
public class DeviceInfo {

    /**
     * Platform codes for getDeviceType, which in this class returns only 1, 2 or 3.
     */
    public final static int PLATFORM_DEFAULT = 1;

    public final static int PLATFORM_TWO = 2;

    public final static int PLATFORM_THREE = 3;

    public final static int PLATFORM_FOUR = 4;

    public final static int PLATFORM_FIVE = 5;

    public final static int PLATFORM_SIX = 6;

    /**
     * 缓存的设备id。
     */
    private static String cachedDeviceId;

    /**
     * 缓存的安全设置值。
     */
    private static String cachedSecureSetting = "";

    /**
     * 通过反射获取的尺寸缓存，-1表示尚未获取。
     */
    private static int cachedReflectedDimension = -1;

    /**
     * Tests ROM type A before type B, so a device matching both gets PLATFORM_TWO; a device
     * matching neither gets PLATFORM_DEFAULT.
     */
    public static int getDeviceType() {
        if (RomChecker.isRomTypeA()) {
            return PLATFORM_TWO;
        } else if (RomChecker.isRomTypeB()) {
            return PLATFORM_THREE;
        }
        return PLATFORM_DEFAULT;
    }

    /**
     * 按资源标识获取尺寸的像素值，找不到资源时返回0。
     */
    public static int getDimensionByIdentifier(Context context) {
        // getIdentifier returns 0 when no resource matches the decoded name, type and package, so
        // a nonzero result shows the dimension exists before it is read; the same lookup then runs
        // a second time to get the id.
        if (context.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})) != 0) {
            int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 通过反射调用静态方法，失败时返回默认值。
     */
    private static String invokeStringMethod(String name, String defaultValue) {
        try {
            // Loads a class by its decoded name and finds a public method that takes two String
            // parameters; invoke passes the class object as receiver, which Java ignores for a
            // static method. Any reflection or invocation failure falls through to returning
            // defaultValue.
            Class classz = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Method method = classz.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), (new Class[] {String.class, String.class}));
            return (String) method.invoke(classz, new Object[] {name, defaultValue});
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Returns false for a null context or when there is no connected active network; only
     * NoSuchFieldError is caught, so other runtime exceptions reach the caller.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = context.getApplicationContext().getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
                    if (networkinfo != null && networkinfo.isConnected()) {
                        return true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }

    /**
     * Below API level Q, and only when ConfigManager reports no stored preference, reads the
     * telephony device id and caches it; in every other case returns an empty string. Without the
     * permission the cache stays null, null is returned, and the next call tries again.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !ConfigManager.getInstance().hasPreference()) {
            if (cachedDeviceId != null) {
                return cachedDeviceId;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (telephonyManager != null) {
                // Reads the id only when the permission named by the decoded string is granted at
                // runtime.
                if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[] {}, new byte[] {})) == PackageManager.PERMISSION_GRANTED) {
                    cachedDeviceId = telephonyManager.getDeviceId();
                }
            }
            return cachedDeviceId;
        }
        return deviceId;
    }

    /**
     * On API 23 and above, asks the activity for permissions when the decoded permission is not
     * yet granted; request code 0 identifies the request in the activity's result callback.
     */
    public static void requestPermissionIfNeeded(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[] {}, new byte[] {})) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(activity, new String[] {}, 0);
        }

    }

    /**
     * The cache is tested for emptiness, not null, so a null or empty value from Settings.Secure
     * leaves it unset and the next call queries again; a null context returns null without
     * touching the cache.
     */
    public static String getSecureSetting(Context context) {
        if (!TextUtils.isEmpty(cachedSecureSetting)) {
            return cachedSecureSetting;
        }
        if (context != null) {
            String secureSetting = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[] {}, new byte[] {}));
            cachedSecureSetting = secureSetting;
            return secureSetting;
        }
        return null;
    }

    /**
     * Builds a lowercased code from the default locale's language and the SIM country through a
     * decoded format pattern; for language "en" and SIM country "US" the two format arguments are
     * "en" and "us".
     */
    public static String getLocaleCode(Context context) {
        String localeCode = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (null != tm) {
                localeCode = tm.getSimCountryIso();
                if (null != localeCode && !localeCode.equals("")) {
                    localeCode = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[]{locale.getLanguage().toLowerCase(), localeCode.toLowerCase()});
                }
            }
        } catch (Throwable e) {
        }
        // When the SIM gives no country or the telephony lookup throws, the locale's own country
        // takes the SIM country's place in the same pattern.
        if (null == localeCode || localeCode.equals("")) {
            localeCode = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[]{locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()});
        }
        if (null == localeCode) {
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        return localeCode;
    }

    /**
     * Prefers the lowercased SIM country ISO; a missing service, a null ISO value (toLowerCase
     * then throws) or any other Throwable leaves it null, and the default locale's country is used
     * instead, which can itself be empty.
     */
    public static String getSimCountryCode(Context context) {
        String simCountryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (null != tm) {
                simCountryCode = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }
        if (null == simCountryCode || simCountryCode.equals("")) {
            simCountryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return simCountryCode;
    }

    /**
     * Starts from a decoded default that is returned unchanged for a null context or when any
     * Throwable occurs while reading the SIM operator.
     */
    public static String getSimOperator2(Context context) {
        String simOperator = StringDecoder.decode(new byte[] {}, new byte[] {});
        try {
            if (null != context) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
                simOperator = tm.getSimOperator();
            }
        } catch (Throwable e) {
        }
        return simOperator;
    }

    /**
     * Sorts the active connection into decoded labels: one for Wi-Fi, three for mobile chosen by
     * subtype, and one for any other connection type. No active network returns an empty string,
     * as does any exception such as one from a null context.
     */
    public static String getNetworkType(Context context) {
        String type = "";
        try {
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo == null) {
                return type;
            }
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = StringDecoder.decode(new byte[] {}, new byte[] {});
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // GPRS, EDGE, CDMA, 1xRTT and iDEN share one label; UMTS, EVDO rev 0 and A, HSDPA,
                // HSUPA and HSPA share another; every other subtype gets the default label.
                switch (netInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        type = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;

                    default:
                        type = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;
                }
            } else {
                type = StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return type;
    }

    /**
     * Like isNetworkConnected, but it also requires the active network to be Wi-Fi, uses the given
     * context directly, and catches any Exception and returns false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
                    if (networkinfo != null && networkinfo.isConnected() && networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }

    /**
     * Joins the default display's width and height in pixels with a decoded separator; 1080 and
     * 2340 give "1080", then the separator, then "2340".
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        context.getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        return String.valueOf(screenWidth) + StringDecoder.decode(new byte[] {}, new byte[] {}) + String.valueOf(screenHeight);
    }

    /**
     * Casts the decoded service to WindowManager and returns the default display width, with no
     * null checks, so a missing service throws to the caller.
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}))).getDefaultDisplay().getWidth();
    }

    /**
     * Writes through the legacy setText. Unlike getClipboardText, failures here are not caught.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        cmb.setText(text);
    }

    /**
     * Returns null when the clipboard holds no text or when reading it throws.
     */
    public static CharSequence getClipboardText(Context context) {
        CharSequence text = null;
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            text = cmb.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 通过反射读取资源id并获取对应尺寸的像素值，结果会被缓存。
     */
    public static int getReflectedDimension(Context context) {
        // -1 marks a value not yet computed, so a computed 0 is cached and returned like any other
        // value.
        if (cachedReflectedDimension != -1) {
            return cachedReflectedDimension;
        }
        try {
            // Instantiates a class named by a decoded string, reads the public field named by
            // another, and parses its value as a dimension resource id. Any failure, such as a
            // missing class, field or resource, falls back to StatusBarUtil.getStatusBarHeight,
            // and that value is cached instead.
            Class c = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            int x = Integer.parseInt(field.get(obj).toString());
            cachedReflectedDimension = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            cachedReflectedDimension = unnamed.StatusBarUtil.getStatusBarHeight(context.getResources());
        }
        return cachedReflectedDimension;
    }

    /**
     * Only on API 19 and above, sets the view's layout height to the reflected dimension. A view
     * without layout params keeps its height, but the dimension is still computed and cached.
     */
    public static void fitViewHeightToReflectedDimension(Context ctx, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = getReflectedDimension(ctx);

            if (lp != null) {
                lp.height = height;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * Short display name of the default time zone in its standard-time form (daylight false), so
     * it stays the same while daylight saving is in effect.
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Returns the default zone's ID, which does not depend on locale as the display name does.
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * True when any of seven RomChecker tests matches; evaluation stops at the first true result.
     */
    public static boolean isSpecialRom() {
        return RomChecker.isRomTypeC() || RomChecker.isRomTypeD() || RomChecker.isRomTypeE() || RomChecker.isRomTypeB() || RomChecker.isRomTypeF() || RomChecker.isRomTypeG() || RomChecker.isRomTypeA();
    }
}

/*
 * Prepares an Activity's window to draw into the display cutout area and reports the status bar
 * height. applyDisplayCutout first sets the short-edges cutout mode on Android P and later, then
 * runs the legacy path. That path acts only on Android O and O_MR1 for one brand: it compares a
 * value read reflectively through getReflectedValue and, on a match, reflectively calls a Window
 * method with layout-in-screen and no-limits flags. Notch detection and height come from
 * NotchHelper, and the height is cached in a static field after the first lookup.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.NotchHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class NotchUtils {

    public static final int FLAG_LAYOUT_STABLE = 0x00000100;
    public static final int FLAG_LAYOUT_NO_LIMITS = 0x00000200;
    public static final int FLAG_FULLSCREEN = 0x00000400;
    /**
     * -1 marks "not measured yet"; once measured the value is kept for the rest of the process and
     * shared by every Activity.
     */
    private static int statusBarHeight = -1;

    /**
     * 适配刘海屏并设置窗口标志
     *
     * @param activity
     */
    public static void applyDisplayCutout(Activity activity) {
        // The cutout mode is set before the status bar flags, so on devices where the legacy path
        // does nothing the window still reaches into the short edges.
        enableShortEdgeCutout(activity);
        applyStatusBarFlags(activity);
    }

    public static void enableShortEdgeCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 允许内容延伸到短边的刘海区域
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // setAttributes is what applies the changed layout parameters to the window.
            activity.getWindow().setAttributes(lp);
        }
    }

    public static void applyStatusBarFlags(Activity activity) {
        applyLegacyStatusBarFlags(activity);
    }

    public static void applyLegacyStatusBarFlags(Activity activity) {
        // Only O and O_MR1 devices whose Build.BRAND equals the decoded value go further; all
        // other devices are left as they are.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
                && Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // On any reflection failure getReflectedValue returns the passed default, which is
            // then compared in place of a real value.
            boolean propertyMatches = getReflectedValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? true : false;
            if (propertyMatches) {
                try {
                    Window window = activity.getWindow();
                    // The method is looked up by name with a single int parameter; if it is
                    // missing or the call throws, the error is only printed and the window keeps
                    // its earlier settings.
                    Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                    method.invoke(window,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 通过反射调用静态方法(key, defaultValue)，失败时返回默认值
    private static String getReflectedValue(String property, String defaultValue) {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Method getMethod = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // The target is a static method, so the receiver passed to invoke is ignored.
            return (String) getMethod.invoke(clazz, property, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


    public static boolean hasNotch(Activity activity) {
        return NotchHelper.hasNotch(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        // A null activity returns 0 without touching the cache, so a later call with a real
        // activity still measures.
        if (activity == null){
            return 0;
        }
        // Only the first call with a non-null activity asks NotchHelper.
        if (statusBarHeight == -1){
            statusBarHeight = NotchHelper.getStatusBarHeight(activity);
        }
        return statusBarHeight;
    }
}

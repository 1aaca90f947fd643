package com.syvetor.business.utils;

import java.lang.reflect.Method;

/**
 * A system flag read by reflection from android.os.SystemProperties: whether the system build is
 * debuggable (ro.debuggable = 1).
 */
public class SystemFlagChecker {

    public static boolean isReflectiveFlagSet() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return "1".equals(get.invoke(null, "ro.debuggable", "0"));
        } catch (Exception e) {
            return false;
        }
    }
}

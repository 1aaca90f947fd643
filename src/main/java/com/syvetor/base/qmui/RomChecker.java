package com.syvetor.base.qmui;

import android.os.Build;

import java.util.Locale;

/**
 * The device's ROM family by its manufacturer: A Xiaomi (MIUI), B Huawei (EMUI), C OPPO (ColorOS), D vivo
 * (Funtouch), E Meizu (Flyme), F OnePlus, G Honor.
 */
public class RomChecker {

    private static boolean is(String manufacturer) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(manufacturer);
    }

    public static boolean isRomTypeA() {
        return is("xiaomi");
    }

    public static boolean isRomTypeB() {
        return is("huawei");
    }

    public static boolean isRomTypeC() {
        return is("oppo");
    }

    public static boolean isRomTypeD() {
        return is("vivo");
    }

    public static boolean isRomTypeE() {
        return is("meizu");
    }

    public static boolean isRomTypeF() {
        return is("oneplus");
    }

    public static boolean isRomTypeG() {
        return is("honor");
    }
}

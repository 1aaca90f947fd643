package com.syvetor.base.qmui;

import android.os.Build;

import java.util.Locale;

/**
 * The device's ROM family by its manufacturer: A Xiaomi (MIUI), B Huawei (EMUI), C OPPO (ColorOS), D vivo
 * (Funtouch), E Meizu (Flyme), F OnePlus, G Honor.
 */
public class RomChecker {

    private static boolean isManufacturer(String manufacturer) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(manufacturer);
    }

    public static boolean isRomTypeA() {
        return isManufacturer("xiaomi");
    }

    public static boolean isRomTypeB() {
        return isManufacturer("huawei");
    }

    public static boolean isRomTypeC() {
        return isManufacturer("oppo");
    }

    public static boolean isRomTypeD() {
        return isManufacturer("vivo");
    }

    public static boolean isRomTypeE() {
        return isManufacturer("meizu");
    }

    public static boolean isRomTypeF() {
        return isManufacturer("oneplus");
    }

    public static boolean isRomTypeG() {
        return isManufacturer("honor");
    }
}

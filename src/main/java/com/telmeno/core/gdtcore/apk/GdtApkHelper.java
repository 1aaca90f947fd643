/*
 * Looks in the gdt_download folder under the app's external files directory for APK files and
 * reads the package of each archive. The listener is answered once: OPEN when the first readable
 * archive's package is already installed, INSTALL when it is not, and NO_APP when there is no
 * context, no folder listing or no readable archive. Only onOfferDecided is called here.
 */
package com.telmeno.core.gdtcore.apk;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.telmeno.core.adcore.core.AdContextHolder;

import java.io.File;

/**
 * Offers to install an app a GDT ad downloaded (an APK left in the ad downloads folder), or to open it once
 * installed; with neither the answer is NO_APP.
 */
public final class GdtApkHelper {
    private GdtApkHelper() {
    }

    public static void checkOpenOrInstall(GdtApkListener listener) {
        if (listener == null) {
            return;
        }
        Context context = AdContextHolder.getContext();
        // listFiles returns null when the folder is missing or can't be read, which leaves the
        // answer at NO_APP.
        File[] apks = context == null ? null : downloadsDir(context).listFiles((dir, name) -> name.endsWith(".apk"));
        GdtApkType.Type type = GdtApkType.Type.NO_APP;
        if (apks != null) {
            for (File apk : apks) {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
                if (info == null) {
                    continue;
                }
                type = isInstalled(context, info.packageName) ? GdtApkType.Type.OPEN : GdtApkType.Type.INSTALL;
                break;
            }
        }
        listener.onOfferDecided(type);
    }

    static File downloadsDir(Context context) {
        return new File(context.getExternalFilesDir(null), "gdt_download");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

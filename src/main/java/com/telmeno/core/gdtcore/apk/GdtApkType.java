package com.telmeno.core.gdtcore.apk;

/**
 * What the ad layer can offer for the apps its GDT ads downloaded: install one, open one, or none there.
 */
public class GdtApkType {
    public enum Type {
        INSTALL, OPEN, NO_APP
    }
}

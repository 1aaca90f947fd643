package com.telmeno.core.gdtcore.apk;

/**
 * Hears the open-or-install offer: onOfferDecided when it is decided, onUserAction when the user has acted on it.
 */
public interface GdtApkListener {
    void onOfferDecided(GdtApkType.Type type);

    void onUserAction(GdtApkType.Type type);
}

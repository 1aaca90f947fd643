package com.telmeno.core.gdtcore.apk;

/**
 * Hears the open-or-install offer: a(type) when it is decided, b(type) when the user has acted on it.
 */
public interface a {
    void a(GdtApkType.Type type);

    void b(GdtApkType.Type type);
}

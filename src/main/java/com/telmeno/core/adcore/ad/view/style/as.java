package com.telmeno.core.adcore.ad.view.style;

/**
 * A native ad's layout that also shows the advertised app's compliance details: its version (a), developer (b),
 * permissions page (c) and privacy policy (d).
 */
public interface as extends StyleView {

    void a(String versionName);

    void b(String authorName);

    void c(String permissionsUrl);

    void d(String privacyUrl);
}

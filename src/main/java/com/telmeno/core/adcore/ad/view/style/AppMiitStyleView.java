/*
 * Extends the banner layout with one text view that shows the advertised app's developer, version,
 * permissions link and privacy link. Each setter stores its value and rewrites the whole text, so
 * the setters may be called in any order.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A banner layout that also shows the advertised app's compliance details: version, developer,
 * permissions page and privacy page.
 */
public class AppMiitStyleView extends BannerView {

    private final TextView info;
    /**
     * All four values start empty so the text never reads "null" before every setter has run. A
     * null passed to a setter still prints as "null".
     */
    private String version = "";
    private String author = "";
    private String permissionsUrl = "";
    private String privacyUrl = "";

    public AppMiitStyleView(Context context, ViewGroup container) {
        super(context, container);
        info = new TextView(context);
        // Added after the base class's views, so it sits below the button in the vertical root.
        root.addView(info);
    }

    public void setVersionName(String versionName) {
        version = versionName;
        show();
    }

    public void setAuthorName(String authorName) {
        author = authorName;
        show();
    }

    public void setPermissionsUrl(String url) {
        permissionsUrl = url;
        show();
    }

    public void setPrivacyUrl(String url) {
        privacyUrl = url;
        show();
    }

    private void show() {
        // Developer and version share the first line and each link gets its own line. For example,
        // author "A" and version "1.0" with no links gives "A 1.0" followed by two empty lines.
        info.setText(author + " " + version + "\n" + permissionsUrl + "\n" + privacyUrl);
    }
}

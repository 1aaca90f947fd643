package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A banner layout that also shows the advertised app's compliance details: version (a), developer (b),
 * permissions page (c) and privacy page (d).
 */
public class as extends BannerView {

    private final TextView info;
    private String version = "";
    private String author = "";
    private String permissionsUrl = "";
    private String privacyUrl = "";

    public as(Context context, ViewGroup container) {
        super(context, container);
        info = new TextView(context);
        root.addView(info);
    }

    public void a(String versionName) {
        version = versionName;
        show();
    }

    public void b(String authorName) {
        author = authorName;
        show();
    }

    public void c(String url) {
        permissionsUrl = url;
        show();
    }

    public void d(String url) {
        privacyUrl = url;
        show();
    }

    private void show() {
        info.setText(author + " " + version + "\n" + permissionsUrl + "\n" + privacyUrl);
    }
}

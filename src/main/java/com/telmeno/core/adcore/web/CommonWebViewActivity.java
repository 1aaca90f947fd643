/*
 * Shows one URL from its start intent in a WebView with JavaScript on, moves back through the page
 * history on Back, and destroys the WebView along with the activity.
 */
package com.telmeno.core.adcore.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmeno.core.base.BaseActivity;

/**
 * The ad layer's web page: loads the URL it is started with ({@link #KEY_URL}) in a full-screen WebView.
 */
public class CommonWebViewActivity extends BaseActivity {
    public static final String KEY_URL = "url";

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(KEY_URL);
        // A missing or empty URL finishes the page before any WebView exists, so webView stays
        // null, which onBackPressed and onDestroy check.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only when the WebView has no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}

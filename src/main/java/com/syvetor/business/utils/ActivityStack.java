package com.syvetor.business.utils;

import android.app.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

/**
 * The app's open pages.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** the page on top, null when none is open */
    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** the address of the web page under the top page ("" when there is none) */
    public String getLastPageUrl() {
        WebView webView = lastPageWebView();
        return webView == null || webView.getUrl() == null ? "" : webView.getUrl();
    }

    /** the title of the web page under the top page ("" when there is none) */
    public String getLastPageTitle() {
        WebView webView = lastPageWebView();
        return webView == null || webView.getTitle() == null ? "" : webView.getTitle();
    }

    private WebView lastPageWebView() {
        List<Activity> pages = ActivityUtils.getActivityList();
        for (int i = 1; i < pages.size(); i++) {
            WebView webView = findWebView(pages.get(i).getWindow().getDecorView());
            if (webView != null) {
                return webView;
            }
        }
        return null;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

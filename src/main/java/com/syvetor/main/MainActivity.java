package com.syvetor.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.IntentHelper;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.BaseWebInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackHolder;
import unnamed.CocosMainPageReadyEvent;
import unnamed.RouterServices;

/**
 * The main screen: the app's main web page, and the scheme a push or deep link asked to open.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    private BaseWebView webView;
    private String scheme;
    private boolean mainPageReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        webView = findViewById(R.id.main_web_view);
        // the main page has no loading views, title bar or ad layer of its own: its bridge has no container
        webView.setJavascriptInterface(new BaseWebInterface(this, webView, null));
        webView.loadUrl(getMainPageUrl());
        EventBus.getDefault().register(this);
        // a recreated screen keeps reporting its launch scheme but doesn't open it again
        handleScheme(getIntent(), savedInstanceState == null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleScheme(intent, true);
    }

    public String getMainPageUrl() {
        return RouterServices.getInstance().getAppRouteService().getMainPageUrl();
    }

    public BaseWebView getWebView() {
        return webView;
    }

    /** the last scheme the screen was asked to open */
    public String getScheme() {
        return scheme;
    }

    public boolean isMainPageReady() {
        return mainPageReady;
    }

    private void handleScheme(Intent intent, boolean open) {
        // LaunchActivity hands the scheme on as the intent's one text extra (under its hidden key)
        String newScheme = IntentHelper.extraOfType(intent, String.class);
        if (TextUtils.isEmpty(newScheme)) {
            return;
        }
        scheme = newScheme;
        if (!open) {
            return;
        }
        LogUtils.info(TAG, "open scheme " + scheme);
        try {
            ARouter.getInstance().build(Uri.parse(scheme)).navigation(this);
        } catch (Exception e) {
            LogUtils.logThrowable(TAG, e);
        }
    }

    /** a page asks how the app was launched (getLaunchStatus) */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatusRequest(CallbackHolder holder) {
        JSONObject status = new JSONObject();
        try {
            status.put("scheme", scheme == null ? "" : scheme);
            status.put("mainPageReady", mainPageReady);
        } catch (JSONException ignored) {
        }
        holder.handler.complete(status.toString());
    }

    /** the main page reports that it is ready (cocosMainPageReady) */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainPageReady(CocosMainPageReadyEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        mainPageReady = true;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        webView.destroy();
        super.onDestroy();
    }
}

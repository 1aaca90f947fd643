/*
 * Shows a web page in a transparent, dialog-style activity. onCreate reads the URL, the POST/GET
 * choice, the header flag and the JSON data from the launching intent, hides the web view behind a
 * loading dialog, arms a 30-second timeout and starts the load. The web view's progress and error
 * callbacks set the shared hasError, loadSuccess and timeout flags, and reaching 100% progress
 * decides whether the page or the retry view is shown. The timeout runnable forces the retry view
 * if that point never comes. The activity is also the WebActionCallback for the page's JavaScript
 * interface, which can close it or turn on forwarding of resume, pause and back-press events.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebActionCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.LogUtil;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebActionCallback {

    /** the page's route, with its parameters by name (a page's launch opens it by this path) */
    public static final String PATH = "/web/CommonDialogWebViewActivity";

    // 是否使用post, true->post, false->get
    public static final String KEY_USE_POST = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    // 是否携载请求头
    public static final String KEY_WITH_HEAD = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    // 页面url
    public static final String KEY_URL = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    // 传递参数	json字符串
    public static final String KEY_DATA = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private final boolean DEBUG = AppContextProvider.isDebug();
    private final String TAG = this.getClass().getSimpleName();

    protected boolean usePost;
    protected boolean withHead;
    protected String data;
    protected String url;
    /**
     * Set through enableOnBackPressed. When true and the page loaded without error, onBackPressed
     * runs a script in the page instead of closing.
     */
    protected boolean takeOverBackPressed;
    /**
     * Set through enableOnResumeOnPause. When true, onResume and onPause each evaluate a script in
     * the page.
     */
    protected boolean callbackWhenResumAndPause;

    private BaseWebView contentWebView;
    private ImageView closeButton;
    private View backgroundView;
    private BaseWebInterface webAppInterface;
    private CommonErrorView carNoDataView;
    //加载超时时长
    private final long LOAD_TIME_OUT = 30 * 1000;
    private Handler handler = new Handler();
    private Runnable timeoutRunnable;

    private boolean hasError = false;
    private boolean loadSuccess = false;
    /**
     * Only the timeout runnable sets this. onProgressChanged clears it once at 100%, so a page
     * that finishes after the timeout keeps the retry view.
     */
    private boolean timeout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same fade pair is applied again in finish, so the dialog fades both in and out.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        initData();
        initTimeoutRunable();
        initView();

        hasError = false;
        showLoadingDialog();
        //先隐藏contentView 待加载完毕后再展示
        hideContentView();
        // Removing before posting leaves at most one pending timeout.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        postUrlData();
    }

    private void initData() {
        Intent intent = this.getIntent();
        // Without an intent, the fields keep their Java defaults: url and data are null, and
        // usePost and withHead are false, unlike the true defaults used when an intent exists.
        if (intent == null) {
            return;
        }

        url = intent.getStringExtra(KEY_URL);
        usePost = intent.getBooleanExtra(KEY_USE_POST, true);
        withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
        data = intent.getStringExtra(KEY_DATA);
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The background stays fully transparent until progress reaches 100, where it is set to
        // 255, so only the loading dialog shows during the load.
        backgroundView.getBackground().setAlpha(0);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        carNoDataView = findViewById(R.id.no_data_view);
        carNoDataView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both references exist only between initView and onDestroy. The retry resets the
                // flags, re-arms the timeout and reposts with the same intent settings.
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.getBackground().setAlpha(0);
        initWebViewInterface();
        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);

        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    LogUtil.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}) + newProgress);
                }
                // 100% counts as finished whether or not the load failed, so the close button and
                // background appear in both cases.
                if (newProgress >= 100) {
                    closeButton.setVisibility(View.VISIBLE);
                    //加载完成 显示背景
                    backgroundView.getBackground().setAlpha(255);
                    // The timeout has already shown the retry view. Returning here stops a late
                    // finish from swapping the content back in.
                    if (timeout) {
                        // 已经加载超时
                        timeout = false;
                        return;
                    }
                    // hasError comes from onReceivedError, from a missing network during progress,
                    // or from the timeout. It is reset after the retry view is shown, so the next
                    // load starts clean.
                    if (!hasError) {
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    } else {
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        hasError = false;
                    }
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else if (!DeviceInfo.isNetworkConnected(getApplicationContext())) {
                    hasError = true;
                }
            }
        });
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    LogUtil.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Only records the failure. What is shown is decided when progress reaches 100 or
                // the timeout fires.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that the helper hands off elsewhere are consumed. Every other URL loads
                // into this same view, after clearing the flags so the new page's completion is
                // judged on its own.
                if (WebViewHelper.openExternalUrl(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }

                //清除错误标记
                loadSuccess = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
    }

    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        // Needs contentWebView to exist, so it is called after findViewById and before
        // setupWebView.
        webAppInterface = new BaseWebInterface(this, contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * 按配置以post或get方式加载页面
     */
    private void postUrlData() {
        loadSuccess = false;
        hasError = false;

        if (usePost) {
            JSONObject param = new JSONObject();

            try {
                if (withHead) {
                    // The base parameters go in as a nested JSON object under one key.
                    param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildBaseParams(getApplicationContext()));
                }

                // Keys are copied one by one, and put replaces any existing key. For example, data
                // {"a":1,"b":"x"} with withHead true gives a body with the base-parameter key plus
                // a and b.
                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject dataJson = new JSONObject(data);
                    Iterator<String> it = dataJson.keys();
                    String key = null;
                    while (it.hasNext()) {
                        key = it.next();
                        param.put(key, dataJson.get(key));
                    }
                }
            } catch (JSONException e) {
                // If data is malformed, whatever was already put (such as the base parameters) is
                // still posted.
                e.printStackTrace();
            }
            WebViewHelper.postJson(contentWebView, url, param);
        } else {
            // GET has no body, so the base parameters and data are sent as request headers.
            HashMap<String, String> headers = new HashMap<String, String>();
            if (withHead) {
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildBaseParams(getApplicationContext()).toString());
            }

            if (data != null && !TextUtils.isEmpty(data)) {
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }

            // With neither flag producing a header, the plain overload is used.
            if (headers.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, headers);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, headers);
            }
        }
    }

    private void initTimeoutRunable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    LogUtil.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Both flags are set: timeout makes a later 100% return early, and hasError keeps
                // onBackPressed from handing back to the page.
                timeout = true;
                hasError = true;

                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    /**
     * The visibility checks skip setVisibility calls that would change nothing.
     */
    private void showContentView() {
        // 若之前有隐藏 展示下
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the web view laid out while it loads, whereas the no-data view is removed
     * with GONE.
     */
    private void hideContentView() {
        // 若之前有展示 隐藏下
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog has no pull-to-refresh, so this callback and the two after it do nothing.
     */
    @Override
    public void enablePullToRefresh(boolean enable) {
        //不作处理
    }

    @Override
    public void pullToRefresh() {
        //不作处理
    }

    @Override
    public void onRefreshComplete() {
        //不作处理
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        //不作处理
    }

    /**
     * This screen has no path id or push-arrival id to report to the interface.
     */
    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    /**
     * Reposts with the intent's settings through postUrlData, without showing the loading dialog
     * or re-arming the timeout.
     */
    @Override
    public void reload() {
        // 重新加载页面
        postUrlData();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // 不支持展示原生广告
        return null;
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        //不作处理
    }

    @Override
    public void setActionButtons(String jsonString) {
        //not supported
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Stays {0, 0} when the web view is already destroyed. Otherwise the view's position in
        // the window is written into it.
        int[] location = {0, 0};
        if (contentWebView == null) {
            return location;
        }
        contentWebView.getLocationInWindow(location);
        return location;

    }

    @Override
    public String getWebviewTitle() {
        // Returns an empty title rather than the page title.
        return "";
    }

    @Override
    public void updateTipStatus(int type) {
        //不作处理
    }

    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            // Nulling the field makes a second call a no-op, since both onDetachedFromWindow and
            // onDestroy call this.
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // 已经加载完成
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Tears down the web view as soon as the window detaches, before onDestroy.
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;
        if (carNoDataView != null) {
            carNoDataView.setOnRetryClickListener(null);
            carNoDataView = null;
        }
        if (handler != null) {
            // Removing the timeout stops it from touching views after destruction. The nulled
            // handler is what the retry and progress checks guard against.
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void finish() {
        // Applies the fade on every close path: the close button, a tap outside, the close
        // callback and back press.
        super.finish();
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }

    @Override
    public void hideLoadingPage() {
    }

    @Override
    public void showLoadingPage() {
    }

    @Override
    public void updateCoveredActionBar(JSONObject actionBar) {
    }
}

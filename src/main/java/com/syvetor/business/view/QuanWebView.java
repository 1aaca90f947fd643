/*
 * Hosts a pull-to-refresh WebView in a RelativeLayout, alongside a loading view, an error view
 * with retry and an ad container, all looked up by id after inflation. Callers set a web interface
 * through setWebActionCallback, then call loadUrl or loadUrlWithParams; these record the URL and
 * mode and call loadPage. loadPage shows the loading state, arms a 30-second timeout on a
 * main-looper Handler, and either posts a JSON body or loads the URL with optional headers. The
 * progress callback, the page-finished callback and the timeout runnable share the pageError,
 * pageLoaded and timedOut flags to choose between web content and the error view. The view also
 * acts as the default WebActionCallback and relays file-chooser requests, and destroy releases its
 * views and drops the handler.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebChromeClient;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebActionCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.LogUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ViewVisibilityUtil;

public class QuanWebView extends RelativeLayout implements WebActionCallback, BaseWebChromeClient.FileChooserCallback {
    private ReloadListener reloadListener;
    private PageLoadListener pageLoadListener;
    private ResumeOnPauseListener resumeOnPauseListener;
    private ReloadWhenLoginListener reloadWhenLoginListener;
    protected FeedAdContainerView feedAdView;
    private ScrollListener scrollListener;
    /**
     * Receives file-chooser requests relayed by openFileChooserCallBack and
     * showFileChooserCallBack; while it is null those requests are dropped.
     */
    private BaseWebChromeClient.FileChooserCallback fileChooserCallback;

    protected final String tag = this.getClass().getSimpleName();

    protected BaseWebView webView;
    protected Handler handler;
    protected Runnable timeoutRunnable;
    /**
     * 30 * 1000 = 30000 ms; loadPage removes and reposts the timeout with this delay, so each load
     * gets a fresh 30-second window.
     */
    protected final long timeoutMillis = 30 * 1000;
    protected String url;
    protected boolean debugMode = AppContextProvider.isDebug();
    /**
     * Set by onReceivedError, by the timeout, or by progress below 100 with no network;
     * onPageFinished reads it to pick the error view and then resets it.
     */
    protected boolean pageError = false;
    /**
     * Set only by the timeout runnable and cleared by the next progress report of 100, which then
     * skips cancelling a runnable that has already run.
     */
    protected boolean timedOut = false;
    /**
     * True only after a page finishes without error; while it is true, loadPage leaves the current
     * content visible instead of swapping in the loading view.
     */
    protected boolean pageLoaded = false;
    protected boolean needCommonParams = true;
    /**
     * JSON object text merged into the request body; loadUrl does not clear it, so a later plain
     * load still merges the last params.
     */
    private String extraParams;
    /**
     * True posts the merged object as a body via WebViewHelper.postJson; false loads the URL
     * directly, using the object only to decide whether headers are sent.
     */
    private boolean jsonMode = true;
    /**
     * Suppresses only showLoadingPage; hideLoadingPage still hides both loading views.
     */
    private boolean loadingPageDisabled;
    protected CommonPullToRefreshWebView refreshView;
    protected CommonErrorView errorView;
    protected View loadingView;
    protected View gameLoadingView;
    protected BaseWebInterface webInterface;
    private ViewGroup contentContainer;

    public interface PageLoadListener {
        void onLoaded();
    }

    public interface ReloadListener {
        void onReload();
    }

    public interface ResumeOnPauseListener {
        void onResumeOnPauseChanged(boolean isResume);
    }

    public interface ReloadWhenLoginListener {
        void onReloadWhenLoginChanged(boolean isReloadWhenLogin);
    }

    public interface ScrollListener {
        void onScrolled(int scrollY);
    }

    public void setLoadingPageDisabled(boolean disabled) {
        this.loadingPageDisabled = disabled;
    }

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
        initHandlerAndTimeout();
    }

    private void initHandlerAndTimeout() {
        initHandler();

        initTimeoutRunnable();
    }

    private void initHandler() {
        // The main looper makes the timeout runnable touch views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The retry button calls loadPage, which reuses the stored URL, mode and params.
     * Pull-to-refresh starts disabled until enablePullToRefresh(true) is called.
     */
    protected void initViews() {
        errorView = findViewById(R.id.no_data_view);
        feedAdView = findViewById(R.id.ad_container_view);
        errorView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loadingView = findViewById(R.id.page_loading);
        gameLoadingView = findViewById(R.id.page_loading_game);
        refreshView = findViewById(R.id.share_order_webView);
        enablePullToRefresh(false);
        initWebView();
    }

    protected void initWebView() {
        // Runs once from initViews and again after a render-process loss; the null check keeps the
        // fresh WebView built in onRenderProcessGone instead of taking the refresh view's original
        // one.
        if (webView == null) {
            webView = refreshView.getRefreshableView();
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugMode);
        webView.setWebChromeClient(new BaseWebChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 notifies the load listener, stops the refresh spinner and cancels
                // the pending timeout.
                if (newProgress >= 100) {
                    if (pageLoadListener != null) {
                        pageLoadListener.onLoaded();
                    }

                    onRefreshComplete();

                    // If the timeout already ran, only the flag is cleared. Example: the timeout
                    // fires at 30 s and sets pageError; progress reaches 100 at 35 s and clears
                    // timedOut; onPageFinished still sees pageError, keeps the error view and
                    // resets the flag.
                    if (timedOut) {
                        timedOut = false;
                    } else {
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                    }
                } else {
                    // Losing connectivity mid-load marks the load as failed, so the next
                    // onPageFinished shows the error view.
                    if (!DeviceInfo.isNetworkConnected(getContext())) {
                        pageError = true;
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that WebViewHelper opens externally are consumed here. Others reload in
                // this same WebView with both flags reset, but without loadPage, so no loading
                // view or timeout is armed.
                if (WebViewHelper.openExternalUrl(getContext(), url)) {
                    return true;
                }
                pageLoaded = false;
                pageError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both overloads route requests through the cache manager; a null result lets the
                // WebView fetch the resource itself.
                return WebViewCacheManager.getInstance().intercept(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheManager.getInstance().intercept(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debugMode) {
                    LogUtil.withTag(tag).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed, so the following onPageFinished swaps the error view
                // in.
                pageError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler refuses the connection for every SSL error, whatever its
                // kind.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Chooses what to show from pageError alone. pageLoaded is set only on success,
                // and pageError is reset on failure so the next load starts clean.
                super.onPageFinished(view, url);
                if (!pageError) {
                    pageLoaded = true;
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    pageError = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Records an analytics event carrying the crash flag before deciding how to
                // recover.
                try {
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (AppContextProvider.isDebug()) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                        ToastUtils.showToast(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    }
                    // When the renderer was killed rather than crashed, a new BaseWebView replaces
                    // the dead one. It is placed in the refresh view, reset to 100% text zoom,
                    // given the existing web interface and fresh clients, then reloaded; returning
                    // true reports the loss as handled. A crash falls through to return false.
                    if (!detail.didCrash()) {
                        // Replace the dead WebView with a fresh one and reload the page
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        refreshView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        // loadPage reuses the stored URL and mode; if pageLoaded is still true,
                        // the loading view is not shown.
                        loadPage();
                        return true;
                    }
                } else {
                    return super.onRenderProcessGone(view, detail);
                }
                return false;
            }
        });

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the current page directly rather than through loadPage, so no timeout or
                // loading view is involved; the reload listener is told afterwards.
                if (webView != null) {
                    webView.reload();
                    if (reloadListener != null) {
                        reloadListener.onReload();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                String fileName = null;
                // If the decoded marker occurs in the header, the file name is the text starting
                // nine characters after the match; otherwise null is passed to downloadFile.
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int index = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (index >= 0) {
                        fileName = contentDisposition.substring(index + 9);
                    }
                }
                try {
                    webInterface.downloadFile(url, fileName);
                } catch (Exception e) {
                }
            }
        });
        webView.setScrollListener(new BaseWebView.ScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                if (scrollListener != null) {
                    // Only the new vertical offset is forwarded to the listener.
                    scrollListener.onScrolled(t);
                }
            }
        });
    }

    public void setOnReloadListener(ReloadListener listener) {
        this.reloadListener = listener;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setPageLoadListener(PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    public void clearWebInterface() {
        setWebActionCallback(null);
    }

    /**
     * Returns without effect before inflation, because webView is still null. A null callback
     * makes this view the target of the page's actions, and each call builds a new interface that
     * replaces the previous one.
     */
    public void setWebActionCallback(WebActionCallback webActionCallback) {
        if (webView == null) {
            return;
        }
        if (webActionCallback == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, webActionCallback);
        }
        webView.setJavascriptInterface(webInterface);
    }

    protected void initTimeoutRunnable() {
        // Marks the load as timed out and failed, then shows the error view in place of the web
        // content; the WebView itself keeps loading.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                pageError = true;
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * Params must be JSON object text; their keys are merged into the posted body.
     */
    public void loadUrlWithParams(String url, String params, boolean needCommonParams) {
        this.url = url;
        this.jsonMode = true;
        this.needCommonParams = needCommonParams;
        this.extraParams = params;
        loadPage();
    }

    public void loadUrl(String url, boolean needCommonParams) {
        this.jsonMode = false;
        this.url = url;
        this.needCommonParams = needCommonParams;
        loadPage();
    }

    /**
     * Example: with needCommonParams true and extraParams {"id":5}, the body holds the base params
     * under one decoded key plus "id":5. Extra keys overwrite any base key of the same name,
     * because put replaces existing entries.
     */
    protected void loadPage() {

        if (webView == null || webInterface == null) {
            return;
        }
        // Once a page has been shown, a reload leaves it visible rather than swapping to the
        // loading view.
        if (!pageLoaded) {
            pageError = false;
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }

        onRefreshComplete();
        // Removing before posting keeps a single pending timeout when loadPage is called
        // repeatedly.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            HashMap<String, String> additionalHttpHeaders = new HashMap<>();
            if (needCommonParams) {
                // The body gets base params built from the application context, while the header
                // gets the view context's version serialised as text.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildBaseParams(getContext().getApplicationContext()));
                additionalHttpHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildBaseParams(getContext()).toString());
            }
            if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                // Text that is not a JSON object throws here, so nothing is loaded. The loading
                // view and the timeout are already armed, though, so 30 s later the timeout shows
                // the error view.
                JSONObject extraObject = new JSONObject(extraParams);
                Iterator<String> it = extraObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    jsonObject.put(key, extraObject.get(key));
                }
            }
            if (jsonMode) {
                WebViewHelper.postJson(webView, url, jsonObject);
            } else {
                String encodeUrl = jsonObject.toString();
                // The header map is filled only when needCommonParams is set, so this branch can
                // pass an empty map.
                if (!TextUtils.isEmpty(encodeUrl) && !encodeUrl.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(url, additionalHttpHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, additionalHttpHeaders);
                } else {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void refreshWebView() {
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    protected void showWebView() {
        ViewVisibilityUtil.show(webView);
    }

    protected void hideWebView() {
        ViewVisibilityUtil.hide(webView);
    }

    protected void showRefreshView() {
        ViewVisibilityUtil.show(refreshView);
    }

    protected void hideRefreshView() {
        ViewVisibilityUtil.hide(refreshView);
    }

    @Override
    public void showLoadingPage() {
        if (!loadingPageDisabled) {
            ViewVisibilityUtil.show(loadingView);
        }
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void hideLoadingPage() {
        ViewVisibilityUtil.hide(gameLoadingView);
        ViewVisibilityUtil.hide(loadingView);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshView != null) {
            refreshView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        if (reloadWhenLoginListener != null) {
            reloadWhenLoginListener.onReloadWhenLoginChanged(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if (resumeOnPauseListener != null) {
            resumeOnPauseListener.onResumeOnPauseChanged(enable);
        }
    }

    @Override
    public void pullToRefresh() {
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    protected void showErrorView() {
        ViewVisibilityUtil.show(errorView);
    }

    protected void hideErrorView() {
        ViewVisibilityUtil.hide(errorView);
    }

    @Override
    public void reload() {
        loadPage();
    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {
    }

    protected JSONObject getJsonParams() {
        return null;
    }

    @Override
    public void updateTipStatus(final int status) {

    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getActivityByContext(getContext());
    }

    @Override
    public void close() {
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public void setActionButtons(String data) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdView;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // After destroy clears refreshView, callers get the origin {0, 0} instead of the real
        // position.
        int[] location = {0, 0};
        if (refreshView == null) {
            return location;
        }
        return refreshView.getWebViewLocationOnScreen();
    }

    public void destroy() {
        // Each reference is nulled after release, so later calls through the null checks
        // (loadPage, refresh, lifecycle) do nothing. The reload, scroll, resume/pause and login
        // listeners stay set.
        if (refreshView != null) {
            refreshView.onRefreshComplete();
            refreshView.clearAnimation();
            refreshView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }
        if (errorView != null) {
            errorView.setOnRetryClickListener(null);
            errorView = null;
        }
        setPageLoadListener(null);
        setFileChooserCallback(null);
        handler = null;
        timeoutRunnable = null;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    public void setFileChooserCallback(BaseWebChromeClient.FileChooserCallback callback) {
        this.fileChooserCallback = callback;
    }

    public void setResumeOnPauseListener(ResumeOnPauseListener resumeOnPauseListener) {
        this.resumeOnPauseListener = resumeOnPauseListener;
    }

    public void setReloadWhenLoginListener(ReloadWhenLoginListener reloadWhenLoginListener) {
        this.reloadWhenLoginListener = reloadWhenLoginListener;
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void onResumeWebView() {
        // Pass the host's lifecycle on to the WebView; both do nothing once destroy has run.
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    public void onPauseWebView() {
        if (this.webView != null) {
            this.webView.onPause();
        }
    }
}

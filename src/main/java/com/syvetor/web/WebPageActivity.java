/*
 * Hosts a web page in a QuanWebView under a CommonCoveredActionBar and acts as the page's
 * WebActionCallback, so bridge calls from the page land here. onCreate binds the bar to the
 * intent's title, makes the bar's back button finish the activity, feeds the page's scroll events
 * to the bar, and loads the intent's url when it has one. Most callback methods pass straight
 * through to webPage. The back key goes first to the page's own script if the page has taken it
 * over, then to the web history, then to the default. onDestroy releases the buttons before it
 * destroys the page.
 */
package com.syvetor.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebActionCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;

import org.json.JSONObject;

import unnamed.StatusBarUtils;

/**
 * A full-screen web page: the page (QuanWebView with its bridge) under a covered title bar that the page
 * sets up (updateCoveredTitleBar) and fills with its action buttons (setActionButtons).
 */
public class WebPageActivity extends BaseLoadingActivity implements WebActionCallback {
    /**
     * WebRouteGroup registers this path with url and title as string parameters, and they arrive
     * here as intent extras under KEY_URL and KEY_TITLE.
     */
    public static final String PATH = "/web/WebPageActivity";
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    private QuanWebView webPage;
    private CommonCoveredActionBar coveredActionBar;
    private ActionBarButtonController buttonController;
    /**
     * The page sets this through enableOnBackPressed, and it starts false. While it is true,
     * onBackPressed skips both the history and finish and only calls the page's onBackPressed()
     * script.
     */
    private boolean takeOverBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_web_page);
        webPage = findViewById(R.id.web_page_content);
        coveredActionBar = findViewById(R.id.web_page_covered_action_bar);
        buttonController = new ActionBarButtonController(this);
        // Of the bar's requests, only the status bar mode has an effect: light mode calls
        // setLightStatusBar, and anything else clears it. Requests for visibility and background
        // colour are ignored.
        coveredActionBar.bind(getIntent().getStringExtra(KEY_TITLE), new CommonCoveredActionBar.ActionBarCallback() {
            @Override
            public void setActionBarVisibility(int visibility) {
            }

            @Override
            public void setStatusBarMode(boolean lightMode) {
                if (lightMode) {
                    StatusBarUtils.setLightStatusBar(WebPageActivity.this);
                } else {
                    StatusBarUtils.clearLightStatusBar(WebPageActivity.this);
                }
            }

            @Override
            public void setActionBarBackgroundColor(int newColor) {
            }
        });
        coveredActionBar.setBackClickListener(v -> finish());
        webPage.setWebActionCallback(this);
        // Scroll positions go to the bar so it can change as the page scrolls under it.
        webPage.setOnScrollListener(coveredActionBar::onScroll);
        String url = getIntent().getStringExtra(KEY_URL);
        // If the url is null or empty, nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webPage.loadUrl(url, true);
        }
    }

    public QuanWebView getWebPage() {
        return webPage;
    }

    public CommonCoveredActionBar getCoveredActionBar() {
        return coveredActionBar;
    }

    @Override
    public void setActionButtons(String jsonString) {
        // fastjson returns null for empty text, and in that case the buttons shown now stay.
        // Malformed text throws instead.
        ActionBarButtonList buttons = JSON.parseObject(jsonString, ActionBarButtonList.class);
        if (buttons != null) {
            // The cast requires the page's inner view to be a BaseWebView. The back-key script
            // call below needs the same.
            buttonController.showButtons(buttons, coveredActionBar.getMenuContainer(), (BaseWebView) webPage.getWebView());
        }
    }

    @Override
    public void updateCoveredActionBar(JSONObject actionBar) {
        coveredActionBar.applyConfig(actionBar);
    }

    @Override
    public String getWebviewTitle() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        // A missing title becomes "", so the page never gets null.
        return title == null ? "" : title;
    }

    @Override
    public void showLoadingPage() {
        webPage.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        webPage.hideLoadingPage();
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        webPage.enablePullToRefresh(enable);
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        webPage.enableReloadWhenLogin(enable);
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        webPage.enableOnResumeOnPause(enable);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void pullToRefresh() {
        webPage.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        webPage.onRefreshComplete();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void reload() {
        webPage.reload();
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return webPage.getFeedAdContainer();
    }

    @Override
    public void updateTipStatus(int type) {
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return webPage.getWebViewLocationOnScreen();
    }

    @Override
    public void onBackPressed() {
        // Order matters: the page's takeover wins over its history, and super.onBackPressed, which
        // closes the activity, is only the last resort.
        if (takeOverBackPressed) {
            WebViewHelper.evaluateScript((BaseWebView) webPage.getWebView(), "onBackPressed()");
        } else if (webPage.canGoBack()) {
            webPage.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The button controller was given the inner web view in setActionButtons, so it is
        // released before that view is destroyed.
        buttonController.release();
        webPage.destroy();
        super.onDestroy();
    }
}

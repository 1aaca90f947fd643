/*
 * Debug screen that loads a page in a pull-to-refresh web view and drives the BaseWebInterface ad
 * bridge directly. It builds two JSON ad descriptions, asks the bridge to load both at once, and
 * asks it to show both after a posted delay. The activity itself is the bridge's
 * WebActionCallback. It supplies itself as the activity, the ad container from its layout and the
 * web view's screen position, while nearly every other callback method is empty or returns null.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebActionCallback;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HandlerUtils;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebActionCallback {
    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected void initView() {
        // This container is what getFeedAdContainer hands back to the bridge.
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        
        pullToRefreshWebView = findViewById(R.id.webView);
        
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();
        // The URL comes from StringDecoder at runtime. It is loaded and also passed to
        // SensorsDataAutoTrackHelper.loadUrl2.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // The bridge receives this activity, the web view and this activity again as its action
        // callback.
        BaseWebInterface baseWebInterface = new BaseWebInterface(DebugAdShowActivity.this, webView, this);
        
        try {
            // Each description holds five entries whose keys are produced by StringDecoder and
            // whose values are integers. The second object uses different values, starting with
            // 359 instead of 358.
            JSONObject adInfo = new JSONObject();
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            baseWebInterface.loadAdView(adInfo);

            JSONObject adInfo2 = new JSONObject();
            adInfo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            adInfo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            adInfo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            adInfo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            adInfo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            baseWebInterface.loadAdView(adInfo2);

            // The lambda keeps the same two JSONObject instances that were passed to loadAdView,
            // so showing refers to exactly the descriptions loaded above. The delay argument is 10
            // * 1000, i.e. 10000.
            HandlerUtils.postDelayed(()->{
                try {
                    baseWebInterface.showAdView(adInfo);
                    baseWebInterface.showAdView(adInfo2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            },10 * 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    /**
     * This and the other empty callbacks below ignore bridge requests to reload, refresh, close,
     * toggle features or update the bar.
     */
    @Override
    public void reload() {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void close() {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void setActionButtons(String buttonConfigJson) {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void updateTipStatus(int tipStatus) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Before initView has found the web view, the position falls back to {0, 0}.
        int[] location ={0,0};
        if (pullToRefreshWebView == null){
            return location;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getWebviewTitle() {
        // Title, push and path identifiers are not available on this screen and are reported as
        // null.
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {
        
    }
}

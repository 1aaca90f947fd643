/*
 * Exposes native app features to JavaScript running in a DWebView through dsbridge. Each
 * @JavascriptInterface method reads the page's JSONObject arguments and then does one of three
 * things: returns a value at once, answers later through a CompletionHandler, or forwards the work
 * to the hosting WebActionCallback, the ad managers, or the share, account and router services.
 * The web view and the host are held weakly and looked up again on each call, and the UI-thread
 * host calls check again for null. Ad state is built lazily by the load calls and used by the
 * later show, hide and track calls, so a page must load before it shows. destory() marks the
 * instance dead, drops the context and web view, and destroys the cached ad workers.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesCrypto;
import com.syvetor.base.utils.AppUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.base.utils.NotificationPermissionUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.cocos.feed_display_support.VideoAdManager;
import com.syvetor.business.cocos.feed_display_support.JsCallback;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.LaunchStepReporter;
import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.statistics.VersionManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.KeyboardHeightUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PropertiesFileStore;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountInfo;
import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.CachedExecutor;
import unnamed.CallbackHolder;
import unnamed.ChannelHelper;
import unnamed.CocosMainPageReadyEvent;
import unnamed.DownloadHelper;
import unnamed.HandlerUtils;
import unnamed.LoginCallback;
import unnamed.PopupEvent;
import unnamed.PopupListener;
import unnamed.RouterServices;
import unnamed.StatusBarUtils;
import unnamed.StoragePaths;
import unnamed.UsageTimer;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Implements ICocosBridgeHandle, and many of its bridge methods simply hand the arguments to that
 * interface's static helpers (sIsAppinstall, sTosat, sLaunch and so on). The remaining methods
 * hold their own logic here, often running it through HandlerUtils on the UI thread.
 */
public class BaseWebInterface implements ICocosBridgeHandle {

    /**
     * Weak, so the bridge does not keep the web view alive. destory() sets the reference itself to
     * null, after which getWebView() returns null and every script push to the page is skipped.
     */
    protected WeakReference<DWebView> webViewReference;
    /**
     * Weak link to the host screen. destory() does not clear it, so getContainer() can still
     * return the host after destory() for as long as the host is alive elsewhere.
     */
    protected WeakReference<WebActionCallback> containerReference;
    /**
     * The only strong reference to a Context. destory() nulls it, which is why several runnables
     * check it again when they actually run on the UI thread.
     */
    protected Context mContext;
    /**
     * Ad workers keyed by string. destory() destroys each non-null worker and then replaces the
     * whole map with null, so any code that touches the map after destory() must check for null.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Set to null by destory() along with the worker maps.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    /**
     * A second worker map, torn down by destory() in the same way as mAdWorkers.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * At most one tip view exists at a time. showAd() destroys the previous one before it may
     * create a new one, and destory() destroys whatever remains.
     */
    AdTipView mAdTipView;
    /**
     * Becomes true in destory() and never goes back. loadAdView, showAdView and the UI-thread
     * runnables of the title-bar and ad-dialog calls return early once it is set.
     */
    protected boolean isDestory = false;
    /**
     * Returned by sShowLoading and kept, so the next showLoading passes the same dialog back in
     * and hideLoading knows what to hide. It stays null until the first show.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Created by whichever of preloadAdDialog or showAdDialog runs first, then shared by both and
     * by closeAdDialog.
     */
    private AdDialogView mAdDialogView;
    /**
     * Created on the first loadAdView that reaches the UI thread and bound to that call's feed
     * container. showAdView, hideAdView and the two track methods do nothing with it while it is
     * null.
     */
    private FeedAdManager mFeedAdDisplaySupport;
    /**
     * Created on the first loadAdSdk and reused afterwards. showAd only acts once it exists, and
     * the track methods ask it second, after the feed manager.
     */
    private VideoAdManager mVideoAdSupport;
    /**
     * loadAdView returns at once while this flag is true.
     */
    private boolean mAdLoading = false;
    /**
     * The one network listener this bridge has registered. registerNetworkStatusChangedListener
     * unregisters the old one before it makes a new one.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;
    /**
     * The last cover loading dialog created. showCoverPageLoading dismisses it before replacing
     * it, and hideCoverPageLoading dismisses it but keeps the reference.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;
    /**
     * The handler from the most recent onInputHeight. It receives progress data on every keyboard
     * height change until offInputHeight completes it and clears it.
     */
    private CompletionHandler inputHeightHandler;

    /**
     * Only the context is held strongly. Callers must call destory() when the page goes away so
     * that the strong reference and the ad workers are released.
     */
    public BaseWebInterface(Context context, DWebView webView, WebActionCallback callback) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(callback);
    }

    /**
     * Returns null when the reference was never set or the host has been garbage collected. Each
     * caller has to check, because the host can vanish between two bridge calls.
     */
    protected WebActionCallback getContainer() {
        return null != containerReference ? containerReference.get() : null;
    }

    /**
     * Answers synchronously with the string form of RequestParams.buildParams(mContext, true). The
     * page's arguments are ignored.
     */
    @Override
    @JavascriptInterface
    public String getPheadString(JSONObject args) {
        return RequestParams.buildParams(mContext, true).toString();
    }

    /**
     * Builds a route URI by putting a fixed prefix from StringDecoder in front of the page's whole
     * JSON text, then lets ARouter navigate to it. No result reaches the page.
     */
    @JavascriptInterface
    public void showSharePage(JSONObject args) {
        String targetUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + args.toString();
        Postcard postcard = ARouter.getInstance().build(Uri.parse(targetUrl));
        postcard.navigation();
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void share(JSONObject args, CompletionHandler handler) {
        // If args holds no Integer member, the share type falls back to 0. If it holds several,
        // memberOf takes the first one in the object's key order.
        int shareType = memberOf(args, Integer.class, 0);

        JSONObject shareParams = memberOf(args, JSONObject.class, null);

        // ShareManager is a singleton, so the context is set again on every call, and destory()
        // releases it. The page's title from the host is passed as the track source. Each
        // finishing callback below shows a toast and then completes the handler with its own
        // string, so the page receives one answer per finished share.
        ShareManager.getInstance().setContext(mContext)
                .setShareJson(shareParams.toString())
                .setShareType(shareType)
                .setTrackSource(getContainer().getWebviewTitle())
                .share(new UMShareListener() {
                    // Nothing goes to the page when the share starts; only result, error and
                    // cancel complete the handler.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }


                    // The Throwable is not passed to the page. The page only sees the fixed error
                    // string.
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }


    /**
     * web分享文本
     */
    @JavascriptInterface
    public void shareText(JSONObject args, CompletionHandler handler) {
        // Follows the same steps as share(): type and content are found by memberOf, and the
        // listener answers the page the same way, but the work is done by shareText.
        int shareType = memberOf(args, Integer.class, 0);

        JSONObject shareParams = memberOf(args, JSONObject.class, null);

        // Same builder chain as share(), ending in shareText. The track source again comes from
        // the host's web view title.
        ShareManager.getInstance().setContext(mContext)
                .setShareJson(shareParams.toString())
                .setShareType(shareType)
                .setTrackSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }


                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }

    /** a share's type and content are the page's int and object members (read under hidden keys): found by type */
    private static <T> T memberOf(JSONObject args, Class<T> type, T fallback) {
        Iterator<String> keys = args.keys();
        while (keys.hasNext()) {
            Object value = args.opt(keys.next());
            if (type.isInstance(value)) {
                return type.cast(value);
            }
        }
        return fallback;
    }


    /**
     * web分享图片
     */
    @JavascriptInterface
    public void sharePic(JSONObject args, CompletionHandler handler) {

        // The image and an optional thumbnail both arrive as base64 strings inside args. If the
        // image string is empty, nothing is shared and the handler is never completed.
        try {
            int shareType = args.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String string = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(string)) {
                // Base64.decode throws IllegalArgumentException on malformed input. That exception
                // lands in the catch below, which answers the page with the exception message
                // placed between two fixed strings.
                byte[] imgbyte = Base64.decode(string, Base64.DEFAULT);
                // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable
                // image. That bitmap is handed on unchecked.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);

                Bitmap thumb = null;
                // The thumbnail is optional: when its string is empty, thumb stays null and only
                // the main bitmap is passed to shareImage.
                String thumbStr = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(thumbStr)) {
                    byte[] thumbdata = Base64.decode(thumbStr, Base64.DEFAULT);
                    thumb = BitmapFactory.decodeByteArray(thumbdata, 0, thumbdata.length);
                }
                // Unlike share(), no share JSON is set here; the decoded bitmaps are passed
                // directly to shareImage together with the same kind of answering listener.
                ShareManager.getInstance().setContext(mContext)
                        .setShareType(shareType)
                        .setTrackSource(getContainer().getWebviewTitle())
                        .shareImage(bitmap, thumb,new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }


                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
            handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject args) throws JSONException {
        // The host is looked up inside the runnable rather than before posting, because it may
        // have gone by the time the UI thread runs the step.
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject args) throws JSONException {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }


    @JavascriptInterface
    public void showLoadingDialog(JSONObject args) throws JSONException {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject args) throws JSONException {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject args) throws JSONException {
        // Null args return without touching the host. A missing flag reads as false, which turns
        // pull-to-refresh off.
        if (args == null) {
            return;
        }

        // The flag is read on the bridge thread into a final local, so the runnable captures a
        // plain value instead of reading the JSON later.
        final boolean enableRefresh = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.enablePullToRefresh(enableRefresh);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject args) throws JSONException {
        if (args == null) {
            return;
        }

        // As with pull-to-refresh, a missing flag reads as false and is passed to the host on the
        // UI thread.
        final boolean enableReloadWhenLogin = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.enableReloadWhenLogin(enableReloadWhenLogin);
                }
            }
        }, false);
    }

    @JavascriptInterface
    @Override
    public void enableOnResumeOnPause(JSONObject args) {
        if (args == null) {
            return;
        }

        // A missing flag reads as false and is forwarded to the host's enableOnResumeOnPause.
        final boolean enableOnResumeOnPause = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.enableOnResumeOnPause(enableOnResumeOnPause);
                }
            }
        }, false);
    }

    @JavascriptInterface
    @Override
    public void enableOnBackpressed(JSONObject args) {
        if (args == null) {
            return;
        }

        // A missing flag reads as false and is forwarded to the host's enableOnBackPressed.
        final boolean enableOnBackpressed = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.enableOnBackPressed(enableOnBackpressed);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject args) throws JSONException {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject args) throws JSONException {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    @JavascriptInterface
    @Override
    public void close(JSONObject args) {
        // Unlike the neighbouring calls, close runs directly on the calling thread rather than
        // being posted to the UI thread.
        WebActionCallback container = getContainer();
        if (null != container) {
            container.close();
        }
    }

    @JavascriptInterface
    @Override
    public boolean isAppInstall(JSONObject args) {
        return ICocosBridgeHandle.sIsAppinstall(args);

    }

    @JavascriptInterface
    @Override
    public void toast(JSONObject args) {
        ICocosBridgeHandle.sTosat(args);
    }

    @JavascriptInterface
    public void copyToClipboard(JSONObject args) throws JSONException {
        // Returns without any effect when args is null or the text is empty, so an empty string
        // never overwrites the clipboard.
        if (args == null) {
            return;
        }

        final String text = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }

        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The context is checked again when the runnable runs, because destory() may have
                // cleared it after the call was queued.
                if (null == mContext) {
                    return;
                }

                ClipboardManager clipboardManager = mContext.getSystemService(ClipboardManager.class);
                clipboardManager.setText(text);
            }
        }, false);
    }

    @JavascriptInterface
    public void getClipboardText(JSONObject args, CompletionHandler completionHandler) throws JSONException {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == mContext) {
                    return;
                }

                // If the clipboard holds no text, getText returns null, and JSONObject.put with a
                // null value removes the key, so the page receives an empty object. If the context
                // is gone or an exception is thrown, the page gets no answer.
                try {
                    ClipboardManager clipboardManager = mContext.getSystemService(ClipboardManager.class);
                    JSONObject data = new JSONObject();
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clipboardManager.getText());
                    completionHandler.complete(data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void setActionButtons(JSONObject args) throws JSONException {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    // The host receives the whole args JSON as a string and parses the buttons
                    // itself.
                    container.setActionButtons(args.toString());
                }
            }
        }, false);
    }

    @JavascriptInterface
    @Override
    public void launch(JSONObject args) {
        // Navigation goes through sLaunch. Once ARouter reports arrival at the target, the current
        // host is closed, so the launched page replaces this one.
        ICocosBridgeHandle.sLaunch(args, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.close();
                }
            }
        });
    }

    @JavascriptInterface
    public void launchSettingPage(JSONObject args) {
        // Each visibility flag defaults to true when its key is absent. With null args, the
        // SettingBean keeps its own defaults.
        SettingBean settingBean = new SettingBean();
        if (args != null) {
            settingBean.setShowPrivacy(args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowUserTerm(args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowSDKList(args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPermission(args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowRollback(args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowFeedback(args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowLogoutAccount(args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPushMessage(args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        }
        com.telmeno.core.support.functions.SupportFunctions.launchSettingPage(mContext, settingBean);
    }

    @JavascriptInterface
    @Override
    public void showLoading(JSONObject args) {
        // Without a host, no dialog is shown. Otherwise the dialog returned by sShowLoading
        // replaces the stored one, so repeated calls reuse a single dialog.
        HandlerUtils.runOnUiThread(() -> {
            if (null != getContainer()) {
                loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, args);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void hideLoading(JSONObject args) {
        // Passes whatever dialog is stored, which is still null if showLoading never ran with a
        // host.
        HandlerUtils.runOnUiThread(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }

    @JavascriptInterface
    public void bind(JSONObject args, CompletionHandler callback) {
        // Null args, or a type matching neither branch, leaves the handler uncompleted.
        if (args == null) {
            return;
        }

        String type = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 微信授权
            if (!AppHelper.hasLocationPermission(mContext)) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.complete(result.toString());
            } else {
                weixinAuthorize(mContext, callback);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 支付宝授权
            if (!AppHelper.hasPhonePermission()) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.complete(result.toString());
            } else {
                alipayAuthorize(mContext, callback);
            }
        }
    }

    /**
     * Every listener path completes the handler exactly once. onAction and onDismiss report
     * failure with 0. onEvent forwards the event to the main service's bindWeixin, which answers 1
     * on success, or the error message with 0 on failure.
     */
    private void weixinAuthorize(Context context, CompletionHandler callback) {
        RouterServices.getInstance().getAccountService().authorizeWeixin(context, new PopupListener() {
            @Override
            public void onAction(String action) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.complete(result.toString());
            }

            @Override
            public void onDismiss() {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.complete(result.toString());
            }

            @Override
            public void onEvent(PopupEvent event) {
                try {
                    // Only the success branch puts 1 without a message. Both failure branches, and
                    // the catch below, put a message together with 0, so the page tells them apart
                    // by that number.
                    RouterServices.getInstance().getMainService().bindWeixin(event, data -> {
                        JSONObject result = new JSONObject();
                        try {
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.complete(result.toString());
                    }, error -> {
                        JSONObject result = new JSONObject();
                        try {
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.complete(result.toString());
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    callback.complete(result.toString());
                }
            }
        });
    }

    /**
     * Same result shape as weixinAuthorize: failure or cancel answers with a message and 0. A
     * successful authorization hands the AlipayAuthBean to bindAlipay, which answers 1 or the
     * error message with 0.
     */
    private void alipayAuthorize(Context context, CompletionHandler callback) {
        RouterServices.getInstance().getAccountService().authorizeAlipay(context, new AlipayAuthListener() {
            @Override
            public void onFailure(String action) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.complete(result.toString());
            }

            @Override
            public void onCancel() {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.complete(result.toString());
            }

            @Override
            public void onSuccess(AlipayAuthBean bean) {
                try {
                    // An exception from bindAlipay itself is caught below and answered as a
                    // failure, so the page is never left waiting by that path.
                    RouterServices.getInstance().getMainService().bindAlipay(bean, data -> {
                        JSONObject result = new JSONObject();
                        try {
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.complete(result.toString());
                    }, error -> {
                        JSONObject result = new JSONObject();
                        try {
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.complete(result.toString());
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    callback.complete(result.toString());
                }
            }
        });
    }

    @JavascriptInterface
    public void launchApp(JSONObject args, CompletionHandler callback) {
        // One result object is reused across the early returns. Null args or an empty package name
        // both answer 0 without trying to launch anything.
        JSONObject result = new JSONObject();
        if (args == null) {
            try {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(result.toString());
            return;
        }

        String packageName = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            try {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(result.toString());
            return;
        }

        // The launch outcome maps true to 1 and false to 0 under the same key that the early
        // returns use.
        boolean launchResult = AppUtils.launchApp(mContext, packageName);
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchResult ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.complete(result.toString());
    }


    /**
     * Resolves the activity through the weak host reference. Returns null once the host is gone,
     * and callers such as loadAdSdk and showCoverPageLoading check for that.
     */
    protected Activity getActivity() {

        WebActionCallback container = getContainer();
        if (null != container) {
            return container.getActivity();
        }

        return null;
    }

    protected DWebView getWebView() {
        return webViewReference != null ? webViewReference.get() : null;
    }


    /**
     * Posts through postOnUiThread instead of runOnUiThread, so the reload always happens in a
     * later message rather than inline.
     */
    @JavascriptInterface
    public void reload(JSONObject args) throws JSONException {

        HandlerUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.reload();
                }
            }
        });
    }

    /**
     * Takes two plain strings rather than a JSONObject. A missing context, or a description that
     * is null or blank after trimming, stops the call before any download starts.
     */
    @JavascriptInterface
    public void downloadFile(String fileUrl, String desc) {

        if (null == mContext) {
            return;
        }

        if (desc == null || TextUtils.isEmpty(desc.trim())) {
            return;
        }
        DownloadHelper.getInstance(mContext)
                .startDownload(fileUrl, desc, false);

        // The app icon's resource id doubles as the notification id, so each download notification
        // uses that same id.
        int notificationId = R.mipmap.business_app_icon;

        String notificationTitle = fileUrl;

        String notificationContent = fileUrl + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppUtils.showNotification(notificationId, mContext, notificationTitle, notificationContent);
        // A Toast needs a thread with a Looper. Bridge calls usually arrive off the main thread,
        // so the toast is shown inline only when already on the main looper and posted otherwise.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();

        }else{
            HandlerUtils.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    @JavascriptInterface
    public void login(JSONObject args, CompletionHandler completionHandler) {

        // With null args the login is not started and the handler is never completed.
        if (args == null) {
            return;
        }

        RouterServices.getInstance().getAccountService().login(new LoginCallback() {
            @Override
            public void onSuccess(AccountInfo authBean) {
                JSONObject result = new JSONObject();
                try {
                    // On success the page gets the account's code together with 1. On failure only
                    // 0 is sent, and the failure message is dropped.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.code);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(result.toString());
            }

            @Override
            public void onFailure(String message) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    completionHandler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void getLastPageInfo(JSONObject args, CompletionHandler completionHandler) {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The last page's URL and title come from ActivityStack. The path id is added only
                // when a host exists and returns a non-empty id.
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getLastPageUrl());
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getLastPageTitle());

                    WebActionCallback container = getContainer();

                    if (container != null && !TextUtils.isEmpty(container.getPathId())) {
                        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), container.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(data.toString());
            }
        }, false);
    }

    @JavascriptInterface
    public void isNotificationEnabled(JSONObject args, CompletionHandler completionHandler) throws JSONException {

        // The page is answered first; the analytics event is tracked afterwards, so a tracking
        // failure cannot hold back the answer. A JSONException from the first put propagates out
        // of the method.
        JSONObject data = new JSONObject();
        boolean enabled = NotificationPermissionUtils.isNotificationEnabled(mContext);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled ? 1 : 0);
        completionHandler.complete(data.toString());

        JSONObject trackParams = new JSONObject();
        try {
            trackParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), trackParams);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openNotification(JSONObject args) throws JSONException {
        // Opens the notification settings screen for mContext. No result goes back to the page.
        NotificationPermissionUtils.openNotificationSettings(mContext);
    }

    @JavascriptInterface
    public void savePicture(JSONObject args) throws JSONException {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The URL is read inside the runnable. An empty URL does nothing, and the URL is
                // also passed to saveImageToGallery, where its ending decides the file format.
                final String imageUrl = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null == mContext){
                    return;
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    // Glide loads the image asynchronously as a Bitmap. Only onResourceReady saves
                    // it, so a failed load saves nothing and tells the page nothing.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    saveImageToGallery(bitmap, imageUrl, true);
                                }
                            });
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void saveBase64Picture(JSONObject args, CompletionHandler completionHandler) throws JSONException {
        // Runs off the UI thread because base64 decoding and compressing a large image can be
        // slow. An empty payload or a missing context returns with no answer.
        HandlerUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final String base64Content = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null == mContext){
                    return;
                }

                JSONObject data = new JSONObject();
                if (!TextUtils.isEmpty(base64Content)) {
                    try {
                        byte[] imgbyte = Base64.decode(base64Content, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
                        // The empty URL means the format is chosen without any URL ending, and
                        // showTip is false, so no save tip appears for this path.
                        saveImageToGallery(bitmap, "", false);

                        // A successful save answers 1; any exception during decode or save answers
                        // 2 instead.
                        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
                        completionHandler.complete(data.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),2);
                            completionHandler.complete(data.toString());
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * The file name is the current time in milliseconds under StoragePaths.imageDir, so two saves
     * within the same millisecond produce the same name.
     */
    private void saveImageToGallery(Bitmap bitmap, String imageUrl, boolean showTip) {
        if (null == mContext){
            return;
        }
        String displayName = System.currentTimeMillis() + "";
        String fileName = StoragePaths.imageDir + File.separator + displayName;
        Bitmap.CompressFormat format;
        // A URL with the matching ending gets that extension and PNG compression; anything else
        // gets the other extension and JPEG.
        if (imageUrl.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.PNG;
        } else {
            fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.JPEG;
        }
        FileUtils.saveBitmapToGallery(mContext, bitmap, showTip, fileName, displayName, format);
    }

    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        String path = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The user name falls back to AppConfig.MINI_PROGRAM_USER_NAME when the page sends none.
        String businessCode = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.MINI_PROGRAM_USER_NAME);
        int status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing type reads as 0, and 0 is treated as the release program type. Any other
        // number is passed through as it is.
        if (0 == status) {
            status = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        // A new IWXAPI is created for each call using AppConfig.WX_APP_ID. The path is set only
        // when the page supplied one.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppConfig.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = businessCode;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType =status;
        api.sendReq(req);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject args) throws JSONException {

        if (args == null) {
            return;
        }

        // A missing flag reads as false and is forwarded to the host on the UI thread.
        final boolean enableReload = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionCallback container = getContainer();
                if (null != container) {
                    container.enableUploadAdSdkStatistic(enableReload);
                }
            }
        }, false);
    }

    @JavascriptInterface
    @Override
    public void loadAdSdk(JSONObject args, CompletionHandler completionHandler) {
        // Legacy mode, a missing activity, or null args each return silently, and the handler is
        // never completed.
        if (ConfigManager.getInstance().isLegacyMode()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        if (null != args) {
            HandlerUtils.postOnUiThread(() -> {
                // The VideoAdManager is built once, bound to the activity current at that time,
                // and reused by later loads, by showAd and by the track methods.
                if (mVideoAdSupport == null) {
                    mVideoAdSupport = new VideoAdManager(getActivity());
                }

                try {
                    // Maps ad events onto the page's handler. Clicks add 102 and closes add 101,
                    // then go through reportAdInfo as progress data and as a script. Plain
                    // progress becomes progress data too. The final link-jump event completes the
                    // handler.
                    BaseWebInterface.AdInfoFiller callback = new AdInfoFiller() {
                        @Override
                        public void onClicked(JSONObject jso) {
                            try {
                                jso.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 102);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            reportAdInfo(jso, completionHandler);
                        }

                        @Override
                        public void onAdClose(JSONObject json) {
                            try {
                                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 101);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            reportAdInfo(json, completionHandler);
                        }

                        @Override
                        public void onProgress(JSONObject json) {
                            completionHandler.setProgressData(json.toString());
                        }

                        @Override
                        public void onLinkJump(JSONObject json) {
                            completionHandler.complete(json.toString());
                        }
                    };
                    // The worker is attached only after loadAd returns. Any click or close fired
                    // during loadAd itself sees a null worker, so putAdInfo adds no ad details to
                    // that event.
                    callback.setWorker(mVideoAdSupport.loadAd(args, callback));
                } catch (Exception e) {
                }
            });
        }
    }

    @JavascriptInterface
    @Override
    public void loadAdView(JSONObject args) {

        // Returns silently if the bridge is destroyed, a load flag is set, legacy mode is on, args
        // is null, or the host or its feed container is missing.
        if (isDestory) {
            return;
        }

        if (mAdLoading) {
            return;
        }
        if (ConfigManager.getInstance().isLegacyMode()) {
            return;
        }

        if (args == null) {
            return;
        }

        final WebActionCallback webActionCallback = getContainer();
        if (webActionCallback == null) {
            return;
        }

        final FeedAdContainerView feedAdContainer = webActionCallback.getFeedAdContainer();
        if (feedAdContainer == null) {
            return;
        }

        HandlerUtils.postOnUiThread(() -> {
            // Only the first call creates the FeedAdManager. Later calls reuse it with the
            // container captured then, even if the host now returns a different container.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdManager(feedAdContainer, getActivity());
            }

            try {
                // Feed ads have no handler, so click (102) and close (101) events reach the page
                // only as a script loaded into the web view. Link jumps are ignored.
                BaseWebInterface.AdInfoFiller callback = new AdInfoFiller() {

                    @Override
                    public void onClicked(JSONObject jso) {
                        try {
                            jso.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 102);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        putAdInfo(jso);
                        DWebView webView = getWebView();
                        if (null != webView) {
                            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + jso.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }

                    @Override
                    public void onAdClose(JSONObject json) {
                        try {
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 101);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        putAdInfo(json);
                        DWebView webView = getWebView();
                        if (null != webView) {
                            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }

                    @Override
                    public void onLinkJump(JSONObject json) {
                    }
                };
                // As in loadAdSdk, the worker is set after loadAd returns, so any event raised
                // during loading carries no ad source, position or ecpm.
                callback.setWorker(mFeedAdDisplaySupport.loadAd(args, callback));
            }  catch (Exception e) {
            }
        });
    }

    @JavascriptInterface
    @Override
    public void showAd(JSONObject jsonObject) {

        if (ConfigManager.getInstance().isLegacyMode()) {
            return;
        }

        // Does nothing until loadAdSdk has created the video manager, or when args is null.
        if (mVideoAdSupport != null) {
            if (null != jsonObject) {
                HandlerUtils.postOnUiThread(() -> {
                    try {
                        // Clears any earlier tip first, then creates a new AdTipView only when a
                        // tip position is given, so at most one tip shows at a time.
                        destoryAdTipView();
                        String code = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String showTipAdPos = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String showTipText = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String showTipPos = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(showTipPos)) {
                            mAdTipView = new AdTipView(getActivity());
                            mAdTipView.show(code, showTipAdPos, showTipText);
                        }
                        mVideoAdSupport.showAd(jsonObject);
                        // Right after asking the manager to show the ad, the page is sent the ad
                        // code together with -1 through a script, without waiting for any ad
                        // callback.
                        JSONObject ret_data = new JSONObject();
                        try {
                            ret_data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                            ret_data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DWebView webView = getWebView();
                        if (null != webView) {
                            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + ret_data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }  catch (Exception e) {
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject args) throws JSONException {
        // Hands the whole args JSON, as a string, to SceneAdSdk.launchSceneSdkPage.
        com.telmeno.core.adcore.core.SceneAdSdk.launchSceneSdkPage(mContext, args.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject args) throws JSONException {
        // Sets SceneAdSdk's source tag from a single string field of args.
        com.telmeno.core.adcore.core.SceneAdSdk.setSourceTag(args.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }


    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject args, final CompletionHandler completionHandler) throws JSONException {
        if (args == null) {
            return;
        }


        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The destroyed check runs inside the runnable, because destory() may land between
                // posting and running, and it also nulls mContext, which is used below.
                if (isDestory) {
                    return;
                }

                WebActionCallback webActionCallback = getContainer();
                if (webActionCallback != null) {
                    webActionCallback.updateCoveredActionBar(args);
                }

                JSONObject data = new JSONObject();
                try {
                    // Both heights are converted from pixels with DisplayUtils.px2dp before being
                    // sent, so the page lays out in dp. Any exception here leaves the handler
                    // uncompleted.
                    int barHeight = DeviceInfo.getReflectedDimension(mContext);
                    int actionbarHeight = mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.px2dp(barHeight));
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.px2dp(actionbarHeight));
                    completionHandler.complete(data.toString());
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }, false);
    }

    @JavascriptInterface
    @Override
    public void showAdView(JSONObject jsonObject) {
        if (ConfigManager.getInstance().isLegacyMode()) {
            return;
        }
        if (isDestory) {
            return;
        }

        // Repositions the existing feed ad only. Nothing happens until loadAdView has created the
        // manager, and nothing happens when args is null or the host is gone.
        if (mFeedAdDisplaySupport != null) {
            if (null != jsonObject) {
                if (getContainer() == null) {
                    return;
                }
                HandlerUtils.postOnUiThread(() -> {
                    try {
                        mFeedAdDisplaySupport.updatePosition(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    @JavascriptInterface
    @Override
    public void hideAdView(JSONObject jsonObject) {
        if (ConfigManager.getInstance().isLegacyMode()) {
            return;
        }
        // Hands args to the feed manager's resumeAd on the UI thread, and only once the manager
        // exists.
        if (mFeedAdDisplaySupport != null) {
            if (null != jsonObject) {
                HandlerUtils.postOnUiThread(() -> {
                    try {
                        mFeedAdDisplaySupport.resumeAd(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void preloadAdDialog(JSONObject args) throws JSONException {
        if (ConfigManager.getInstance().isLegacyMode()) {
            return;
        }
        if (args == null) {
            return;
        }


        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }

                // The position id is read inside the runnable. The dialog view is attached again
                // to the current activity on every call, before the banner is loaded.
                String positionId = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }

                mAdDialogView.attachTo(getActivity());
                mAdDialogView.loadBanner(positionId);
            }
        }, false);
    }

    @JavascriptInterface
    public void showAdDialog(JSONObject args, CompletionHandler completionHandler) {

        // Builds the dialog from args through fastjson into an AdDialogBean. The handler is
        // completed with the action of the button pressed, and a parse error is only printed, so
        // the page gets no answer.
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isDestory) {
                    return;
                }
                try {
                    if (mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }

                    mAdDialogView.attachTo(getActivity());
                    AdDialogBean dialogBean = JSON.parseObject(args.toString(), AdDialogBean.class);
                    mAdDialogView.bind(dialogBean, new AdDialogView.ButtonClickListener() {
                        @Override
                        public void onButtonClick(String buttonAction) {


                            JSONObject result = new JSONObject();
                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buttonAction);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            completionHandler.complete(result.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject args) {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the dialog but keeps the view, so a later preload or show reuses it.
                if (mAdDialogView != null) {
                    mAdDialogView.hide();
                }
            }
        }, false);

    }

    /**
     * The flag is set first, so queued runnables that check isDestory stop. The context and web
     * view are then dropped and the share context released. Each ad worker in both maps is
     * destroyed and the maps set to null. The host reference and the ad managers are left
     * untouched.
     */
    public void destory() {
        isDestory = true;
        webViewReference = null;
        mContext = null;
        ShareManager.getInstance().releaseContext();

        if (null != mAdWorkers) {
            for (AdWorker worker : mAdWorkers.values()) {
                if (null != worker) {
                    worker.destroy();
                }
            }
            mAdWorkers = null;
        }
        mAdLoaded = null;
        destoryAdTipView();

        // A local copy of the field is iterated, and the field itself is nulled only after every
        // worker has been destroyed.
        HashMap<String, AdWorker> mAdWorkersForNative = this.mAdWorkersForNative;
        if (null != mAdWorkersForNative) {
            Iterator<AdWorker> iterator = mAdWorkersForNative.values().iterator();
            while (iterator.hasNext()) {
                AdWorker next = iterator.next();
                if (null != next) {
                    next.destroy();
                }
            }
            this.mAdWorkersForNative = null;
        }
    }

    /**
     * Destroys the tip view and clears the field, so calling it twice, or when no tip exists, is
     * harmless.
     */
    final void destoryAdTipView() {
        if (null != mAdTipView) {
            mAdTipView.destroy();
            mAdTipView = null;
        }
    }

    @JavascriptInterface
    @Override
    public void getLaunchStatus(JSONObject args, CompletionHandler completionHandler) {
        // The handler is wrapped in a CallbackHolder and posted on the default EventBus. Whatever
        // subscriber receives it is responsible for completing it.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CallbackHolder(completionHandler));
    }

    @JavascriptInterface
    public void cocosMainPageReady(JSONObject obj) {
        // Posted as sticky, so a subscriber that registers later still receives the ready event.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CocosMainPageReadyEvent());
    }

    @JavascriptInterface
    @Override
    public String getNetworkState(JSONObject jsonObject) {
        // Answers synchronously with sGetNetworkState(). The variant below sends the same value
        // through a handler instead.
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @JavascriptInterface
    @Override
    public void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler completionHandler) {
        completionHandler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject jsonObject) {
        // Only one listener from this bridge stays registered. Calling register again replaces the
        // old listener, so the page never receives duplicate events.
        if (null != networkStatusChangedListener) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }

        // A single state object is shared by both callbacks and reused for every change, so each
        // event overwrites the same boolean before it is sent to the page as a script.
        final JSONObject state = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    state.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + state.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {

                try {
                    state.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != getWebView()) {
                    DWebView webView = getWebView();
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + state.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject jsonObject) {
        // Unregisters the current listener but keeps the field, so a later register call
        // unregisters it a second time before adding the new one.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @JavascriptInterface
    @Override
    public void openByBrowser(JSONObject args, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sOpenByBrowser(mContext, args, completionHandler);
    }

    @JavascriptInterface
    @Override
    public void showNoNetworkDialog(JSONObject args, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, completionHandler);
    }

    @JavascriptInterface
    public void getStatusBarHeight(JSONObject args, CompletionHandler completionHandler) {

        // BarUtils reports the height in pixels and it is sent unconverted, unlike the dp values
        // that updateCoveredTitleBar returns.
        int statusBarHeight = BarUtils.getStatusBarHeight();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusBarHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(jsonObject.toString());

    }

    @JavascriptInterface
    @Override
    public String getItem(JSONObject args) {
        // getItem, setItem and removeItem all pass args straight to the ICocosBridgeHandle storage
        // helpers and return their results.
        return ICocosBridgeHandle.sGetItem(args);

    }

    @JavascriptInterface
    @Override
    public boolean setItem(JSONObject args) {
        return ICocosBridgeHandle.sSetItem(args);
    }

    @JavascriptInterface
    @Override
    public void removeItem(JSONObject args) {
        ICocosBridgeHandle.sRemoveItem(args);
    }

    @JavascriptInterface
    @Override
    public double notchHeight(JSONObject args) {

        // When sNotchHeight reports 0 and AppConfig.PRODUCT_ID starts with the given prefix, the
        // status bar height in dp is returned instead; any other case returns the notch height as
        // is.
        double height = ICocosBridgeHandle.sNotchHeight(getActivity());
        if (AppConfig.PRODUCT_ID.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))&&height==0){
           return  DisplayUtils.px2dp(BarUtils.getStatusBarHeight());
        }
        return height;
    }

    @JavascriptInterface
    @Override
    public String userInfo(JSONObject jsonObject) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @JavascriptInterface
    @Override
    public boolean isCloseAd(JSONObject jsonObject) {
        // Returns whatever ConfigManager.consumeFirstRunFlag() yields; the page's argument is
        // ignored.
        return ConfigManager.getInstance().consumeFirstRunFlag();
    }


    @JavascriptInterface
    @Override
    public void downloadApk(JSONObject args) {
        ICocosBridgeHandle.sDownloadApk(args);
    }

    @JavascriptInterface
    @Override
    public void downloadApkByProgressRate(JSONObject args, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(args, completionHandler);
    }

    @JavascriptInterface
    @Override
    public void downloadedApkFileList(JSONObject args, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkFile(args, completionHandler);
    }

    @JavascriptInterface
    @Override
    public String saveDateForCompress(JSONObject args) {
        return ICocosBridgeHandle.sSaveDateForCompress(args);
    }


    @JavascriptInterface
    @Override
    public void vibrate(JSONObject args) {
        ICocosBridgeHandle.sVibrate(args);
    }


    @JavascriptInterface
    public String value(JSONObject args) {
        // A missing field reads as an empty string. The input is lowercased and wrapped between
        // two fixed strings, digested by HashUtils.digestString, and the digest lowercased, so AbC
        // and abc produce the same result.
        String input = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + input.toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{});
        return HashUtils.digestString(str).toLowerCase();
    }

    @JavascriptInterface
    public void startPermissionRequest(JSONObject args) {
        // Posts the permission check to the main looper, so it always runs later on the UI thread,
        // whatever thread the page called from.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> MustCheckPermissionActivity.checkPermission());
    }

    @JavascriptInterface
    public long getAppUserTime(JSONObject args) {
        return UsageTimer.getInstance().getElapsedTime();
    }

    @JavascriptInterface
    public boolean isSkipAd(JSONObject args) {
        // True when the app's channel equals AppConfig.SKIP_AD_CHANNEL, or in test mode when a
        // stored property parses as true. Boolean.parseBoolean gives false for null or any text
        // other than true, ignoring case.
        return
                TextUtils.equals(ChannelHelper.getChannel(AppHelper.getApplication()), AppConfig.SKIP_AD_CHANNEL)
                        || (AppContextProvider.isTestMode() && Boolean.parseBoolean(PropertiesFileStore.getInstance()
                        .getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }

    @JavascriptInterface
    public void showCoverPageLoading(JSONObject args) {
        // Needs an activity. Cancelable defaults to true and fullscreen to false when args leaves
        // them out.
        if (null == getActivity()) {
            return;
        }
        String tipMsg = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean cancelable = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        boolean fullscreen = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // The dismissal and the creation are posted in this order to the same UI thread, so the
        // old dialog closes before the new one appears.
        if (null != coverPageLoadingDialog) {
            HandlerUtils.postOnUiThread(() -> {
                coverPageLoadingDialog.dismiss();
            });
        }
        HandlerUtils.postOnUiThread(() -> {
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), tipMsg, cancelable, fullscreen);
            coverPageLoadingDialog.show();
        });
    }

    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject args) {
        // Dismisses but keeps the reference, so a second hide dismisses the same dialog again.
        if (null != coverPageLoadingDialog) {
            HandlerUtils.postOnUiThread(() -> {
                coverPageLoadingDialog.dismiss();
            });
        }
    }

    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject args) {
        // Returns ConfigManager.isLaunchPending(); the argument is not read.
        return ConfigManager.getInstance().isLaunchPending();
    }

    @JavascriptInterface
    public void logout(JSONObject args) {
        // Logs the SceneAdSdk session out, passing it the host's activity.
        com.telmeno.core.adcore.core.SceneAdSdk.logout(getContainer().getActivity());
    }

    /**
     * An inner class, so its callbacks can reach getWebView() of the enclosing bridge. It turns an
     * ad manager's JsCallback string events into JSONObjects and adds the loaded ad's details
     * through putAdInfo.
     */
    abstract class AdInfoFiller implements JsCallback {
        /**
         * Set through setWorker after loadAd returns, and stays null for any event fired before
         * that.
         */
        protected AdWorker worker;

        public void setWorker(AdWorker worker) {
            this.worker = worker;
        }

        public abstract void onClicked(JSONObject json);

        public abstract void onAdClose(JSONObject json);

        public abstract void onLinkJump(JSONObject json);

        /** an ad manager's event before its last (none goes to the page by default) */
        public void onProgress(JSONObject json) {
        }

        /** an ad manager's events go to the page through onProgress, its last through onLinkJump */
        @Override
        public void call(String data) {
            // Data that is not valid JSON only prints a stack trace, and no progress event reaches
            // the page.
            try {
                onProgress(new JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void end(String data) {
            // Malformed final data is dropped in the same way, so onLinkJump is not called and the
            // handler is not completed.
            try {
                onLinkJump(new JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends the same enriched payload twice: as progress data on the handler, and as a script
         * loaded into the web view when one still exists.
         */
        public void reportAdInfo(JSONObject ret_data, CompletionHandler completionHandler) {
            putAdInfo(ret_data);
            completionHandler.setProgressData(ret_data.toString());
            DWebView webView = getWebView();
            if (null != webView) {
                String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + ret_data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
        }

        public void putAdInfo(JSONObject ret_data) {
            // Adds nothing when no worker is set or no ad loader has loaded. Otherwise adds the
            // source type, the position id and the ecpm.
            if (null != BaseWebInterface.AdInfoFiller.this.worker) {
                AdLoader adLoader = BaseWebInterface.AdInfoFiller.this.worker.getLoadedAdLoader();

                if (null != adLoader) {
                    // A missing source leaves the type null, and JSONObject.put with a null value
                    // removes that key instead of storing null.
                    String adSourceType = adLoader.getSource() != null ? adLoader.getSource().getSourceType() : null;

                    String adPos = adLoader.getPositionId();
                    try {
                        ret_data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceType);
                        ret_data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos);
                        // In test mode only, a configured value that is non-empty and differs from
                        // the given default is put under its own key instead of the loader's ecpm.
                        if (AppContextProvider.isTestMode()) {
                            String sdkType = readAdConfig();
                            if (!TextUtils.isEmpty(sdkType) && !sdkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                ret_data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkType);
                            } else {
                                ret_data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adLoader.getEcpm());
                            }
                        } else {
                            ret_data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adLoader.getEcpm());
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            }
        }

        /**
         * Reads the value from PropertiesFileStore with 0 as the store's default. If the read
         * throws, the initial string from StringDecoder is returned instead.
         */
        private String readAdConfig() {
            String sdkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                sdkType = PropertiesFileStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sdkType;
        }
    }

    @JavascriptInterface
    public void onInputHeight(final JSONObject args, final CompletionHandler completionHandler) {
        // 监听键盘高度变化
        inputHeightHandler = completionHandler;
        KeyboardHeightUtils.addSoftInputListener(getActivity(), keyboardHeight -> {
            if (inputHeightHandler != null) {
                // Each height change is sent as progress data in dp, wrapped between two fixed
                // strings. A height of 0 also hides the navigation bar.
                inputHeightHandler.setProgressData(StringDecoder.decode(new byte[]{}, new byte[]{}) + DisplayUtils.px2dp(keyboardHeight) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (keyboardHeight == 0) {
                    BarUtils.setNavBarVisibility(getActivity(), false);
                }
            }
        });
    }

    // 关闭监听键盘高度
    @JavascriptInterface
    public void offInputHeight(final JSONObject args) {
        // Removes the listener and then completes the stored handler once with the current
        // keyboard height. That height is not converted with px2dp, unlike the streamed values.
        KeyboardHeightUtils.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            // 关闭监听前返回一次高度值
            inputHeightHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + KeyboardHeightUtils.getKeyboardHeight(getActivity().getWindow()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }

    }

    @JavascriptInterface
    public String getPushInfo(JSONObject jsonObject) {
        // A null value falls back to the default string. Otherwise the text is parsed and
        // serialized again, so only valid JSON is returned, and text that fails to parse also
        // falls back.
        String pushParams = RouterServices.getInstance().getPushService().getPushParams();
        if (null != pushParams) {
            try {
                return new JSONObject(pushParams).toString();
            } catch (Exception e) {
                //ignore
            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject args) {
        // The open-or-install check is only logged for each of its three outcomes. Nothing is sent
        // back to the page, and args is not read.
        com.telmeno.core.gdtcore.apk.GdtApkHelper.checkOpenOrInstall(new com.telmeno.core.gdtcore.apk.GdtApkListener() {
            @Override
            public void onOfferDecided(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;

                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                }

            }

            @Override
            public void onUserAction(GdtApkType.Type type) {

                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;

                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                }


            }
        });
    }

    @JavascriptInterface
    public String et(JSONObject args) {
        // Encrypts with the account's encryptKey and the page's IV through AesCrypto. The result
        // is an empty string when either input is empty, no account key exists, or encryption
        // throws.
        String unencryptedValue = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String ivParameter =args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(unencryptedValue)&&!TextUtils.isEmpty(ivParameter)){
            AccountInfo accountService = RouterServices.getInstance().getAccountService().getAccountInfo();
            if (null!=accountService&&!TextUtils.isEmpty(accountService.encryptKey)){
                try {
                    return AesCrypto.encrypt(unencryptedValue,accountService.encryptKey,ivParameter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    @JavascriptInterface
    public String dt(JSONObject args) {
        // The reverse of et: decrypts with the same account key and the page's IV, and returns an
        // empty string under the same conditions or when decryption throws.
        String encryptedValue = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String ivParameter =args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(encryptedValue)&&!TextUtils.isEmpty(ivParameter)){
            AccountInfo accountService = RouterServices.getInstance().getAccountService().getAccountInfo();
            if (null!=accountService&&!TextUtils.isEmpty(accountService.encryptKey)){
                try {
                    return AesCrypto.decrypt(encryptedValue,accountService.encryptKey,ivParameter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject args) {
        // Resolves the activity from mContext through ActivityUtils and asks the main service to
        // show package information.
        RouterServices.getInstance().getMainService().showPackageInfo(ActivityUtils.getActivityByContext(mContext));
    }

    @JavascriptInterface
    public void trackMGet(JSONObject args) {
        if (null == args) {
            return;
        }
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + args.toString());
        // The feed manager is asked first. If it claims the event by returning true, the video
        // manager is not asked at all.
        FeedAdManager adManager = mFeedAdDisplaySupport;
        if (null != adManager) {
            boolean get = adManager.trackGet(args);
            if (get) {
                return;
            }
        }

        VideoAdManager adSupport2 = mVideoAdSupport;
        if (null != adSupport2) {
            boolean get = adSupport2.reportGet(args);
            if (get) {
                return;
            }
        }
    }

    @JavascriptInterface
    public void trackMPrepare(JSONObject args) {
        if (null == args) {
            return;
        }
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + args.toString());
        // Same order as trackMGet: feed first, then video, stopping as soon as one returns true.
        FeedAdManager adManager = mFeedAdDisplaySupport;
        if (null != adManager) {
            boolean prepare = adManager.trackPrepare(args);
            if (prepare) {
                return;
            }
        }

        VideoAdManager adSupport2 = mVideoAdSupport;
        if (null != adSupport2) {
            boolean prepare = adSupport2.reportPrepare(args);
            if (prepare) {
                return;
            }
        }
    }

    @JavascriptInterface
    public void enterMainPage(JSONObject args) {
        // Reports a launch step and requests a version update with -2, whatever the page sends.
        LaunchStepReporter.reportStep6();
        VersionManager.INSTANCE.requestVersionUpdate(-2);
    }

    @JavascriptInterface
    public void enableLightStatusBar(JSONObject json) {
        // The activity is checked before posting, and getActivity() is called again inside the
        // runnable.
        if (null == getActivity()){
            return;
        }
        HandlerUtils.postOnUiThread(()-> StatusBarUtils.setLightStatusBar(getActivity()));
    }

    @JavascriptInterface
    public void disableLightStatusBar(JSONObject json) {
        if (null == getActivity()){
            return;
        }
        HandlerUtils.postOnUiThread(()-> StatusBarUtils.clearLightStatusBar(getActivity()));
    }

    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject json) {
        // Passes getActivity() through unchecked, so the result depends on how StatusBarUtils
        // treats a null activity.
        return StatusBarUtils.isLightStatusBar(getActivity());
    }

    @JavascriptInterface
    public void zxggzt(JSONObject args, CompletionHandler completionHandler) {
        // The MmkvStore load runs on CachedExecutor, off the bridge thread, and its value is sent
        // back to the page in a single-field object.
        CachedExecutor.getInstance().enqueue(() -> {
            String part = MmkvStore.load();
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), part);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            completionHandler.complete(data.toString());
        });
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject json) throws JSONException {
        // Always returns an empty string, whatever the page sends.
        return "";
    }
}

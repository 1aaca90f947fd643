/*
 * Implements the game-facing bridge methods for a Cocos game page. Each takes JSON arguments, plus
 * a CompletionHandler for methods that answer later, and mostly forwards to static helpers on
 * ICocosBridgeHandle or to the page itself. Work that touches views, dialogs or the activity is
 * posted to the main thread with HandlerUtils. Ad callbacks are handed to the page's runOnGame
 * before calling into script through the Cocos service. The feed and video ad managers and the
 * loading dialog are created lazily on the main thread and kept in fields, so show and hide calls
 * only act after the matching load, and destroy releases both managers.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.cocos.feed_display_support.VideoAdManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.CallbackHolder;
import unnamed.CocosGamePage;
import unnamed.HandlerUtils;
import unnamed.RouterServices;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends BaseCocosInterface implements ICocosBridgeHandle {

    /**
     * Looked up once when the object is built and reused for every script call back into the game.
     */
    private final ICocosService cocosService = RouterServices.getInstance().getCocosService();

    public CocosInterfaceImpl(CocosGamePage gamePage) {
        super(gamePage);
    }

    private FeedAdManager mFeedAdDisplaySupport;
    private VideoAdManager mVideoAdSupport;
    private LoadingV2Dialog loadingV2Dialog;

    @Override
    public String getPheadString(JSONObject object) {
        // Returns the common request parameters in their string form.
        return RequestParams.buildParams(AppHelper.getApplication(), true).toString();
    }

    public String getHost(JSONObject object) {
        return String.valueOf(RequestParams.getUnsetValue(AppContextProvider.getContext()));
    }

    @Override
    public void loadAdView(JSONObject object) {
        // Needs both an argument and the game page, because the ad answer is delivered through the
        // page.
        if (object != null && mGamePage != null) {
            HandlerUtils.runOnMain(() -> {
                // The ad layer and its manager are made on the first load only; later loads reuse
                // them.
                if (mFeedAdDisplaySupport == null) {
                    // the ads' layer lies over the game, in the host activity's content
                    FeedAdContainerView adLayer = new FeedAdContainerView(getActivity());
                    getActivity().addContentView(adLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    mFeedAdDisplaySupport = new FeedAdManager(adLayer, getActivity());
                }
                try {
                    // The manager's answer is wrapped between two decoded fragments and run as
                    // script through runOnGame.
                    mFeedAdDisplaySupport.loadAd(object, data -> {
                        if (mGamePage != null) {
                            mGamePage.runOnGame(() -> {
                                cocosService.callJs(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                                data +
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                            });

                        }
                    });
                } catch (Exception e) {
                }
            });
        }
    }

    @Override
    public void showAdView(JSONObject object) {
        // Does nothing until loadAdView has created the feed manager; the object is passed to
        // updatePosition.
        if (mFeedAdDisplaySupport != null && object != null) {
            HandlerUtils.runOnMain(() -> mFeedAdDisplaySupport.updatePosition(object));
        }
    }

    @Override
    public void hideAdView(JSONObject object) {
        // Also depends on an earlier loadAdView; errors from the manager are printed and
        // swallowed.
        if (mFeedAdDisplaySupport != null && object != null) {
            HandlerUtils.runOnMain(() -> {
                try {
                    mFeedAdDisplaySupport.resumeAd(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void loadAdSdk(JSONObject object, CompletionHandler completionHandler) {

        // Video ad results come back as script run through runOnGame, in the same way as the feed
        // ads above.
        if (getActivity() != null && object != null) {
            HandlerUtils.runOnMain(() -> {
                if (mVideoAdSupport == null) {
                    mVideoAdSupport = new VideoAdManager(getActivity());
                }
                try {
                    mVideoAdSupport.loadAd(object, data -> {
                        if (mGamePage != null) {
                            mGamePage.runOnGame(() -> {
                                cocosService.callJs(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                                data +
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                            });

                        }
                    });
                } catch (JSONException ignore) {
                }
            });

        }
    }

    @Override
    public void showAd(JSONObject object) {
        // Only acts after loadAdSdk has created the video manager; JSON errors are ignored.
        if (mVideoAdSupport != null && object != null) {
            HandlerUtils.runOnMain(() -> {
                try {
                    mVideoAdSupport.showAd(object);
                } catch (JSONException ignore) {
                }

            });
        }
    }

    @Override
    public String getNetworkState(JSONObject object) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler completionHandler) {
        // Gives the same value as getNetworkState, delivered through the handler for asynchronous
        // callers.
        completionHandler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(JSONObject object, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), object, completionHandler);
    }

    @Override
    public void showNoNetworkDialog(JSONObject object, CompletionHandler completionHandler) {
        HandlerUtils.runOnMain(() -> ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), completionHandler));
    }

    @Override
    public void getLaunchStatus(JSONObject object, CompletionHandler completionHandler) {
        // The handler travels on the default EventBus inside a CallbackHolder. This method never
        // completes it, so the game's answer depends on a subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CallbackHolder(completionHandler));
    }

    @Override
    public void close(JSONObject object) {
        // Finishes the host activity on the main thread, which ends the game page.
        HandlerUtils.runOnMain(() -> mGamePage.getActivity().finish());
    }

    @Override
    public void enableOnBackpressed(JSONObject object) {
        if (object == null) {
            return;
        }
        // A missing key reads as false, which turns the setting off.
        final boolean enable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        HandlerUtils.runOnMain(() -> mGamePage.enableOnBackPressed(enable), false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject object) {
        if (object == null) {
            return;
        }
        final boolean enable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Same pattern: the flag, false when absent, is applied on the main thread.
        HandlerUtils.runOnMain(() -> mGamePage.callbackWhenResumAndPause(enable), false);
    }

    @Override
    public boolean isAppInstall(JSONObject object) {
        return ICocosBridgeHandle.sIsAppinstall(object);
    }

    @Override
    public void toast(JSONObject object) {
        ICocosBridgeHandle.sTosat(object);
    }

    @Override
    public void launch(JSONObject object) {
        // Once navigation reaches its target, the game page closes itself through close(null),
        // which ignores its argument.
        ICocosBridgeHandle.sLaunch(object, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject object) {
        HandlerUtils.runOnMain(() -> {
            // Passes the current dialog in and keeps the one returned, so hideLoading dismisses
            // the same instance. Both run on the main thread, so the field is only touched there.
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, object);
        });
    }

    @Override
    public void hideLoading(JSONObject object) {
        HandlerUtils.runOnMain(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }

    @Override
    public String getItem(JSONObject object) {
        return ICocosBridgeHandle.sGetItem(object);
    }

    @Override
    public boolean setItem(JSONObject object) {
        return ICocosBridgeHandle.sSetItem(object);
    }

    @Override
    public void removeItem(JSONObject object) {
        ICocosBridgeHandle.sRemoveItem(object);
    }

    @Override
    public double notchHeight(JSONObject object) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject object) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject object) {
        // Returns whatever ConfigManager's consumeFirstRunFlag gives back.
        return ConfigManager.getInstance().consumeFirstRunFlag();
    }

    @Override
    public void downloadApk(JSONObject object) {
        ICocosBridgeHandle.sDownloadApk(object);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject object, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(object, completionHandler);
    }

    @Override
    public void downloadedApkFileList(JSONObject object, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkFile(object, completionHandler);
    }

    @Override
    public String saveDateForCompress(JSONObject object) {
        return ICocosBridgeHandle.sSaveDateForCompress(object);
    }

    @Override
    public void vibrate(JSONObject object) {
        ICocosBridgeHandle.sVibrate(object);
    }

    public void track(JSONObject object) {
        // Takes the event name and its properties from two keys of the object and sends them to
        // Sensors Analytics.
        SensorsDataAPI.sharedInstance().track(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then each ad manager that was ever created is destroyed; the
        // fields still hold them afterwards.
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }
        if (mVideoAdSupport != null) {
            mVideoAdSupport.destroy();
        }
    }

}

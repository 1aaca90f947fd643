/*
 * Loads one template-rendered feed ad through BaiduNativeManager for the configured position and
 * later attaches its view to the banner container from the worker params. loadAfterInit requests
 * ads and keeps the first response in expressResponse. It then prices it when allowed, gives it an
 * interaction listener and renders it; only a successful render reports onAdLoaded. Every load or
 * render failure records a failure stat and calls loadNext so the next source is tried. doShow and
 * the bidding callbacks rely on expressResponse having been set by an earlier load, and each
 * checks it for null first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class BaiduExpressAdWorker extends BaseAdLoader {
    /**
     * Built once in the constructor with the position id and reused by every loadAfterInit call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until a non-empty load arrives, then set to the first response in the list. doShow, the
     * exposure callback and biddingECPMLoss read it and skip their work while it is null.
     */
    private ExpressResponse expressResponse;
    /**
     * Compared with getStyleType() in doShow. A response of this style gets three quarters of the
     * screen width instead of the parent's full width.
     */
    private static final int EXPRESS_STYLE_TYPE = 0x29;

    public BaiduExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        // positionId is inherited and read after super(...) returns, so the manager is bound to
        // whatever value the base constructor left in that field.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the base class answer unchanged; the timing around it never alters the result.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long l = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed only when it exceeds this constant. Otherwise nothing
        // happens, and no return value or state depends on it. The same wrapper recurs in each
        // method below.
        if (l > 1682414393770L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // A default builder with no fields set, so the request carries only what the manager
        // already knows, such as the position id.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        // This method reports nothing itself. Every load outcome reaches the rest of the worker
        // only through the listener methods below.
        nativeManager.loadExpressAd(
                requestParameters, new BaiduNativeManager.ExpressAdListener() {
                    @Override
                    public void onNativeLoad(List<ExpressResponse> list) {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        AdLog.logLoad(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null or empty list counts as a failure. Returning here keeps
                        // list.get(0) from running on an empty list.
                        if (list == null || list.size() == 0) {
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadNext();
                            long l1 = System.currentTimeMillis() - currentTimeMillis1;
                            if (l1 > 1682414393770L) {
                                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        //获取返回的广告，加载渲染获取到的资源
                        expressResponse = list.get(0);
                        // The price comes from the response's ECPM level only when shouldParseEcpm
                        // allows it. Otherwise the current source price is left as it was.
                        if (shouldParseEcpm()) {
                            double ecpm = parseEcpm(expressResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpm);
                        }
                        // The listener is attached before render() is called below, so render
                        // outcomes and later clicks and exposures are routed through it.
                        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                            @Override
                            public void onAdClick() {
                                long currentTimeMillis = System.currentTimeMillis();
                                AdLog.logEvent(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // Clicks are forwarded only when a listener was supplied; a null
                                // adListener just means the click is logged.
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                                long l = System.currentTimeMillis() - currentTimeMillis;
                                if (l > 1682414393770L) {
                                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            //广告展示成功回调
                            @Override
                            public void onAdExposed() {
                                long currentTimeMillis = System.currentTimeMillis();
                                AdLog.logEvent(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    // Exposure is reported to the listener before the bidding
                                    // result.
                                    adListener.onAdShowed();
                                }
                                if (expressResponse != null) {
                                    AdLog.logBidding(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                                    // The win is reported at exposure time, not at load, and uses
                                    // the response's own ECPM level as the winning price.
                                    expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                                }
                                long l = System.currentTimeMillis() - currentTimeMillis;
                                if (l > 1682414393770L) {
                                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdRenderFail(View view, String message, int code) {
                                long currentTimeMillis = System.currentTimeMillis();
                                // The error text joins the numeric code and the message, so both
                                // reach loadFailStat and the log.
                                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                                AdLog.logEvent(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                                loadFailStat(errorMsg);
                                // A response that loaded but failed to render is treated like a
                                // load failure, and the waterfall moves on to the next source.
                                loadNext();
                                long l = System.currentTimeMillis() - currentTimeMillis;
                                if (l > 1682414393770L) {
                                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdRenderSuccess(View view, float width, float height) {
                                long currentTimeMillis = System.currentTimeMillis();
                                AdLog.logEvent(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                                if (adListener != null) {
                                    // This is the only place onAdLoaded fires. The caller is told
                                    // an ad is loaded only once a rendered view exists, not when
                                    // onNativeLoad runs.
                                    adListener.onAdLoaded();
                                }
                                long l = System.currentTimeMillis() - currentTimeMillis;
                                if (l > 1682414393770L) {
                                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdUnionClick() {
                                long currentTimeMillis = System.currentTimeMillis();
                                // Only logged; unlike onAdClick, nothing is forwarded to
                                // adListener.
                                AdLog.logEvent(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long l = System.currentTimeMillis() - currentTimeMillis;
                                if (l > 1682414393770L) {
                                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                        // Rendering starts only after pricing and listener setup. Loaded state is
                        // reported from the render callbacks, not from here.
                        expressResponse.render();
                        long l1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (l1 > 1682414393770L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNativeFail(int code, String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Built the same way as in onAdRenderFail: the code first, then the
                        // message.
                        String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                        AdLog.logEvent(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        loadFailStat(errorMsg);
                        // Hands control to the next configured source; expressResponse is not
                        // touched on this path.
                        loadNext();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1682414393770L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNoAd(int code, String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Handled exactly like onNativeFail: failure stat, log, then loadNext.
                        String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                        AdLog.logEvent(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        loadFailStat(errorMsg);
                        loadNext();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1682414393770L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Video download success is only logged and has no effect on load or show
                        // state.
                        AdLog.logLoad(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1682414393770L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Download failure is also only logged and does not call loadFailStat or
                        // loadNext, so an ad that already rendered stays usable.
                        AdLog.logLoad(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1682414393770L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLpClosed() {
                        //广告落地页关闭回调
                        long currentTimeMillis = System.currentTimeMillis();
                        // Landing-page close is only logged and is not forwarded to adListener.
                        AdLog.logLoad(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1682414393770L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414393770L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports FEED, whatever style the loaded response has.
        AdSourceType type = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414393770L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void biddingECPMLoss(AdLoader lostToAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handling runs first. The response is told about the loss only if one was
        // loaded, using the string from describeEcpm() as the price.
        super.biddingECPMLoss(lostToAdLoader);
        if (expressResponse != null) {
            String ecpm = describeEcpm();
            AdLog.logBidding(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            expressResponse.biddingFail(ecpm);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414393770L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both a loaded response and isAdAvailable() are required. Failing either gives
        // notifyShowFailed with code -100.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            final View expressAdView = expressResponse.getExpressAdView();
            // A missing container or a null view also yields code -100, so the caller cannot tell
            // these cases apart by code.
            if (params.getBannerContainer() != null && expressAdView != null) {
                ViewGroup.LayoutParams layoutParams;
                // Example: on a 1080 px wide screen a matching style gets width 1080 * 3 / 4 =
                // 810. The multiply happens before the integer divide, so 1081 gives 3243 / 4 =
                // 810.
                if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                    int screenWidth = ScreenUtils.getScreenWidth();
                    layoutParams = new ViewGroup.LayoutParams(screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is added, so interactions with the
                // attached view have an activity to use.
                expressResponse.bindInteractionActivity(activity);
                // The view is added to the container as it stands, and nothing is removed from the
                // container first.
                params.getBannerContainer().addView(expressAdView, layoutParams);

            } else {
                // Reached when the container or the view is missing.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Reached when nothing has loaded yet or the response reports it is no longer
            // available.
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414393770L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

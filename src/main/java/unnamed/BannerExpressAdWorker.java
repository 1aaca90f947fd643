/*
 * Loads, renders and shows one express banner ad through TTAdSdk, as a bidding-capable loader.
 * buildAdSlot sizes each request from the banner container and adds the bid markup when there is
 * one, and both getRequestToken and loadBannerAd use it. When a load succeeds, the first ad is
 * stored in expressAd with a listener that forwards click, show and render events to adListener,
 * and then render() starts. Load and render failures hand off through loadNext. doShow later puts
 * the rendered view into the container, onDestroy releases the ad, and readAdJson reads data out
 * of the stored ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds at most one ad at a time: each successful load replaces both expressAd and
 * interactionListener.
 */
public class BannerExpressAdWorker extends AbstractBiddingAdLoader {
    /**
     * banner Ad size 单位:dp,高度可以设置为0,则高度会自适应
     */
    protected int bannerHeight = 0;
    /**
     * Set in onNativeExpressAdLoad and set back to null in onDestroy; doShow and readAdJson both
     * read it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept in a field so doShow can attach the same listener again before the view is added.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;


    /**
     * Delegates to readAdJson, so it needs a loaded expressAd. Before a load, or after onDestroy,
     * the reflection there fails on null and the Throwable goes to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object result = readAdJson();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1682414394938L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public BannerExpressAdWorker(Context ctx, AdSource adp, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params, String adType) {
        super(ctx, adp, position, adListener, params, adType);
    }

    @Override
    protected String getRequestToken() {
        long startTime = System.currentTimeMillis();
        // The slot already carries adMarkup when one is set, so a token asked for after a bid
        // includes it.
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1682414394938L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadBannerAd() {
        long startTime = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();

        // Loading is asynchronous: this method returns at once, and the result arrives only
        // through the listener below.
        createAdNative2().loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                // Reports the SDK error code and message joined by a decoded separator, then moves
                // to the next source.
                loadFailStat(i+ StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                loadNext();
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1682414394937L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failed load. Here loadNext runs before the stat
                // is logged, the reverse of the order in onError.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat("no ad");
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1682414394937L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only the first entry is used, which matches setAdCount(1) in buildAdSlot.
                expressAd = list.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                // The download listener is bound to this worker, so install and download events
                // are reported against it.
                expressAd.setDownloadListener(new InstallDownloadListener(BannerExpressAdWorker.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long costTime = System.currentTimeMillis() - startTime;
                        if(costTime > 1682414394937L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        // Clears the click and show-notify flags on every impression, so each show
                        // starts with fresh per-impression state.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

                        long costTime = System.currentTimeMillis() - startTime;
                        if(costTime > 1682414394937L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        // A render failure drops this ad and tries the next source, and adListener
                        // never gets onAdLoaded for it.
                        loadNext();
                        DebugLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long costTime = System.currentTimeMillis() - startTime;
                        if(costTime > 1682414394937L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            // Loaded is reported only after rendering succeeds, not when the fetch
                            // returns, so the view is ready by the time doShow can add it.
                            adListener.onAdLoaded();
                        }
                        DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long costTime = System.currentTimeMillis() - startTime;
                        if(costTime > 1682414394937L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // render() runs after the listener is set, so its success or failure callback has
                // a receiver.
                expressAd.render();
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1682414394937L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1682414394938L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // A 320 dp default applies when there is no params or container, or when the container is
        // not laid out yet and its inner width is 0 or less.
        int codeWidth = 320;

        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                // Uses the width inside the padding. For example, a container 1080 px wide with 30
                // px padding on each side gives 1080 - 30 - 30 = 1020 px, which pxToDp converts to
                // dp.
                int width = bannerContainer.getWidth() - bannerContainer.getPaddingStart() - bannerContainer.getPaddingEnd();
                if (width > 0) {
                    codeWidth = DensityUtil.pxToDp(width);
                }
            }
        }
        // A bannerHeight of 0 asks for an auto height, per the field's comment. The image size
        // stays fixed at 640 by 320 whatever the container.
        AdSlot.Builder slotBuilder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(codeWidth, bannerHeight)
                .setImageAcceptedSize(640, 320);
        // Only a non-empty adMarkup turns this into a bid load; otherwise a plain waterfall
        // request is built.
        if(!TextUtils.isEmpty(adMarkup)) {
            slotBuilder.withBid(adMarkup);
        }
        // applyPrimeRitAndSeq can change the builder further, so it must run before build().
        applyPrimeRitAndSeq(slotBuilder);
        AdSlot result = slotBuilder.build();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1682414394938L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (expressAd != null) {
            // The view is added only if it has no parent and a container exists. A second doShow
            // therefore does nothing, since Android's addView throws IllegalStateException for a
            // child that already has a parent.
            if (expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
                // Both listeners are set again just before display, so the shown view reports to
                // this worker.
                expressAd.setDownloadListener(new InstallDownloadListener(this));
                expressAd.setExpressInteractionListener(interactionListener);
                // The dislike dialog is tied to the activity passed to doShow.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        long startTime = System.currentTimeMillis();
                        long costTime = System.currentTimeMillis() - startTime;
                        if(costTime > 1682414394938L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        long startTime = System.currentTimeMillis();
                        // The null check matters because onDestroy may have cleared expressAd
                        // before the user makes a choice.
                        if (expressAd != null) {
                            ViewVisibilityUtil.removeFromParent(expressAd.getExpressAdView());
                        }
                        if(adListener != null) {
                            // Picking a dislike option removes the banner and reports it closed,
                            // while dismissing the dialog through onCancel does nothing.
                            adListener.onAdClosed();
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if(costTime > 1682414394938L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onCancel() {
                        long startTime = System.currentTimeMillis();
                        long costTime = System.currentTimeMillis() - startTime;
                        if(costTime > 1682414394938L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                });
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1682414394938L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The superclass teardown runs first, then the SDK ad is destroyed. Setting the field to
        // null afterwards makes a later doShow a no-op.
        super.onDestroy();

        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1682414394938L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reads a declared field, whose name is decoded at runtime, from the ad's concrete class and
     * makes it accessible. It then calls a declared no-argument method on that field's value and
     * casts the result to JSONObject. getDeclaredField searches only that exact class and not its
     * superclasses. A missing field or method, a null value, or a result that is not a JSONObject
     * surfaces as the matching reflection, NullPointerException or ClassCastException.
     */
    protected JSONObject readAdJson() throws Throwable{
        long startTime = System.currentTimeMillis();
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object object = field.get(expressAd);
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        Object jsonBody = method.invoke(object);
        JSONObject result = (JSONObject) jsonBody;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1682414394938L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}

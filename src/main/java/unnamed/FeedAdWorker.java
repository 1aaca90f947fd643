/*
 * Loads a single feed ad through the ad SDK and exposes it to the shared bidding loader base
 * class. loadAd builds an AdSlot and requests feed ads. It keeps only the first result in feedAd,
 * wraps it for rendering and notifies the listener; on an error or an empty result it hands off to
 * loadNext. getRequestToken builds the same kind of slot to get a bidding token.
 * getAdvertisersInformation reads extra data from the loaded ad by reflection, so it needs a
 * successful load first, and destroy releases the held ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class FeedAdWorker extends AbstractBiddingAdLoader {
    /**
     * Set only in onFeedAdLoad and cleared by destroy; getAdExtraInfo dereferences it, so calling
     * that before a successful load or after destroy throws NullPointerException.
     */
    private TTFeedAd feedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long stringDecoderStartTime = System.currentTimeMillis();
        // Any reflection failure inside getAdExtraInfo propagates unchanged, since both methods
        // declare Throwable.
        JSONObject extraInfo = getAdExtraInfo();
        long stringDecoderEndTime = System.currentTimeMillis();
        // The print runs only when the elapsed time exceeds this threshold constant; the returned
        // value is the same either way.
        if (stringDecoderEndTime - stringDecoderStartTime > 1682414394947L) {
            System.out
                    .println((stringDecoderEndTime - stringDecoderStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    public FeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
        // Set after super so that every slot built by buildAdSlot calls supportRenderControl.
        renderControlEnabled = true;
    }

    private AdSlot buildAdSlot() {
        long stringDecoderStartTime = System.currentTimeMillis();
        // Asks for exactly one ad at a 640 by 320 accepted image size; the user id and media extra
        // come from the base class's reward callback helpers.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        // Runs before build so the base class can add its own settings to the same builder.
        applyPrimeRitAndSeq(builder);
        if (this.renderControlEnabled) {
            builder.supportRenderControl();
        }
        // TextUtils.isEmpty treats both null and "" as empty, so withBid is only applied when the
        // base class holds non-empty markup.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        AdSlot adSlot = builder.build();
        long stringDecoderEndTime = System.currentTimeMillis();
        if (stringDecoderEndTime - stringDecoderStartTime > 1682414394947L) {
            System.out
                    .println((stringDecoderEndTime - stringDecoderStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected String getRequestToken() {
        long stringDecoderStartTime = System.currentTimeMillis();
        // Builds a fresh slot on each call, so the token uses the current positionId and adMarkup.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long stringDecoderEndTime = System.currentTimeMillis();
        if (stringDecoderEndTime - stringDecoderStartTime > 1682414394947L) {
            System.out
                    .println((stringDecoderEndTime - stringDecoderStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long stringDecoderStartTime = System.currentTimeMillis();
        // The listener callbacks run after loadAd has returned; both failure paths call loadNext
        // so the base class can move on.
        createAdNative2().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long stringDecoderStartTime = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext is called before the failure statistic is recorded, which combines the
                // code and the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long stringDecoderEndTime = System.currentTimeMillis();
                if (stringDecoderEndTime - stringDecoderStartTime > 1682414394946L) {
                    System.out.println(
                            (stringDecoderEndTime - stringDecoderStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long stringDecoderStartTime = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list counts as a failure and loadNext is called, but unlike
                // onError no failure statistic is recorded here.
                if (null == ads || ads.isEmpty()) {
                    loadNext();
                    long stringDecoderEndTime = System.currentTimeMillis();
                    if (stringDecoderEndTime - stringDecoderStartTime > 1682414394946L) {
                        System.out.println((stringDecoderEndTime - stringDecoderStartTime)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Feed流类型只取第一个数据填充视图
                feedAd = ads.get(0);
                // The wrapper gets the listener and this worker. Request ids are applied from the
                // same first ad before onAdLoaded fires, so they are already set when the listener
                // runs.
                nativeAdData = new CsjNativeAd(feedAd, adListener, FeedAdWorker.this);
                applyRequestIds(ads.get(0).getMediaExtraInfo());

                // With no listener the ad is still stored and can be shown later.
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                long stringDecoderEndTime = System.currentTimeMillis();
                if (stringDecoderEndTime - stringDecoderStartTime > 1682414394946L) {
                    System.out.println(
                            (stringDecoderEndTime - stringDecoderStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long stringDecoderEndTime = System.currentTimeMillis();
        if (stringDecoderEndTime - stringDecoderStartTime > 1682414394947L) {
            System.out
                    .println((stringDecoderEndTime - stringDecoderStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity ctx) {

        long stringDecoderStartTime = System.currentTimeMillis();
        // Rendering is left to the base class, which works from the nativeAdData set in
        // onFeedAdLoad; the Activity argument is not used here.
        renderNativeView();
        long stringDecoderEndTime = System.currentTimeMillis();
        if (stringDecoderEndTime - stringDecoderStartTime > 1682414394947L) {
            System.out
                    .println((stringDecoderEndTime - stringDecoderStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 通过反射读取广告实现类中的附加信息
    protected JSONObject getAdExtraInfo() throws Throwable {
        long stringDecoderStartTime = System.currentTimeMillis();
        // Starts from the runtime class of the loaded ad and goes two superclasses up. It reads a
        // named declared field there and then calls a named no-argument method on that field's
        // value. A missing field or method, a null field value, or a result that is not a
        // JSONObject all throw.
        Class<?> feedAdClass = feedAd.getClass();
        Class<?> classStringDecoder = feedAdClass.getSuperclass().getSuperclass();
        Field declaredField = classStringDecoder.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is declared in an SDK class rather than this one, so it must be made
        // accessible before get.
        declaredField.setAccessible(true);
        Object bannerAdImpl = declaredField.get(feedAd);
        Class<?> bannerAdImplClass = bannerAdImpl.getClass();
        Method getBannerAdExtra = bannerAdImplClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject methodResult = (JSONObject) getBannerAdExtra.invoke(bannerAdImpl);
        long stringDecoderEndTime = System.currentTimeMillis();
        if (stringDecoderEndTime - stringDecoderStartTime > 1682414394947L) {
            System.out
                    .println((stringDecoderEndTime - stringDecoderStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return methodResult;

    }

    @Override
    public void destroy() {
        long stringDecoderStartTime = System.currentTimeMillis();
        // Base cleanup runs first and the ad is then destroyed and set to null, so a second
        // destroy skips the ad step.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long stringDecoderEndTime = System.currentTimeMillis();
        if (stringDecoderEndTime - stringDecoderStartTime > 1682414394947L) {
            System.out
                    .println((stringDecoderEndTime - stringDecoderStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

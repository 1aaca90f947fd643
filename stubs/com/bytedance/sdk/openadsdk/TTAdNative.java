// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTAdNative: loads each kind of ad for an AdSlot and
// delivers it (or the error) to the given listener on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class TTAdNative {
    static final int ERROR_CODE_ID_INVALID = 40006;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface InteractionAdListener extends CommonListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener extends CommonListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener extends CommonListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeAdListener extends CommonListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (rejected(slot, listener)) {
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(context, slot);
        TTLoadedAd.post(() -> listener.onRewardVideoAdLoad(ad), () -> listener.onRewardVideoCached(ad));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (rejected(slot, listener)) {
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(context, slot);
        TTLoadedAd.post(() -> listener.onFullScreenVideoAdLoad(ad), () -> listener.onFullScreenVideoCached(ad));
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        if (rejected(slot, listener)) {
            return;
        }
        TTInteractionAd ad = new TTInteractionAd(context, slot);
        TTLoadedAd.post(() -> listener.onInteractionAdLoad(ad));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        if (rejected(slot, listener)) {
            return;
        }
        List<TTNativeExpressAd> ads = ads(slot, s -> new TTNativeExpressAd(context, s));
        TTLoadedAd.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (rejected(slot, listener)) {
            return;
        }
        List<TTFeedAd> ads = ads(slot, s -> new TTFeedAd(context, s));
        TTLoadedAd.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        if (rejected(slot, listener)) {
            return;
        }
        List<TTDrawFeedAd> ads = ads(slot, s -> new TTDrawFeedAd(context, s));
        TTLoadedAd.post(() -> listener.onDrawFeedAdLoad(ads));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        if (rejected(slot, listener)) {
            return;
        }
        List<TTNativeAd> ads = ads(slot, s -> new TTNativeAd(context, s));
        TTLoadedAd.post(() -> listener.onNativeAdLoad(ads));
    }

    /** Loads the splash, then renders its view; the timeout bounds the whole, which a local load never reaches. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            CSJAdError error = new CSJAdError(ERROR_CODE_ID_INVALID, "code id is empty");
            TTLoadedAd.post(() -> listener.onSplashLoadFail(error));
            return;
        }
        // This stub ignores timeoutMillis and always succeeds once a code id is given, unlike the
        // SDK, which reports onSplashLoadFail when loading or rendering fails or runs past the
        // timeout.
        CSJSplashAd ad = new CSJSplashAd(context, slot);
        TTLoadedAd.post(listener::onSplashLoadSuccess, () -> listener.onSplashRenderSuccess(ad));
    }

    /**
     * An empty code id is the only error this stub produces; the SDK also reports failures such as
     * no fill or network errors through onError.
     */
    private static boolean rejected(AdSlot slot, CommonListener listener) {
        if (!TextUtils.isEmpty(slot.getCodeId())) {
            return false;
        }
        TTLoadedAd.post(() -> listener.onError(ERROR_CODE_ID_INVALID, "code id is empty"));
        return true;
    }

    private static <T> List<T> ads(AdSlot slot, Function<AdSlot, T> create) {
        List<T> ads = new ArrayList<>();
        // This stub always returns exactly adCount ads, and one ad when adCount is 0 or negative,
        // where the SDK may fill fewer than asked.
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(create.apply(slot));
        }
        return ads;
    }
}

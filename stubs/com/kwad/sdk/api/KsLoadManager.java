// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsLoadManager: loads each kind of ad of a placement
// from the ad server and hands it to the listener, or tells it why there is none.
package com.kwad.sdk.api;

import com.kwad.sdk.internal.AdData;
import com.kwad.sdk.internal.AdServer;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    KsLoadManager() {
    }

    /** The token the app's bid server passes on to the ad server for this placement. */
    public String getBidRequestToken(KsScene scene) {
        return "ks-bid-" + scene.getPosId();
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        AdServer.fetch(scene, "native", new AdServer.Callback() {
            @Override
            public void onAds(List<AdData> ads) {
                List<KsNativeAd> list = new ArrayList<>();
                for (AdData ad : ads) {
                    list.add(new KsNativeAd(ad));
                }
                listener.onNativeAdLoad(list);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        AdServer.fetch(scene, "splash", new AdServer.Callback() {
            @Override
            public void onAds(List<AdData> ads) {
                listener.onRequestResult(ads.size());
                listener.onSplashScreenAdLoad(new KsSplashScreenAd(ads.get(0)));
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        AdServer.fetch(scene, "interstitial", new AdServer.Callback() {
            @Override
            public void onAds(List<AdData> ads) {
                listener.onRequestResult(ads.size());
                List<KsInterstitialAd> list = new ArrayList<>();
                for (AdData ad : ads) {
                    list.add(new KsInterstitialAd(ad));
                }
                listener.onInterstitialAdLoad(list);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        AdServer.fetch(scene, "reward", new AdServer.Callback() {
            @Override
            public void onAds(List<AdData> ads) {
                List<KsRewardVideoAd> list = new ArrayList<>();
                for (AdData ad : ads) {
                    list.add(new KsRewardVideoAd(ad));
                }
                // This stub calls both callbacks at once with the same list, whereas the SDK calls
                // onRewardVideoAdLoad only after the video has been cached, which can come later.
                listener.onRewardVideoResult(list);
                listener.onRewardVideoAdLoad(list);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        AdServer.fetch(scene, "fullscreen", new AdServer.Callback() {
            @Override
            public void onAds(List<AdData> ads) {
                List<KsFullScreenVideoAd> list = new ArrayList<>();
                for (AdData ad : ads) {
                    list.add(new KsFullScreenVideoAd(ad));
                }
                // This stub calls both callbacks at once with the same list, whereas the SDK calls
                // onFullScreenVideoAdLoad only after the video has been cached, which can come
                // later.
                listener.onFullScreenVideoResult(list);
                listener.onFullScreenVideoAdLoad(list);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        AdServer.fetch(scene, "draw", new AdServer.Callback() {
            @Override
            public void onAds(List<AdData> ads) {
                List<KsDrawAd> list = new ArrayList<>();
                for (AdData ad : ads) {
                    list.add(new KsDrawAd(ad));
                }
                listener.onDrawAdLoad(list);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        AdServer.fetch(scene, "feed", new AdServer.Callback() {
            @Override
            public void onAds(List<AdData> ads) {
                List<KsFeedAd> list = new ArrayList<>();
                for (AdData ad : ads) {
                    list.add(new KsFeedAd(ad));
                }
                listener.onFeedAdLoad(list);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }
}

// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.interstitial2.UnifiedInterstitialAD: a half-screen (loadAD/show)
// or full-screen (loadFullScreenAD/showFullScreenAD) interstitial. Loaded, it is delivered to the listener; shown once, it
// reports opening, exposure, its video's start and completion to a media listener, and the close, as a user watching
// it to the end and closing it makes happen.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.LoadedAd;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final LoadedAd ad;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    /** @param token the token of a won server-side bid, which the ad is then loaded from */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.posId = posId;
        this.listener = listener;
        ad = new LoadedAd(posId);
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void loadAD() {
        if (LoadedAd.rejected(posId, listener::onNoAD)) {
            return;
        }
        LoadedAd.post(() -> {
            loaded = true;
            listener.onADReceive();
        }, listener::onVideoCached, listener::onRenderSuccess);
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        if (!loaded || shown || destroyed) {
            LoadedAd.post(() -> listener.onNoAD(new AdError(LoadedAd.ERROR_NOT_LOADED, "no loaded ad to show")));
            return;
        }
        shown = true;
        LoadedAd.post(listener::onADOpened, listener::onADExposure, () -> {
            if (mediaListener != null) mediaListener.onVideoStart();
        }, () -> {
            if (mediaListener != null) mediaListener.onVideoComplete();
        }, () -> {
            if (!destroyed) listener.onADClosed();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        ad.sendLossNotification(price, reason, adnId);
    }

    public void destroy() {
        destroyed = true;
    }
}

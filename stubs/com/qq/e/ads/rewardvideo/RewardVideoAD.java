// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.rewardvideo.RewardVideoAD: a reward video. loadAD() delivers it
// to the listener; showAD() plays it once, reporting show, exposure, the video's completion, the reward (with its
// transaction id) and the close, as a user watching it to the end makes happen.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.pi.LoadedAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final LoadedAd ad;
    private final boolean volumeOn;
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    /** @param token the token of a won server-side bid, which the ad is then loaded from */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
        ad = new LoadedAd(posId);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        if (LoadedAd.rejected(posId, listener::onError)) {
            return;
        }
        LoadedAd.post(() -> {
            loaded = true;
            listener.onADLoad();
        }, listener::onVideoCached);
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded || shown) {
            LoadedAd.post(() -> listener.onError(new AdError(LoadedAd.ERROR_NOT_LOADED, "no loaded ad to show")));
            return;
        }
        shown = true;
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", UUID.randomUUID().toString());
        LoadedAd.post(listener::onADShow, listener::onADExpose, listener::onVideoComplete,
                () -> listener.onReward(reward), listener::onADClose);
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
}

// Stand-in part of the GDT (Tencent Ads) SDK stand-in, no SDK class of its own: what every loaded GDT ad answers about
// its bidding (its eCPM, the extra info with its request id, the win and loss notices the media sends it), the check of
// the request that fails a load, and the main-looper posting the SDK's callbacks go through.
package com.qq.e.comm.pi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public final class LoadedAd implements AdData {
    public static final int ERROR_PARAMS = 4001;
    public static final int ERROR_NOT_LOADED = 4014;

    private final int ecpm;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private int winPrice = -1;
    private int lossPrice = -1;
    private int lossReason;
    private String winnerAdnId;

    public LoadedAd(String posId) {
        ecpm = GDTAdSdk.getPositionEcpm(posId);
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    /** the price in yuan, as the media's price levels name it */
    @Override
    public String getECPMLevel() {
        return ecpm < 0 ? null : String.valueOf(ecpm / 100.0);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        lossPrice = price;
        lossReason = reason;
        winnerAdnId = adnId;
    }

    /** A request without a position id fails: posts the error to the listener and answers true. */
    public static boolean rejected(String posId, Consumer<AdError> onNoAd) {
        if (!TextUtils.isEmpty(posId)) {
            return false;
        }
        post(() -> onNoAd.accept(new AdError(ERROR_PARAMS, "posId is empty")));
        return true;
    }

    /** Posts the steps one after another on the main looper, as the SDK reports what happens on a shown ad. */
    public static void post(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            handler.post(step);
        }
    }

    public static void postDelayed(Runnable step, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(step, delayMillis);
    }
}

// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.splash.SplashAD: a splash fetched first (fetchAdOnly) and shown
// later in the app's container (showAd). Its view reports presenting and exposure once attached to a window, click when
// clicked, a tick each second of its countdown, and its dismissal when the countdown ends.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.LoadedAd;

import java.util.Map;

public class SplashAD {
    static final long COUNT_DOWN_MILLIS = 5000;
    static final long TICK_MILLIS = 1000;
    static final long VALID_MILLIS = 30 * 60 * 1000;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final LoadedAd ad;
    private final int fetchDelay;
    private FrameLayout splashView;
    private boolean presented;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    /** @param token the token of a won server-side bid, which the splash is then loaded from */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
        ad = new LoadedAd(posId);
    }

    /** Loads without showing; the loaded splash stays valid for half an hour (elapsed-realtime stamp). */
    public void fetchAdOnly() {
        if (LoadedAd.rejected(posId, listener::onNoAD)) {
            return;
        }
        splashView = new FrameLayout(context);
        splashView.setOnClickListener(v -> listener.onADClicked());
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                present();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        long expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
        LoadedAd.post(() -> listener.onADLoaded(expireTimestamp));
    }

    public void showAd(ViewGroup container) {
        if (splashView != null && splashView.getParent() == null) {
            container.addView(splashView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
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

    private void present() {
        if (presented) {
            return;
        }
        presented = true;
        listener.onADPresent();
        listener.onADExposure();
        tick(COUNT_DOWN_MILLIS);
    }

    private void tick(long millisUntilFinished) {
        listener.onADTick(millisUntilFinished);
        if (millisUntilFinished <= 0) {
            listener.onADDismissed();
        } else {
            LoadedAd.postDelayed(() -> tick(millisUntilFinished - TICK_MILLIS), TICK_MILLIS);
        }
    }
}

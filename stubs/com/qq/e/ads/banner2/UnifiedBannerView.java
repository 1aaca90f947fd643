// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.banner2.UnifiedBannerView: a banner that is its own view.
// loadAD() delivers it to the listener; shown, it reports exposure once attached to a window, click when clicked, and
// close when its close button is clicked, which takes the banner down.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.LoadedAd;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final LoadedAd ad;
    private int refreshSeconds;
    private boolean received;
    private boolean exposed;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    /** @param token the token of a won server-side bid, which the banner is then loaded from */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> params,
                             String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        ad = new LoadedAd(posId);
        setOnClickListener(v -> {
            if (received && !destroyed) listener.onADClicked();
        });
        TextView closeButton = new TextView(activity);
        closeButton.setText("×");
        closeButton.setOnClickListener(v -> close());
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    /** seconds between the banner's own refreshes; 0 keeps the first ad */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        if (LoadedAd.rejected(posId, listener::onNoAD)) {
            return;
        }
        LoadedAd.post(() -> {
            if (destroyed) {
                return;
            }
            received = true;
            listener.onADReceive();
            if (isAttachedToWindow()) {
                reportExposure();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (received) {
            reportExposure();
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

    public void destroy() {
        destroyed = true;
    }

    private void reportExposure() {
        if (exposed || destroyed) {
            return;
        }
        exposed = true;
        listener.onADExposure();
    }

    private void close() {
        if (destroyed) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        listener.onADClosed();
    }
}

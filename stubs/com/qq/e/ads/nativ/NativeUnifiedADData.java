// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.nativ.NativeUnifiedADData: a loaded self-rendered ad, a picture ad
// with texts that the app lays out itself. Bound to the app's views, it reports exposure once its container is attached
// to a window and click when one of the bound views is clicked.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.LoadedAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    static final int NATIVE_2IMAGE_2TEXT = 1;

    private final String posId;
    private final LoadedAd ad;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private boolean exposed;
    private boolean destroyed;

    NativeUnifiedADData(String posId, LoadedAd ad) {
        this.posId = posId;
        this.ad = ad;
    }

    /** The ad's own title: the one its request names. */
    public String getTitle() {
        return "Ad " + posId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isAppAd() {
        return false;
    }

    /** only app ads carry the app's compliance details */
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public int getAdPatternType() {
        return NATIVE_2IMAGE_2TEXT;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (!destroyed && eventListener != null) eventListener.onADClicked();
                });
            }
        }
        if (container.isAttachedToWindow()) {
            LoadedAd.post(this::reportExposure);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    reportExposure();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /** Only video ads play in the media view; a picture ad keeps the listener without playing. */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaListener = listener;
    }

    /** resumes the ad's video; a picture ad has none */
    public void resume() {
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
        if (exposed || destroyed || eventListener == null) {
            return;
        }
        exposed = true;
        eventListener.onADExposed();
    }
}

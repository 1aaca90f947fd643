// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.nativ.NativeExpressADView: a loaded template ad's view. render()
// reports the render; shown, it reports exposure once attached to a window, click when clicked, and close when its close
// button is clicked, which takes the view down.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.LoadedAd;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final LoadedAd ad;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, LoadedAd ad, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.ad = ad;
        this.listener = listener;
        setOnClickListener(v -> {
            if (!destroyed) listener.onADClicked(this);
        });
        TextView closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setOnClickListener(v -> close());
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    /** A template renders at a width given in dp or as the full width; no width can't be rendered. */
    public void render() {
        LoadedAd.post(() -> {
            if (destroyed) {
                return;
            }
            if (size.getWidth() == 0 || size.getWidth() < ADSize.FULL_WIDTH) {
                listener.onRenderFail(this);
            } else {
                listener.onRenderSuccess(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public AdData getBoundData() {
        return ad;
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

    private void close() {
        if (destroyed) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        listener.onADClosed(this);
    }
}

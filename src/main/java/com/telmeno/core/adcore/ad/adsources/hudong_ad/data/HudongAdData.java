/*
 * Wraps one ad record and its listener so that an ad view can be wired for clicks, and so that the
 * ad's image, label and jump target can be read back. A click stores a close listener and a
 * pending route tied to TuiAHdWebInterface on the shared NavigationState. It then opens the ad's
 * jump target, reports the click to the listener and sends a request to the ad's click callback
 * URL.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.telmeno.core.common.HdAdBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AdListener;
import unnamed.HudongAdManager;
import unnamed.NavigationState;
import unnamed.AdRouter;

public class HudongAdData implements HudongAdSource {
    private HdAdBean adBean;
    public AdListener adCallback;

    public HudongAdData(HdAdBean adBean, AdListener adCallback) {
        this.adBean = adBean;
        this.adCallback = adCallback;
    }

    @Override
    public void bindClick(View adView) {
        // A null view is skipped without error, so the ad stays unbound.
        if(adView != null){
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close listener and pending route are stored before the jump target is
                    // opened. The listener checks adCallback again when it runs, because the field
                    // is public and may change after binding.
                    NavigationState.getInstance().setCloseListener(() -> {
                        if (adCallback != null) {
                            adCallback.onAdShown();
                        }
                    });
                    NavigationState.getInstance().setPendingRoute(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            TuiAHdWebInterface.class);

                    AdRouter.handleOpenRequest(v.getContext(), adBean.getJumpProtocol());
                    if(adCallback != null){
                        adCallback.onAdClicked();
                    }
                    // The click callback request uses the clicked view's context, so no context
                    // has to be held by this object.
                    HudongAdManager.getInstance(v.getContext()).sendRequest(adBean.getClickCallbackUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    public String getJumpProtocol() {
        return adBean.getJumpProtocol();
    }

    @Override
    public String getImage() {
        return adBean.getImage();
    }

    @Override
    public String getLabel() {
        return adBean.getLabel();
    }
}

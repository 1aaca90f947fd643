/*
 * Loads and shows an interstitial ad through the KsAdSDK load manager and forwards its events to
 * the shared IAdListener. requestAd defers the load until the SDK is ready. A successful load
 * stores the first returned ad and a new interaction listener in fields, and doShow later uses
 * both to display it. An error or an empty result passes control to loadNext and records a failure
 * stat. getAdvertisersInformation reads the stored ad's AdTemplate by reflection to return its
 * first AdInfo, so it expects a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdSource extends KsBiddingRewardLoader {

    /**
     * Set only by a successful load. Both doShow and getAdvertisersInformation read it, and the
     * latter dereferences it without a null check.
     */
    private KsInterstitialAd interstitialAd;
    //交互监听
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdSource(Context context, AdSource source, PositionConfigBean.PositionConfigItem requestInfo, IAdListener adListener, AdWorkerParams loadParam, String contentId) {
        super(context, source, requestInfo, adListener, loadParam, contentId);
    }

    private void getBidToken(){
        // The scene from buildScene() describes the request, and the result arrives asynchronously
        // in the callbacks below.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(),new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                KSLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // On an SDK error the next source is tried first, then the error code and message
                // are recorded as a load failure.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
            }
            @Override
            public void onRequestResult(int i) {
                KSLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i);
            }
            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                KSLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+list);
                // A null or empty list counts as a failure and falls through to loadNext below.
                if(list != null && list.size() != 0){
                    // Only the first ad is kept, and any further entries are ignored.
                    interstitialAd = list.get(0);

                    interactionListener = new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            KSLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // adListener may be null, so each forwarding callback checks it before
                            // use.
                            if (adListener != null)
                                adListener.onAdClicked();
                        }

                        @Override
                        public void onAdShow() {
                            KSLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null)
                                adListener.onAdShowed();
                        }

                        @Override
                        public void onAdClosed() {
                            // This callback only logs. The close is reported to adListener from
                            // onPageDismiss instead.
                            KSLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        @Override
                        public void onPageDismiss() {
                            KSLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null)
                                adListener.onAdClosed();
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            KSLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+i1);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            KSLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayStart() {
                            KSLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onSkippedAd() {
                            KSLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null)
                                adListener.onSkippedVideo();
                        }
                    };

                    // The listener is attached before onAdLoaded is reported, so a show started
                    // from that callback already has its events wired.
                    interstitialAd.setAdInteractionListener(interactionListener);
                    if (adListener != null)
                        adListener.onAdLoaded();
                    // Returning here skips the failure path that handles an empty result.
                    return;
                }
                loadNext();
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    protected void requestAd() {
       // runWhenSdkReady runs getBidToken once the SDK is ready, so the load is never issued
       // against an uninitialised SDK.
       runWhenSdkReady(()->getBidToken());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
    @Override
    protected Object getAdvertisersInformation()throws Throwable {
        // ReflectUtils finds the field of type AdTemplate declared on the ad's runtime class. The
        // field is made accessible and then read from the stored ad.
        Class<?> ksInterstitialAd = interstitialAd.getClass();
        Field mAdTemplate = ReflectUtils.getDeclaredField(ksInterstitialAd, AdTemplate.class);
        mAdTemplate.setAccessible(true);
        AdTemplate adChannel = (AdTemplate) mAdTemplate.get(interstitialAd);



        // Returns the first AdInfo, or null when the template is missing or its list is empty.
        if (adChannel != null && adChannel.adInfoList.size() > 0) {
            AdInfo adInfo = adChannel.adInfoList.get(0);
            return adInfo;
        }
        return null;
    }
    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown if no ad has loaded or the activity is null.
        if(interstitialAd != null && activity != null){
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            interstitialAd.setAdInteractionListener(interactionListener);
            // A mutedConfig of 0 keeps the SDK's default sound setting, 1 disables sound, and any
            // other value enables it. For example, 2 gives setVideoSoundEnable(true).
            if(mutedConfig != 0){
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            interstitialAd.showInterstitialAd(activity,config);
        }
    }
}

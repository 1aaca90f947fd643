package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * Loads one splash ad through the Kwad SDK and, when shown, adds the ad's view to the banner
 * container from the worker params, turning SDK events into IAdListener calls.
 */
public class KsSplashAdLoader extends KsBiddingRewardLoader{
    /**
     * Holds the most recently loaded ad; it is set only from a non-null load result, and doShow
     * and getAdvertisersInformation read it.
     */
    private KsSplashScreenAd splashAd;
    public KsSplashAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener listener, AdWorkerParams workerParams, String
                                    logTag) {
        super(ctx, adSource, positionConfigItem, listener, workerParams, logTag);
    }

    /**
     * Builds the request from buildScene and reports the outcome through the listener callbacks
     * below.
     */
    private void loadSplashAd(){
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On error, loadNext is called first and the failure stat is then recorded with
                // the code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            // The reported ad count is ignored; only the load and error callbacks drive the flow.
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd adsplashAd) {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adsplashAd);
                // A null ad is handled like an error, but the failure stat carries no SDK code or
                // message.
                if(adsplashAd == null){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // The ad is stored before onAdLoaded so that a listener which shows it at once
                // finds splashAd already set.
                splashAd = adsplashAd;
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }
        });
    }
    @Override
    protected void startLoad() {
        // The request is not sent directly; loadSplashAd runs as the callback passed to
        // runWhenSdkReady.
        runWhenSdkReady(KsSplashAdLoader.this::loadSplashAd);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // If no ad is loaded, params are missing or there is no banner container, nothing is
        // attached and no listener call is made.
        if(splashAd != null && params != null && params.getBannerContainer() != null){
            attachSplashView(activity,params.getBannerContainer());
        }
    }
    private void attachSplashView(Activity activity,ViewGroup viewGroup){
        // Both the end of the show and a skip map to onAdClosed, and show start maps to
        // onAdShowed.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                // A show error is only logged; the listener is not told.
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

            }

            @Override
            public void onAdShowEnd() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowStart() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
            }

            // The three download-tips dialog events are ignored.
            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        // A null view leaves the container unchanged.
        if(view != null){
            viewGroup.addView(view);
        }
    }

    /**
     * Any reflection failure is thrown on to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // read the ad template from the SDK object by reflection
        Class clz = splashAd.getClass();
        // The field is found by its AdTemplate type rather than by a name.
        Field filed = ReflectUtils.getDeclaredField(clz, AdTemplate.class);
        // Access is forced because the field is read from outside its declaring class.
        filed.setAccessible(true);
        AdTemplate adtemplate = (AdTemplate) filed.get(splashAd);
        // Only the first ad info entry is returned; a null template or an empty list gives null.
        if(adtemplate != null && adtemplate.adInfoList.size() > 0){
            return adtemplate.adInfoList.get(0);
        }
        return null;
    }
}

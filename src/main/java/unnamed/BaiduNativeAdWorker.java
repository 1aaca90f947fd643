/*
 * Loads one Baidu native feed ad through a BaiduNativeManager bound to this loader's positionId
 * and feeds the result into the shared loader flow. When a load succeeds, the first response is
 * kept, its eCPM becomes the source price in bidding mode, and it is wrapped as a BaiduNativeAd in
 * nativeAdData before adListener hears onAdLoaded. An empty list, a failure or a no-ad callback
 * records a failure stat and moves to the next source with loadNext. The bidding result goes back
 * to the kept response: biddingFail when this loader loses, biddingSuccess when the ad is shown in
 * bidding mode. Both reports are skipped while no response has loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

public class BaiduNativeAdWorker extends BaseAdLoader {
    /**
     * First element of the most recent non-empty load result; it stays null until then and is read
     * by both bidding reports.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per worker, so every load call reuses the same manager and position.
     */
    private final BaiduNativeManager nativeManager;

    @Override
    public boolean isSupportCalculateECPM(){
        
        long startTime = System.currentTimeMillis();
        // The answer comes entirely from the base class; this override passes it through
        // unchanged.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1682414393769L){
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return isSupportCalculateECPM;
    }
    public BaiduNativeAdWorker(Context context, AdSource requestInfo,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener listener, AdWorkerParams adWorkerParams,
                               String sdkAdSourceId) {
        super(context,requestInfo,positionConfigItem,listener,adWorkerParams,sdkAdSourceId);
        // Reads positionId after super(...) has run, so the manager gets whatever value the base
        // constructor left in that field.
        nativeManager = new BaiduNativeManager(context, positionId);

    }

    @Override
    protected void loadAfterInit() {
        
        long startTime = System.currentTimeMillis();
        // Default parameters with no options set; every request is sent the same way.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                
                long startTime = System.currentTimeMillis();
            	Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are handled alike: record the failure, hand off to
                // the next source, and return before any wrapping, so nativeResponse keeps its
                // earlier value.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1682414393768L){
                    	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // The price is set only in bidding mode, so outside bidding the source keeps
                // whatever price the base class already holds.
                if (isBiddingMode()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // nativeAdData is built before onAdLoaded fires, so a listener reacting to the
                // load already finds the wrapped ad in place.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                // A missing listener is allowed; the ad is still stored and can be shown later.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1682414393768L){
                	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
            }

            @Override
            public void onNativeFail(int reason, String message) {
                
                long startTime = System.currentTimeMillis();
            	// The same combined code-and-message string is used both for the log line and for
            	// the failure stat.
            	String reasonMsg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ reasonMsg);
                loadFailStat(reasonMsg);
                loadNext();
                
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1682414393768L){
                	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
            }

            // No fill is treated exactly like a load failure: log, stat, then fall through to the
            // next source.
            @Override
            public void onNoAd(int reason, String message) {
                
                long startTime = System.currentTimeMillis();
            	String reasonMsg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + reasonMsg);
                loadFailStat(reasonMsg);
                loadNext();
                
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1682414393768L){
                	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
            }

            // Video download outcomes are only logged here and do not change the load state or the
            // listener.
            @Override
            public void onVideoDownloadSuccess() {
                
                long startTime = System.currentTimeMillis();
            	Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1682414393768L){
                	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
            }

            @Override
            public void onVideoDownloadFailed() {
                
                long startTime = System.currentTimeMillis();
            	Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1682414393768L){
                	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
            }

            // Landing-page close needs no handling in this loader.
            @Override
            public void onLpClosed() {
                
                long startTime = System.currentTimeMillis();
                
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1682414393768L){
                	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
            }
        });
        
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1682414393768L){
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
    }

    @Override
    protected void biddingECPMLoss(AdLoader loseLoader){
        
        long startTime = System.currentTimeMillis();
    	// The base class handles the loss first; the SDK is told only afterwards, and only if a
    	// response exists.
    	super.biddingECPMLoss(loseLoader);
        if(nativeResponse != null){
            // The same string is logged and passed to biddingFail, so the log shows exactly what
            // the SDK received.
            String ecpmStr = describeEcpm();
            Logger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStr);
            nativeResponse.biddingFail(ecpmStr);
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1682414393769L){
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
    }

    @Override
    protected void doShow(Activity activity) {
        
        long startTime = System.currentTimeMillis();
    	if(nativeAdData != null) {
            // Replaces the ad's listener with a MultiAdListener around adListener whose onAdShowed
            // also reports the bid win. It is set on every show call, just before rendering.
            nativeAdData.setListener(new MultiAdListener(adListener,null) {
                @Override
                public void onAdShowed() {
                    
                    long startTime = System.currentTimeMillis();
                	super.onAdShowed();
                    // A win is reported only in bidding mode and only when a response was loaded,
                    // and it happens on display rather than at load time.
                    if(BaiduNativeAdWorker.this.isBiddingMode() && nativeResponse != null){
                        Logger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdWorker.this.getSource().getSourceType() +StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})+nativeResponse.getECPMLevel());
                        // The response's own ECPM level is reported as the winning price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1682414393768L){
                    	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    
                }
            });
        }
        // Rendering runs even when nativeAdData is null; only the listener swap depends on it.
        renderNativeInteraction(activity);
        
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1682414393769L){
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
    }

}

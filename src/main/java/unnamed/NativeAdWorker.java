package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import org.json.JSONObject;

public class NativeAdWorker extends RewardVideoLoader {
    private NativeUnifiedADData nativeUnifiedAd;

    public NativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String platformId) {
        super(ctx, adSource, adConfig, adListener, adWorkerParams, platformId);
    }

    @Override
    protected void loadNativeAd() {
        long currentTime = System.currentTimeMillis();
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                long currentTime = System.currentTimeMillis();
                sendReportRequest("", 0, 3);
                Logger.error(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long cost = System.currentTimeMillis() - currentTime;
                if (cost >1682414394976L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long currentTime = System.currentTimeMillis();
                if(list == null || list.isEmpty()){
                    loadNext();
                }else {
                    nativeUnifiedAd = list.get(0);
                    applyEcpmPrice(nativeUnifiedAd.getECPM(),nativeUnifiedAd.getECPMLevel());
                    applyStatisticsParams(nativeUnifiedAd.getExtraInfo());
                    VideoOption option = null;
                    if(mutedConfig != 0){
                        boolean muted = mutedConfig == 1 ? true : false;
                        option = new VideoOption.Builder()
                                .setAutoPlayMuted(muted)
                                .setDetailPageMuted(muted).build();
                    }
                    nativeAdData = new TencentNativeAd(nativeUnifiedAd, option,sceneAdId,getSource().getSourceType(),positionId,adListener);
                    loadSucceed = true;
                    if (null != adListener) {
                        adListener.onAdLoaded();
                    }
                }
                long cost = System.currentTimeMillis() - currentTime;
                if (cost >1682414394976L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD unifiedAD = null;
        if(TextUtils.isEmpty(appId)){
            unifiedAD = new NativeUnifiedAD(application,positionId,unifiedListener);
        }else {
            unifiedAD = new NativeUnifiedAD(application,positionId,unifiedListener,appId);
        }

        unifiedAD.loadData(1);
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long currentTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTime = System.currentTimeMillis();
        if(nativeAdData != null){
            nativeAdData.setListener(new MultiAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    long currentTime = System.currentTimeMillis();
                    super.onAdShowed();
                    long cost = System.currentTimeMillis() - currentTime;
                    if (cost >1682414394976L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void reportBiddingWin() {
        long currentTime = System.currentTimeMillis();
        if(nativeUnifiedAd != null){
            nativeUnifiedAd.sendWinNotification(winNoticePrice);
        }
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long currentTime = System.currentTimeMillis();
        super.onResume();
        if(nativeUnifiedAd != null){
            nativeUnifiedAd.resume();
        }
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long currentTime = System.currentTimeMillis();
        super.onDestroy();
        if(nativeUnifiedAd != null){
            nativeUnifiedAd.destroy();
        }
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void notifyBiddingLoss(String winnerEcpm, int reason) {
        long currentTime = System.currentTimeMillis();
        if(nativeUnifiedAd != null){
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
            nativeUnifiedAd.sendLossNotification(reason,1,winnerEcpm);
        }
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's raw JSON through the SDK's internal fields via reflection
    protected JSONObject getAdJsonObject() throws Throwable {
        long currentTime = System.currentTimeMillis();
        Object adDelegate = ReflectUtils.getFieldValue(nativeUnifiedAd,nativeUnifiedAd.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectUtils.getFieldValue(adDelegate,adDelegate.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectUtils.getFieldValue(adInfo,adInfo.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTime = System.currentTimeMillis();
        JSONObject jsonObject = getAdJsonObject();
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}

/*
 * Wraps a splash ad from the com.qq.e SDK as one loader in the ad framework. loadAd builds a
 * SplashAD with a listener and only fetches it. The listener turns SDK callbacks into IAdListener
 * events, price updates and load or show statistics. doShow later puts the fetched ad into the
 * banner container from params. The bidding hooks forward win and loss prices to the SDK, and
 * getAdvertisersInformation reads a JSONObject out of the SDK object's private fields. All of
 * these share splashAd, which exists only after loadAd has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class SplashAdWorker extends RewardVideoLoader {
    /**
     * Stays null until loadAd runs. The bidding hooks check for null, but showInBannerContainer
     * and getReflectedInfo do not, so loadAd must come before them.
     */
    private SplashAD splashAd;
    private boolean adLoaded; //广告是否已经加载成功
    /**
     * Makes onVideoFinish fire at most once. Nothing shown here resets it.
     */
    private boolean videoFinished;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long beginLocal=System.currentTimeMillis();
        JSONObject o =  getReflectedInfo();
        long costLocal=System.currentTimeMillis()-beginLocal;
        if (costLocal>1682414394986L){
            System.out.println(costLocal+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return o;
    }


    /**
     * Adds no state of its own; every argument goes to the superclass.
     */
    public SplashAdWorker(Context ctx, AdSource adinfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String parallelId) {
        super(ctx, adinfo, positionConfigItem, listener, params, parallelId);

    }

    @Override
    protected void notifyBiddingLoss(String adnId, int winnerPrice) {
        long beginLocal = System.currentTimeMillis();
        if (splashAd != null) {
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+adnId+StringDecoder.decode(new byte[]{},new byte[]{})+winnerPrice);
            splashAd.sendLossNotification(winnerPrice,1,adnId);
        }
        long costLocal=System.currentTimeMillis()-beginLocal;
        if (costLocal>1682414394986L){
            System.out.println(costLocal+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long beginLocal=System.currentTimeMillis();


        SplashADListener splashADListener = new SplashADListener() {
            @Override // 广告关闭
            public void onADDismissed() {
                long beginLocal = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long costLocal = System.currentTimeMillis() - beginLocal;
                if (costLocal > 1682414394985L) {
                    System.out.println(costLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override//广告加载失败
            public void onNoAD(AdError adError) {

                long beginLocal = System.currentTimeMillis();
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Cleared in both branches, so a later failure also undoes an earlier successful
                // load.
                loadSucceed = false;
                // adLoaded is true once onADLoaded has run, so the failure happened after fetching
                // and is reported as a show failure. Before that it counts as a load failure: it
                // is reported, recorded, and loadNext moves on to the next source.
                if (adLoaded) {
                    notifyAdShowFailed(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                } else {
                    sendReportRequest("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                }
                long costLocal = System.currentTimeMillis() - beginLocal;
                if (costLocal > 1682414394985L) {
                    System.out.println(costLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override//广告真正展示出来
            public void onADPresent() {
                long beginLocal = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long costLocal = System.currentTimeMillis() - beginLocal;
                if (costLocal > 1682414394985L) {
                    System.out.println(costLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override //广告点击
            public void onADClicked() {
                long beginLocal = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long costLocal = System.currentTimeMillis() - beginLocal;
                if (costLocal > 1682414394985L) {
                    System.out.println(costLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // 广告倒计时 ，当广告倒计时低于1秒的时候 认为是视频播放完成
            public void onADTick(long millisUntilFinished) {
                long beginLocal = System.currentTimeMillis();
                if (millisUntilFinished <= 900 && adListener != null && !videoFinished) {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long costLocal = System.currentTimeMillis() - beginLocal;
                if (costLocal > 1682414394985L) {
                    System.out.println(costLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long beginLocal = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costLocal = System.currentTimeMillis() - beginLocal;
                if (costLocal > 1682414394985L) {
                    System.out.println(costLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                long beginLocal = System.currentTimeMillis();
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                // Set here so that a later onNoAD is treated as a show failure rather than a load
                // failure.
                adLoaded = true;
                applyStatisticsParams(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costLocal = System.currentTimeMillis() - beginLocal;
                if (costLocal > 1682414394985L) {
                    System.out.println(costLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // An empty or null bidToken uses the constructor without a token. Otherwise the token is
        // passed so the fetch belongs to that bid. Both branches pass the same 5000 value.
        if (TextUtils.isEmpty(bidToken)){

            splashAd = new com.qq.e.ads.splash.SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new com.qq.e.ads.splash.SplashAD(context, getPositionId(), splashADListener, 5000,bidToken);

        }
        // Fetches without displaying; the ad is shown later by showAd in showInBannerContainer.
        splashAd.fetchAdOnly();
        long costLocal=System.currentTimeMillis()-beginLocal;
        if (costLocal>1682414394986L){
            System.out.println(costLocal+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override //是否支持缓存功能
    public boolean isSupportCache() {
        long beginLocal=System.currentTimeMillis();
        boolean returnValueLocal= true;
        long costLocal=System.currentTimeMillis()-beginLocal;
        if (costLocal>1682414394986L){
            System.out.println(costLocal+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return returnValueLocal;
    }

    @Override // 展示广告 ,有容器view 活动不为空
    protected void doShow(Activity activity) {
        long beginLocal=System.currentTimeMillis();
        showInBannerContainer(activity);
        long costLocal=System.currentTimeMillis()-beginLocal;
        if (costLocal>1682414394986L){
            System.out.println(costLocal+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Shows the ad only if params, its banner container and the activity exist, the activity is
     * not finishing, and the container is attached to a window. Otherwise it reports show failure
     * -500 through notifyAdShowFailed and showFailStat.
     */
    private void showInBannerContainer(Activity activity){
        long beginLocal=System.currentTimeMillis();
        boolean canShow = params != null && params.getBannerContainer() != null && activity != null && !activity.isFinishing();
        // Because of the &&, isAttachedToWindow is only called when the earlier checks passed, so
        // a null params or container is never dereferenced here.
        canShow = canShow && params.getBannerContainer().isAttachedToWindow();
        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+canShow);
        if (canShow) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            notifyAdShowFailed(-500,StringDecoder.decode(new byte[] {}, new byte[] {}));
            showFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
        long costLocal=System.currentTimeMillis()-beginLocal;
        if (costLocal>1682414394986L){
            System.out.println(costLocal+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    @Override
    protected void reportBiddingWin() {
        long beginLocal=System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(winNoticePrice);
        }
        long costLocal=System.currentTimeMillis()-beginLocal;
        if (costLocal>1682414394986L){
            System.out.println(costLocal+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long beginLocal=System.currentTimeMillis();
        boolean returnValueLocal= true;
        long costLocal=System.currentTimeMillis()-beginLocal;
        if (costLocal>1682414394986L){
            System.out.println(costLocal+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return returnValueLocal;
    }

    /**
     * Follows a chain of five private fields. The first is read on splashAd's grandparent class,
     * the next three on each object's own class, and the last on the superclass of the fourth
     * object. A null link fails on getClass. A last value that is not a JSONObject throws
     * ClassCastException. splashAd must be non-null, so loadAd must have run first.
     */
    protected JSONObject getReflectedInfo() throws Throwable{
        long beginLocal = System.currentTimeMillis();
        Object myObject = ReflectUtils.getFieldValue(splashAd,splashAd.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object myPosSpec = ReflectUtils.getFieldValue(myObject,myObject.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object myOdtObject = ReflectUtils.getFieldValue(myPosSpec,myPosSpec.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mDataObject = ReflectUtils.getFieldValue(myOdtObject,myOdtObject.getClass(),StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject jsonObject = (JSONObject) ReflectUtils.getFieldValue(mDataObject,mDataObject.getClass().getSuperclass(),StringDecoder.decode(new byte[] {}, new byte[] {}));
        long costLocal=System.currentTimeMillis()-beginLocal;
        if (costLocal>1682414394986L){
            System.out.println(costLocal+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return jsonObject;
    }

}

/*
 * Loads and shows a splash ad through the ad SDK as a bidding ad loader, and forwards its load,
 * show, click and close events to the shared IAdListener. loadAd builds an AdSlot and requests the
 * splash ad. On render success it stores the ad in splashAd, which doShow, getAdInstance and
 * getRawAdJson then read. Load or render failures hand off to loadNext and record a failure stat.
 * When the position config enables icon mode, doShow also wires a ClickEyeHandler and the
 * SplashClickEyeManager singleton so the ad can continue as a small view, and the close callback
 * dismisses that view if it is not showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashWorker extends AbstractBiddingAdLoader {
    private CSJSplashAd splashAd;
    /**
     * Read once from the position config; it decides both how the slot is built and whether the
     * click-eye view is set up on show and cleaned up on close.
     */
    private final boolean useIcon;
    /**
     * Set only by setupClickEye, so it stays null until doShow has run in icon mode;
     * showClickEyeTip relies on that null check.
     */
    private SplashClickEyeManager clickEyeManager;
    private ClickEyeHandler clickEyeHandler;

    public CsjSplashWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem posConfig, IAdListener adListener, AdWorkerParams params, String bid) {
        super(ctx, sourceConfig, posConfig, adListener, params, bid);
        useIcon = posConfig.isUseIcon();
    }

    @Override
    protected String getRequestToken() {
        // Built with the same buildAdSlot as loadAd, so the token and the later load describe the
        // same slot.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();

        // The final argument is the SDK's load timeout in milliseconds, here 5000.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Moves on to the next source first, then records the failure as the error code
                // and message joined by a decoded separator.
                loadNext();
                loadFailStat(csjAdError.getCode()+ StringDecoder.decode(new byte[]{}, new byte[]{})+csjAdError.getMsg());
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );

            }
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                // Stored before onAdLoaded so a listener that shows the ad straight away finds
                // splashAd already set.
                splashAd = ad;
                applyRequestIds(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new InstallDownloadListener(CsjSplashWorker.this));
                }
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        // Close types map as follows: 1, 3 and any unlisted value end with
                        // onAdClosed, while 2 and 4 call onVideoFinish instead and never
                        // onAdClosed.
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i);
                        // Runs before any listener callback, whatever the close type.
                        showClickEyeTip();
                        if(i == 1 ){
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }else if(i == 2 || i == 4){
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }

                        }else if(i == 3){
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );

                            if (adListener != null) {
                                adListener.onAdClosed();
                            }

                        }else{
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        // Checked after the listener callbacks; in icon mode, a click-eye view
                        // that is not showing by now is dismissed so the prepared icon does not
                        // linger.
                        boolean isClickEyeShowing = SplashClickEyeManager.getInstance().isShowing();
                        if(useIcon && !isClickEyeShowing){
                            //icon广告未展示，这里需要清理掉icon广告
                            SplashClickEyeManager.getInstance().dismiss();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                loadNext();
                loadFailStat(csjAdError.getCode()+ StringDecoder.decode(new byte[]{}, new byte[]{})+csjAdError.getMsg());
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
        }, 5000);
    }

    /**
     * In icon mode the slot is built here; otherwise the base class's createAdSlot is used.
     */
    private AdSlot buildAdSlot() {
        AdSlot adSlot;
        if(useIcon){
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup bannerContainer  = params.getBannerContainer();
            // The 1080x1920 default is replaced only when a container exists. A laid-out container
            // of 720x1280 gives 720x1280, while one not yet measured (for example 1080x0) falls
            // back to the app screen size.
            if(bannerContainer!=null ){
                int w = bannerContainer.getWidth();
                int h = bannerContainer.getHeight();
                if(w > 0 && h > 0){
                    builder.setImageAcceptedSize(w,h);
                }else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(),ScreenUtils.getAppScreenHeight());
                }

            }
            // Bid markup is attached only when present, so a non-bidding load stays a plain
            // code-id request.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            applyPrimeRitAndSeq(builder);
            adSlot = builder.build();
        }else {
            adSlot = createAdSlot();
        }
        return adSlot;
    }

    /**
     * In icon mode this logs whether the click-eye view is showing, and also toasts that message
     * when AdContextHolder is enabled and the view is not showing. If doShow never ran, the
     * manager is null and nothing happens.
     */
    private void showClickEyeTip() {
        if(useIcon && clickEyeManager!=null){
            boolean isShowing = clickEyeManager.isShowing();
            String logStr = StringDecoder.decode(new byte[]{}, new byte[]{})+isShowing;
            Logger.warn(null, logStr);
            if(AdContextHolder.isEnabled() && !isShowing){
                Toast.makeText(context, logStr, Toast.LENGTH_SHORT).show();
            }
        }else if(!useIcon){
            Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a rendered ad, params and a container; if any is missing the call does
        // nothing and no listener is told.
        if(this.splashAd!=null && params!=null && params.getBannerContainer()!=null){
            this.splashAd.showSplashView(params.getBannerContainer());
            if(useIcon){
                Logger.warn(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Runs after showSplashView has placed the ad in the container, passing the SDK's
                // splash view as the view to shrink.
                setupClickEye(activity, this.splashAd,splashAd.getSplashView());
            }else {
                Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Registers a new handler on the ad for click-eye callbacks, then attaches the shared manager
     * to the ad, its view and the activity's decor view; a null ad or view skips both.
     */
    private void setupClickEye(Activity activity,CSJSplashAd ad,View clickView) {
        if (ad == null || clickView == null) {
            return;
        }
        clickEyeHandler = new ClickEyeHandler(activity, ad,params.getBannerContainer(), clickView, params.isShouldShowTTSplashAnim());
        ad.setSplashClickEyeListener(clickEyeHandler);
        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.attach(ad, clickView, activity.getWindow().getDecorView());
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getRawAdJson();
    }

    /**
     * Reads a private field declared on the superclass of the ad's runtime class, then calls a
     * no-argument method declared on that field's value and casts the result to JSONObject. It
     * needs a rendered splashAd, and any reflection or cast failure propagates to the caller.
     */
    protected JSONObject getRawAdJson()throws Throwable{
        //通过反射读取广告对象内部数据
        Class<?> adClass = splashAd.getClass();
        Class<?> superClass = adClass.getSuperclass();
        Field innerField = superClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object innerObject = innerField.get(splashAd);

        Class<?> innerClass = innerObject.getClass();
        Method jsonMethod = innerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) jsonMethod.invoke(innerObject);
    }

    @Override
    protected Object getAdInstance() {
        return splashAd;
    }
    /**
     * Receives the SDK's click-eye callbacks for one shown ad and drives the shared
     * SplashClickEyeManager. The activity is held by SoftReference, so the handler does not keep
     * it reachable on its own.
     */
    public static class ClickEyeHandler implements CSJSplashAd.SplashClickEyeListener{
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup bannerContainer;
        private View clickEyeView;
        private boolean shouldShowAnim = false;

        public ClickEyeHandler(Activity activity, CSJSplashAd ad, ViewGroup bannerContainer, View clickView, boolean shouldShowAnim) {
            activityRef = new SoftReference<>(activity);
            splashAd = ad;
            this.bannerContainer = bannerContainer;
            clickEyeView = clickView;
            this.shouldShowAnim = shouldShowAnim;
        }


        private void finishActivity() {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Marks the manager ready before any animation starts.
            SplashClickEyeManager.getInstance().setReady(true);
            startClickEye(splashAd);
        }

        @Override
        public void onSplashClickEyeClick() {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isShowing();
            // 在关闭的时候dismiss splash click eye view
            manager.dismiss();
        }

        /**
         * Does nothing if the activity has been collected, if the stored ad or container is null,
         * or if the animation flag from the worker params is off.
         */
        private void startClickEye(CSJSplashAd splashAd) {
            if (activityRef.get() == null || this.splashAd == null || bannerContainer == null) {
                return;
            }
            if(!shouldShowAnim){
                return;
            }
            SplashClickEyeManager.getInstance().showWithAnim(clickEyeView, bannerContainer,
                    new SplashClickEyeManager.ClickEyeAnimCallback() {

                        @Override
                        public void onAnimProgress(int progress) {
                        }

                        @Override
                        public void onAnimEnd() {
                            // When the shrink animation ends, the ad draws its own click-eye view
                            // into the banner container and the manager's animated view is
                            // dismissed.
                            splashAd.showSplashClickEyeView(bannerContainer);
                            SplashClickEyeManager.getInstance().dismiss();
                        }
                    });
        }
    }

}

/*
 * Loads one Baidu feed ad for a position and shows it as a native view in the banner container.
 * loadAfterInit asks the loader's BaiduNativeManager for a feed ad sized to the screen width at
 * 16:9. The first response is kept, priced when hasEcpm holds, and wrapped as BaiduXNativeAd in
 * nativeAdData; its video is then preloaded and the listener told it loaded. An empty list, a
 * failure or no fill records the failure and passes the request to the next source. After a show,
 * exposure sends Baidu a bidding win at the response's ECPM level, and a lost bid sends a bidding
 * loss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/**
 * positionId, params, adListener, context and nativeAdData used below are not declared here; they
 * come from BaseAdLoader.
 */
public class BaiduVideoFeedLoader extends BaseAdLoader {
    /**
     * One manager per loader, created in the constructor and reused by every load.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * The first response of the latest successful load; null before then, and both bidding notices
     * are skipped while it is null.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the base class's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414393771l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return supportCalculateECPM;
    }

    public BaiduVideoFeedLoader(Context context, AdSource supplier,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String adNetworkId) {
        super(context, supplier, positionConfigItem, adListener, params, adNetworkId);

        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // Height is the width divided by 16/9 and truncated, so a 1080-pixel-wide screen requests
        // 1080 x 607.
        int width = ScreenUtils.getAppScreenWidth();
        int height = (int) (width / 1.7777778f);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(width)
                .setHeight(height)
                .build();
        // Results come back through these callbacks rather than as a return value.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();

                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like onNativeFail: the failure is recorded and
                // the next source is tried.
                if (list == null || list.size() == 0) {
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(msg);
                    loadNext();

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1682414393771l) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                // Only the first response is used, even if Baidu returns more.
                nativeResponse = list.get(0);
                // A price is set only when hasEcpm holds; Baidu's ECPM level string is turned into
                // a number by parseEcpm.
                if (hasEcpm()) {
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                // nativeAdData is set before onAdLoaded is reported, so a show that follows finds
                // the wrapped ad.
                nativeAdData = new BaiduXNativeAd(context, nativeResponse, adListener);

                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // With no listener, the load still completes but nobody is told.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1682414393771l) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long startTime = System.currentTimeMillis();

                // The reason joins the error code and Baidu's message, so both reach the log and
                // the failure stat.
                String realFailReason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + realFailReason);

                // The failure is recorded first, and then loadNext hands the request to the next
                // source.
                loadFailStat(realFailReason);
                loadNext();

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1682414393771l) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // No fill is handled exactly like a failed load.
            @Override
            public void onNoAd(int code, String msg) {
                long startTime = System.currentTimeMillis();

                String realFailReason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + realFailReason);

                loadFailStat(realFailReason);
                loadNext();

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1682414393771l) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Video download outcome is logged only; nothing here changes the load state.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();

                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1682414393771l) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();

                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1682414393771l) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Landing page closed is logged only.
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();

                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1682414393771l) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414393771l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * After the base handles the loss, Baidu is told the bid failed, with describeEcpm as the
     * reason. Nothing is sent if no response was loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adloader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adloader);

        if (nativeResponse != null) {
            String lossReason = describeEcpm();
            Logger.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason);
            nativeResponse.biddingFail(lossReason);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414393771l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Every ad of this loader counts as video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414393771l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Shows only into the banner container in params. Without params or a container, the show is
     * handled like a failed load: it is logged, recorded and passed to the next source.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        if (params == null || params.getBannerContainer() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.error(AD_LOG_TAG, msg);
            loadFailStat(msg);
            loadNext();

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1682414393771l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        if (nativeAdData != null) {
            // adListener is wrapped in a MultiAdListener (second argument null) whose onAdShowed,
            // after the superclass's handling, sends Baidu the win notice.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();

                    if (hasEcpm()) {
                        if (nativeResponse != null) {
                            Logger.debug(AD_LOG_TAG,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            // The win price is the response's own ECPM level, the same value that
                            // was parsed at load time.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1682414393771l) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }
        // The drawing itself is done by the base's renderNativeView.
        renderNativeView();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414393771l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


}

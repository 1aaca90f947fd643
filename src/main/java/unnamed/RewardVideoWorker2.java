/*
 * Inherits all loading and showing from GdtRewardVideoAdWorker and changes only the ad source type
 * it reports, which is REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class RewardVideoWorker2 extends GdtRewardVideoAdWorker {
    public RewardVideoWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String platformId) {
        super(ctx, adSource, adConfig, adListener, adWorkerParams, platformId);
    }
    /**
     * Returns the same constant on every call, so type-based handling in the base class treats
     * this worker as a rewarded video.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394979L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}

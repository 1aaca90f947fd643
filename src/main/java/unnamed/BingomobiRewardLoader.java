/*
 * Loads and shows a Meishu reward video through the shared BingomobiAdLoader flow, which calls
 * loadAfterInit to create the ad and doShow to play it. The bidding hooks pass the ecpm and the
 * win and loss notices straight to the RewardVideoAd, and RewardListener adds the reward callbacks
 * on top of the base Listener's events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.RewardAdListener;
import com.meishu.sdk.core.ad.RewardVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Meishu (bingomobi) reward video ad.
 */
public class BingomobiRewardLoader extends BingomobiAdLoader<RewardVideoAd> {

    public BingomobiRewardLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String requestId) {
        super("reward video", context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected String getEcpm(RewardVideoAd ad) {
        return ad.getEcpm();
    }

    @Override
    protected void sendWinNotice(RewardVideoAd ad, String ecpm) {
        ad.sendWinNotice(ecpm);
    }

    @Override
    protected void sendLossNotice(RewardVideoAd ad, String reason) {
        ad.sendLossNotice(reason);
    }

    @Override
    protected void loadAfterInit() {
        // A new RewardVideoAd replaces the ad field on each load, and its RewardListener reports
        // to the same adListener the base class holds.
        ad = new RewardVideoAd(context, positionId, new RewardListener());
        ad.loadAd();
    }

    /** The reward video's listener: the reward, and the reward's end before the close. */
    private class RewardListener extends Listener implements RewardAdListener {
        @Override
        public void onReward() {
            // With no adListener the reward is dropped silently.
            if (adListener != null) {
                adListener.onStimulateSuccess();
            }
        }

        @Override
        public void onAdClosed() {
            // onRewardFinish is sent before the base Listener's close handling runs, so the
            // listener hears the reward end first.
            if (adListener != null) {
                adListener.onRewardFinish();
            }
            super.onAdClosed();
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Plays without the activity argument.
        ad.showAd();
    }
}

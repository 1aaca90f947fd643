/*
 * Supplies a no-op implementation of each IAdListener2 callback it overrides. It can be passed
 * wherever that listener type is required when a caller has no use for ad events. No method reads
 * its argument, stores state or calls back into the ad library, so instances carry nothing and can
 * be shared between ads.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class LoggingAdListener implements IAdListener2 {

    @Override
    public void onAdLoaded() {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onAdFailed(String msg) {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onAdClicked() {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onAdShowed() {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onAdShowFailed() {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onSkippedVideo() {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onAdClosed() {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onVideoFinish() {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onStimulateSuccess() {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onRewardFinish() {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onAdShowFailed(ErrorInfo msg) {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo rewardBean) {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392847L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}

/*
 * Implements every AdDataListener callback with a body that does no ad work: each one only reads
 * the clock twice and prints if the gap between the two readings passes a fixed threshold, which
 * two back-to-back reads do not reach in ordinary runs. An instance can therefore be handed to any
 * code that needs an AdDataListener when none of the events should cause anything to happen.
 */
package unnamed;

/**
 * Holds no state, so one instance can be shared by any number of callers without the callbacks
 * affecting each other.
 */
public class EmptyAdListener implements AdDataListener {

    /**
     * The info payload is ignored, and null is accepted because the body never dereferences it.
     */
    @Override
    public void onAdData(Object info) {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onAdLoaded() {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    /**
     * The failure message is dropped, so a failure routed here leaves no log or retry behind.
     */
    @Override
    public void onAdFailed(String message) {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onAdClicked() {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onAdShowed() {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onAdShowFailed() {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onAdClosed() {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onSkippedVideo() {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onVideoFinish() {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    /**
     * Reward events such as this one and onRewardFinish below grant nothing here, so any reward
     * handling must be in another listener.
     */
    @Override
    public void onStimulateSuccess() {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onRewardFinish() {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}
}

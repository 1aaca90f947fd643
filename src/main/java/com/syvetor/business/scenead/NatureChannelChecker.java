/*
 * Answers the device-activation prejudge question of whether this install counts as a nature
 * channel, keeping the answer in the static natureChannel shared by all instances.
 * setNatureChannel stores the answer from elsewhere. ensureNatureChannel either waits for that
 * call or loads a saved value. onPrejudgeResult then reports true if the stored answer is true,
 * and otherwise reports the bean's own flag.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.PrejudgeNatureListener;

public class NatureChannelChecker implements PrejudgeNatureListener {


    public static Boolean natureChannel = null;

    /**
     * Creating a checker clears any earlier answer, so building one after setNatureChannel has run
     * discards that value.
     */
    public NatureChannelChecker() {
        natureChannel = null;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    public void onPrejudgeResult(PrejudgeNatureBean bean, BooleanCallback callback) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (natureChannel == null));
        ensureNatureChannel();
        // A null or false stored value falls back to the bean's isNatureChannel flag.
        if (natureChannel != null && natureChannel) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(true);
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.isNatureChannel);
            callback.onResult(bean.isNatureChannel);
        }
    }

    /**
     * Without a preference, this blocks the calling thread, polling every 50 ms up to 20 times
     * (about one second) until another thread sets the value, which may still be null afterwards.
     * With a preference, a null value is loaded from the secondary prefs, defaulting to false.
     */
    public void ensureNatureChannel() {
        if (!ConfigManager.getInstance().hasPreference()) {
            int times = 0;
            while (NatureChannelChecker.natureChannel == null) {
                if (times >= 20) {
                    break;
                }
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + times);
                    Thread.sleep(50L);
                    times++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + NatureChannelChecker.natureChannel);
        } else {
            if (NatureChannelChecker.natureChannel == null) {
                NatureChannelChecker.natureChannel = SpHelper.getSecondaryPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + NatureChannelChecker.natureChannel);
        }
    }


    public static void setNatureChannel(boolean natureChannel) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
        NatureChannelChecker.natureChannel = natureChannel;
    }



}

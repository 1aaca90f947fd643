/*
 * Decides whether a reward may be shown from four values in the secondary SpHelper preferences: a
 * stay count, a check-in count, the last check-in date and a JSON list of RewardDay rules. The
 * rule whose lastDigit equals the last character of the device id supplies shareReward and
 * stayReward, which isRewardAllowed turns into conditions on the two counts. With recordReward
 * true, the counts are first updated from the days since the last check-in and saved. A missing
 * value, a parse failure or an exception gives false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.RewardDay;

/**
 * Description :  权益领奖判断
 */
public class RewardChecker {

    public static boolean checkAndRecordReward(boolean recordReward) {
        SpHelper prefs = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        int staySecond = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int checkinCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String lastCheckinDate = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String rewardsJson = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + staySecond
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + checkinCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastCheckinDate);

        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardsJson);

        // A -1 count or an empty string is the default from the reads above, so the value was
        // never stored, and nothing can be decided without all four.
        if (TextUtils.isEmpty(lastCheckinDate)
                || checkinCount == -1
                || staySecond == -1
                || TextUtils.isEmpty(rewardsJson)) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            // A null result is rejected here, while a malformed string throws and ends in the
            // catch at the bottom.
            List<RewardDay> rewardDays = JSON.parseArray(rewardsJson, RewardDay.class);
            if (rewardDays == null) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            String deviceId = RequestParams.getDeviceId(AppHelper.getApplication());
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // Only the final character of the device id matters; for an id ending in 7, the rule
            // whose lastDigit is "7" is chosen.
            String lastBit = deviceId.substring(deviceId.length() - 1);
            Integer shareReward = null;
            Integer stayReward = null;
            // The first matching rule wins. If none matches, both values stay null and the method
            // returns false below.
            for (RewardDay reward : rewardDays) {
                if (lastBit.equals(reward.lastDigit)) {
                    shareReward = reward.value1;
                    stayReward = reward.value2;
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reward.lastDigit + StringDecoder.decode(new byte[]{}, new byte[]{}) + shareReward + StringDecoder.decode(new byte[]{}, new byte[]{}) + stayReward);
                    break;
                }
            }
            // This check also keeps the unboxing in the isRewardAllowed call from throwing.
            if (shareReward == null || stayReward == null) {
                return false;
            }

            String todayDateStr = DateHelper.formatDay(new Date());
            // The day distance comes from DateHelper, and a result of -1 ends the check with
            // false.
            int dateDist = DateHelper.daysBetween(todayDateStr, lastCheckinDate);
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + todayDateStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastCheckinDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + dateDist);
            if (dateDist == -1) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            if (recordReward) {
                // Example: stored staySecond 3 and dateDist 2 give newStaySecond 3, which is
                // equal, so checkinCount goes from 4 to 5. With dateDist 3 the value is 4, so
                // staySecond becomes 4 and checkinCount restarts at 1.
                int newStaySecond = dateDist + 1;
                if (staySecond == newStaySecond) {
                    checkinCount = checkinCount + 1;
                } else {
                    staySecond = newStaySecond;
                    checkinCount = 1;

                    prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), staySecond);//再记下 连续滞留天数
                }

                // checkinCount is written on both branches but staySecond only when it changed,
                // before a single commit2.
                prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), checkinCount);
                prefs.commit2();
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + checkinCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + staySecond);
            }

            // Without recordReward, the stored counts are judged as they are.
            boolean showReward = isRewardAllowed(shareReward, stayReward, staySecond, checkinCount);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + showReward);

            return showReward;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each of the nine pairs from 0 to 2 maps to one rule. shareReward sets the condition on
     * staySecond: 0 needs more than 1, 1 needs exactly 1, and 2 accepts any value. stayReward sets
     * the same kind of condition on checkinCount, and both conditions must hold. Example:
     * shareReward 1 and stayReward 0, with staySecond 1 and checkinCount 3, returns true.
     */
    public static boolean isRewardAllowed(int shareReward, int stayReward, int staySecond, int checkinCount) {

        if (shareReward == 0 && stayReward == 0) {//结果1
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return staySecond > 1 && checkinCount > 1;
        }
        if (shareReward == 0 && stayReward == 1) {//结果2
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return staySecond > 1 && checkinCount == 1;
        }
        if (shareReward == 0 && stayReward == 2) {//结果3
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return staySecond > 1;
        }
        if (shareReward == 1 && stayReward == 0) {//结果4
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return staySecond == 1 && checkinCount > 1;
        }
        if (shareReward == 1 && stayReward == 1) {//结果5
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return staySecond == 1 && checkinCount == 1;
        }
        if (shareReward == 1 && stayReward == 2) {//结果6
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return staySecond == 1;
        }
        if (shareReward == 2 && stayReward == 0) {//结果7
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return checkinCount > 1;
        }
        if (shareReward == 2 && stayReward == 1) {//结果8
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return checkinCount == 1;
        }
        if (shareReward == 2 && stayReward == 2) {//结果9
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // Reached when either argument is outside 0 to 2.
        return false;
    }

}

/*
 * Base class for ad loaders that adds price handling on top of AdLoader. parseEcpm turns a price
 * string into an ecpm value divided by 100 and stores it in the ecpm field; describeEcpm later
 * reads that field to pick a text for its state. parseEcpm therefore has to run before
 * describeEcpm, or the field is still in its unset state. The class also reports ECPM calculation
 * as supported and routes show failures to the ad listener, with error details when the listener
 * accepts them.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

abstract class BaseAdLoader extends AdLoader {

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number. The unset marker
     * thus lies inside the ecpm >= 0 range and is told apart only by exact equality.
     */
    private static final double ECPM_UNSET = Double.MIN_VALUE;
    private static final double ECPM_PARSE_FAIL = -2;
    private static final double NO_ECPM = -1;

    /**
     * ecpm 包含四种状态
     * 1. normal：ecpm>=0时，则为正常的ecpm值
     * 2. 无ecpm数据：ecpm=NO_ECPM
     * 3. ecpm 未设置：ecpm=Double.MIN_VALUE
     * 4. ecpm 解析失败：ecpm=ECPM_PARSE_FAIL
     */
    private double ecpm = Double.MIN_VALUE;

    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String style) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, style);
    }

    /**
     * Compares the inherited property field with 5. describeEcpm uses the result to choose between
     * two texts when no ecpm has been set.
     */
    final boolean isPropertyFive() {
        long jm_time = System.currentTimeMillis();

        boolean isEquals = property == 5;

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393774L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEquals;
    }

    final double parseEcpm(String price) {
        long jm_time = System.currentTimeMillis();

        // A null or empty price records NO_ECPM (-1) and returns it without parsing.
        if (price == null || price.isEmpty()) {
            ecpm = NO_ECPM;
            long jm_use = System.currentTimeMillis() - jm_time;
            if (jm_use > 1682414393774L) {
                System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return NO_ECPM;
        }
        try {
            // The parsed price is divided by 100, so "1250" yields 12.5. A non-numeric string
            // throws, and the catch stores ECPM_PARSE_FAIL (-2).
            this.ecpm = Double.parseDouble(price);
            this.ecpm = this.ecpm / 100;
        } catch (Exception e) {
            ecpm = ECPM_PARSE_FAIL;
        }

        double temp = this.ecpm;
        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393774L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;

    }

    final String describeEcpm() {
        long jm_time = System.currentTimeMillis();

        String text;
        // States are matched by exact equality, so both a normal value and ECPM_PARSE_FAIL fall
        // through to the final branch.
        if (ecpm == NO_ECPM) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpm == Double.MIN_VALUE) {
            if (isPropertyFive()) {
                text = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                text = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393774L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;

    }

    @Override
    public boolean isSupportCalculateECPM() {
        long jm_time = System.currentTimeMillis();

        boolean z = true;

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393774L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;

    }

    protected void notifyShowFailed(int code, String adsourceId) {

        long jm_time = System.currentTimeMillis();

        // Without a listener the failure is dropped. An IAdListener2 receives the code and source
        // id wrapped in ErrorInfo, and any other listener gets only the bare callback.
        if (adListener != null) {
            if (adListener instanceof IAdListener2){//展示失败，通知上层
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code,adsourceId));
            }else{
                adListener.onAdShowFailed();
            }
        }

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393774L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

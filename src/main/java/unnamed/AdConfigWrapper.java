/*
 * Holds a GlobalConfigBean given at construction and answers whether its ad frequency setting is
 * in mode 1.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigWrapper {
    /**
     * Set once in the constructor and may be null; getConfig returns it as is.
     */
    private final GlobalConfigBean config;
    
    public AdConfigWrapper(GlobalConfigBean config) {
        this.config = config;
    }
    
    public GlobalConfigBean getConfig() {
        long startTime = System.currentTimeMillis();
        GlobalConfigBean result;
        result = config;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public boolean isFrequencyLimited() {
        long startTime = System.currentTimeMillis();
        boolean result;
        // limit is the only frequencyMode counted as limited; the chained checks below
        // short-circuit, so a null config or null adFrequencyConfig yields false instead of
        // throwing, and a mode of 0 or 2 also yields false.
        int limit = 1;

        // 配置存在且 adFrequencyConfig 的 frequencyMode 为 1 时返回 true
        result = getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.frequencyMode == limit;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

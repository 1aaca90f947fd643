/*
 * Reports the converted price of each loaded ad whose position type is 5 and passes the price
 * string to the callback. It keeps no state, and report(callback) does nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 广告位上报策略
 */
public class PositionEcpmStrategy implements ReportStrategy {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void report(AdLoader loader, Callback2 callback) {
        long apm_start_ms = System.currentTimeMillis();
        // A null loader is ignored without calling the callback.
        if (null == loader) {
            long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
            if (apm_duration_ms > 1682414393029L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Only loaders whose getPositionType() returns 5 are reported; all others return without a
        // result.
        if (loader.getPositionType() == 5) {
            String adPositionId = loader.getPositionId();
            AdRevenueTracker tracker = AdRevenueTracker.getInstance();
            // The position id is read before conversion so the lambda can log it together with the
            // converted price.
            tracker.convertAndNotify(loader.getEcpm(), (price) -> reportPrice(adPositionId, callback, price));
        }
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393029L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Static because it uses no instance state; the callback must be non-null and receives
     * BigDecimal.toString() of the price.
     */
    private static void reportPrice(String adPositionId, Callback2 callback, BigDecimal price) {
        long apm_start_ms = System.currentTimeMillis();
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId);
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + price.toString());
        callback.onResult(price.toString());
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393029L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void report(Callback2 callback) {
        long apm_start_ms = System.currentTimeMillis();
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393029L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getType() {
        long apm_start_ms = System.currentTimeMillis();
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393029L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // ReportManager sends this id with each price.
        return ReportTypes.STRATEGY_ID_SG;
    }
}

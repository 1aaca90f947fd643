/*
 * Reports the eCPM of ad loaders whose position type is 6 or 4. The loader's raw eCPM is passed to
 * AdRevenueTracker.convertAndNotify, and the BigDecimal it hands back through the lambda is logged
 * with the position id and passed to the callback as a string. Other position types and a null
 * loader produce no callback. The callback-only overload does nothing, and getType identifies this
 * strategy as 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * ECPM Reporter - Handles eCPM (effective cost per mille) reporting
 */
public class EcpmReporter implements ReportStrategy {
    /**
     * Tag for both debug lines written by reportEcpm.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void report(AdLoader adLoader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            // Return early when ad loader is null
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1682414393030L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        int positionType = adLoader.getPositionType();
        boolean isValidType = (positionType == 6 || 
                              positionType == 4);

        if (isValidType) {
            // The callback is not invoked here directly; it runs only when convertAndNotify calls
            // the lambda, which captures adLoader and callback for that later call.
            AdRevenueTracker.getInstance().convertAndNotify(adLoader.getEcpm(), 
                    eCPMDollars -> reportEcpm(adLoader, callback, eCPMDollars));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static because it uses only its arguments; ecpm must be non-null, since toString is called
     * on it for both the log line and the callback.
     */
    private static void reportEcpm(AdLoader adLoader, Callback2 callback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        String positionId = adLoader.getPositionId();
        Logger.debug(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        Logger.debug(logTag,StringDecoder.decode(new byte[]{},
                new byte[]{}) + ecpm.toString());
        // BigDecimal.toString keeps the value's scale, so a converted value of 1.50 reaches the
        // callback as "1.50", not "1.5".
        callback.onResult(ecpm.toString());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // This method is intentionally empty
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Type id 7 sets this strategy apart from AdCounterReporter, which returns 5.
        return 7;
    }
}

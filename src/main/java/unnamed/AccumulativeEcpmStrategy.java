/*
 * Keeps a running sum of converted ad prices and a value derived from it, and saves both to MMKV
 * as JSON. The constructor restores the count and both sums from a stored JSON string, falling
 * back to zero. report(loader, callback) checks how old the user's attribution is, then hands the
 * loader's eCPM to AdRevenueTracker. The tracker's result goes to onPriceReady, which updates the
 * totals under the write lock, sends the new derived value to the callback when it changed, and
 * rewrites the stored state. report(callback) does no reporting work for this strategy.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 累计广告收益
 */
public class AccumulativeEcpmStrategy implements ReportStrategy {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String STATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is used, in onPriceReady, so concurrent price results update the count,
     * the sums and the stored JSON one at a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvUtils.getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Sum of every converted price added in onPriceReady; it is non-null once the constructor
     * finishes.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * Last derived value computed, whether or not it was reported; the next value is compared with
     * it so an unchanged value is not sent again.
     */
    private BigDecimal accumulativeArpu;

    /**
     * Incremented once per price and stored with the sums, but not used in any calculation.
     */
    private int adShowCount = 0;

    public AccumulativeEcpmStrategy() {
        // If the stored string is missing or empty, or parsing yields null, the fields keep their
        // defaults and are zeroed below.
        String json = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            CacheState cacheState = JSON.parseObject(json, CacheState.class);
            if (null != cacheState) {
                adShowCount = cacheState.showCount;
                // The sums are stored as strings so BigDecimal values come back with their exact
                // digits and scale.
                accumulativeEcpm = new BigDecimal(cacheState.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(cacheState.accumulativeArpu);
            }
        }

        // These zero defaults let add and compareTo in onPriceReady run on a first launch with no
        // saved state.
        if (null == accumulativeEcpm) accumulativeEcpm = new BigDecimal(0);
        if (null == accumulativeArpu) accumulativeArpu = new BigDecimal(0);
    }

    @Override
    public void report(AdLoader loader, Callback2 callback) {
        long apm_start_ms = System.currentTimeMillis();
        // The loader must be non-null; this method does not check it before reading the position
        // id and eCPM.
        reportWithPrice(loader.getPositionId(), loader.getEcpm(), callback);
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393026L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void report(Callback2 callback) {
        long apm_start_ms = System.currentTimeMillis();
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393026L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void reportWithPrice(String posId, double ecpm, Callback2 callback) {
        long apm_start_ms = System.currentTimeMillis();
        // When no user service is available the age check is skipped and the price is still
        // processed.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            // 上传数据之前，校验用户的归因时间，超过24小时就不再计算累计收益了
            long attributionTime = userService.getUserAttributionTime();
            long now = System.currentTimeMillis();
            // 86400000 ms is 24 hours; for example, an attribution 25 hours old gives 90000000 >
            // 86400000, so nothing is added.
            if (now - attributionTime > 86400000L) {
                Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
                if (apm_duration_ms > 1682414393026L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        AdRevenueTracker tracker = AdRevenueTracker.getInstance();
        // The converted price reaches onPriceReady through this lambda, which captures posId,
        // userService and callback for it.
        tracker.convertAndNotify(ecpm, (price) -> onPriceReady(posId, userService, callback, price));
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393026L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Adds one converted price to the totals and recomputes the derived value. It reports that
     * value only when the user is still within 24 hours of attribution, and persists the new state
     * in every case.
     */
    private void onPriceReady(String posId, IUserService userService, Callback2 callback, BigDecimal price) {
        long apm_start_ms = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());

            adShowCount++;
            accumulativeEcpm = accumulativeEcpm.add(price);
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // Derived value = sum × 100 / 1000, rounded up to 3 decimals; for example, a sum of
            // 12.3456 gives 1234.56 / 1000 = 1.23456, which becomes 1.235.
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());

            if (null != userService) {
                long attributionTime = userService.getUserAttributionTime();
                long now = System.currentTimeMillis();
                // The age is checked again at result time, so a price that arrives after the
                // 24-hour mark still updates the totals but is not reported.
                if (now - attributionTime <= 86400000L) {
                    // compareTo ignores scale, so 1.230 and 1.23 count as equal; a price of 0
                    // leaves the value unchanged and sends nothing.
                    if (arpu.compareTo(accumulativeArpu) != 0) {
                        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != callback) callback.onResult(arpu.toString());
                    }
                } else {
                    Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The new value is stored even when it was not sent, so later comparisons start from
            // the latest total.
            accumulativeArpu = arpu;
            String json = CacheState.toJson(adShowCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            // The write happens while the lock is held, so the saved JSON always matches the
            // in-memory fields.
            store.encode(STATE_KEY, json);
        } finally {
            lock.writeLock().unlock();
        }
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393026L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getType() {
        long apm_start_ms = System.currentTimeMillis();
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393026L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // ReportManager sends this id with every result from this strategy.
        return ReportTypes.STRATEGY_ID_SA;
    }

    /**
     * JSON shape of the saved state; the JSONField annotations fix the key names used when reading
     * and writing it.
     */
    private static class CacheState {

        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Builds a fresh CacheState from the given values and serializes it with fastjson.
         */
        public static String toJson(int count, String accEcpm, String arpu) {
            long apm_start_ms = System.currentTimeMillis();
            CacheState state = new CacheState();
            state.showCount = count;
            state.accumulativeEcpm = accEcpm;
            state.accumulativeArpu = arpu;
            String json = JSON.toJSONString(state);
            long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
            if (apm_duration_ms > 1682414393025L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return json;
        }
    }
}

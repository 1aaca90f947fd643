/*
 * Keeps a running per-day tally of ad shows and their summed eCPM, derives an ARPU figure from
 * that sum, and saves it all as JSON in an MMKV store so it survives restarts. Each report with a
 * loader passes the loader's eCPM through convertAndNotify into accumulate. That method holds a
 * write lock while it resets the tallies when the last date is not today, adds the value,
 * recomputes ARPU and writes a new snapshot. The listener hears the new ARPU only when the
 * first-show check passes and the figure changed. The single instance comes from getInstance, and
 * its constructor restores any earlier snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements ReportStrategy {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String STATS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Guards showCount, accumulatedEcpm, arpu and lastDate; accumulate holds the write lock for
     * its whole read, modify and persist sequence.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Days are compared as formatted strings, so this pattern decides what counts as the same day.
     * It is only used inside accumulate's write lock, which matters because a SimpleDateFormat
     * keeps mutable state.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private int showCount = 0;
    /**
     * Running sum of eCPM values for the current day; the constructor makes sure it is never null.
     */
    private BigDecimal accumulatedEcpm;
    private BigDecimal arpu;
    /**
     * Formatted date of the last accumulate call. When it is null or empty, isToday returns false,
     * so the first accumulate after a start with no snapshot resets the tallies.
     */
    private String lastDate;

    /**
     * Restores the tallies from a JSON snapshot if one is stored; any sum still null afterwards
     * falls back to a zero BigDecimal.
     */
    private AdRevenueTracker() {
        String cacheJson = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(cacheJson)) {
            CacheSnapshot snapshot = JSON.parseObject(cacheJson, CacheSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.showCount;
                accumulatedEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                arpu = new BigDecimal(snapshot.accumulativeArpu);
                lastDate = snapshot.cacheDayArpu;
            }
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    @Override
    public void report(AdLoader loader, ReportStrategy.Callback2 listener) {
        long start = System.currentTimeMillis();
        // Only a non-null loader is recorded; with null nothing changes and the listener is not
        // called.
        if (loader != null) {
            recordEcpmValue(loader.getPositionId(), loader.getEcpm(), listener);
        }
        long kd = System.currentTimeMillis() - start;
        if (kd > 1682414393023L) {
            System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(ReportStrategy.Callback2 listener) {
        long start = System.currentTimeMillis();
        long kd = System.currentTimeMillis() - start;
        if (kd > 1682414393023L) {
            System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long start = System.currentTimeMillis();
        long kd = System.currentTimeMillis() - start;
        if (kd > 1682414393023L) {
            System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    private void recordEcpmValue(String adPositionId, double ecpm, final ReportStrategy.Callback2 listener) {
        long start = System.currentTimeMillis();
        // convertAndNotify calls its callback synchronously, so accumulate runs on the caller's
        // thread before this method returns.
        convertAndNotify(ecpm, value -> accumulate(adPositionId, listener, value));
        long kd = System.currentTimeMillis() - start;
        if (kd > 1682414393023L) {
            System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void accumulate(String adPositionId, ReportStrategy.Callback2 listener, BigDecimal value) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        String source = LOG_TAG;
        try {
            DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId);
            DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
            // A new day starts the count over. Because arpu also goes to zero here, the change
            // check below compares against zero on the first show of a day.
            if (!isToday(lastDate)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }
            DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            showCount = showCount + 1;
            // Example: a previous sum of 10.0 plus a value of 2.3456 gives 12.3456, and the
            // formula below gives 1234.56 / 1000 = 1.23456, rounded up to 1.235.
            accumulatedEcpm = accumulatedEcpm.add(value);
            DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            // accumulated eCPM * 100 / 1000, rounded up to three decimals
            BigDecimal currentArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentArpu.toString());
            // The listener fires only when the first-show check passes and the new ARPU differs
            // from the previous one. compareTo ignores scale, so 1.2 and 1.200 count as equal.
            if (isFirstShowToday()) {
                DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (currentArpu.compareTo(arpu) != 0) {
                    DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        listener.onResult(currentArpu.toString());
                    }
                }
            } else {
                DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            DebugLogger.debug(source, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // State and snapshot are updated whether or not the listener was called, so the next
            // comparison uses this value.
            arpu = currentArpu;
            lastDate = dateFormat.format(System.currentTimeMillis());
            String snapshotJson = CacheSnapshot.toJson(showCount, accumulatedEcpm.toString(), arpu.toString(), lastDate);
            // The sums are stored as strings so that BigDecimal precision survives the JSON round
            // trip.
            store.putString(STATS_KEY, snapshotJson);
        } finally {
            // Unlocking in finally releases the lock even if logging, the listener or the store
            // throws.
            lock.writeLock().unlock();
            long kd = System.currentTimeMillis() - start;
            if (kd > 1682414393023L) {
                System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public interface ResultCallback {
        void result(BigDecimal bigDecimal);
    }

    /**
     * BigDecimal.valueOf uses the double's canonical string form, so 0.1 becomes exactly 0.1
     * rather than its binary expansion.
     */
    public void convertAndNotify(double d, ResultCallback resultCallback) {
        long start = System.currentTimeMillis();
        resultCallback.result(BigDecimal.valueOf(d));
        long kd = System.currentTimeMillis() - start;
        if (kd > 1682414393023L) {
            System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the last computed ARPU, or the restored or zero value if accumulate has not run yet.
     */
    public BigDecimal getArpu() {
        long start = System.currentTimeMillis();
        BigDecimal bigDecimal = arpu;
        long kd = System.currentTimeMillis() - start;
        if (kd > 1682414393023L) {
            System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }

    /**
     * Writes today's date under DATE_KEY only when nothing is stored there, and then returns true.
     * Later calls compare against that stored date and never rewrite it.
     */
    private boolean isFirstShowToday() {
        long start = System.currentTimeMillis();
        boolean z = false;
        String lastChargeData = store.getString(DATE_KEY, null);
        if (TextUtils.isEmpty(lastChargeData)) {
            store.putString(DATE_KEY, dateFormat.format(System.currentTimeMillis()));
            long kd = System.currentTimeMillis() - start;
            if (kd > 1682414393023L) {
                System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (lastChargeData.equals(dateFormat.format(System.currentTimeMillis()))) {
            z = true;
        }
        long kd = System.currentTimeMillis() - start;
        if (kd > 1682414393023L) {
            System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * A null or empty date counts as not today.
     */
    private boolean isToday(String dateStr) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(dateStr)) {
            long kd = System.currentTimeMillis() - start;
            if (kd > 1682414393023L) {
                System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean equals = dateStr.equals(dateFormat.format(System.currentTimeMillis()));
        long kd = System.currentTimeMillis() - start;
        if (kd > 1682414393023L) {
            System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    /**
     * The instance is created the first time the holder class is initialized, so the constructor
     * and its store read run once, on first use.
     */
    public static AdRevenueTracker getInstance() {
        long start = System.currentTimeMillis();
        AdRevenueTracker adRevenueTracker = InstanceHolder.INSTANCE;
        long kd = System.currentTimeMillis() - start;
        if (kd > 1682414393023L) {
            System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRevenueTracker;
    }

    /**
     * The JSON names come from the JSONField annotations rather than the Java field names, so
     * renaming a field keeps the stored format readable.
     */
    private static class CacheSnapshot {
        public static String toJson(int show_count, String total_ecpm,String total_arpu, String last_date) {
            long start = System.currentTimeMillis();
            CacheSnapshot cacheSnapshot = new CacheSnapshot();
            cacheSnapshot.showCount = show_count;
            cacheSnapshot.accumulativeEcpm = total_ecpm;
            cacheSnapshot.accumulativeArpu = total_arpu;
            cacheSnapshot.cacheDayArpu = last_date;
            String jsonString = JSON.toJSONString(cacheSnapshot);
            long kd = System.currentTimeMillis() - start;
            if (kd > 1682414393022L) {
                System.out.println(kd + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonString;
        }

        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;
    }

    /**
     * Holder idiom: the JVM initializes this nested class once, on first access, which creates
     * exactly one instance.
     */
    private static class InstanceHolder {
        private static final AdRevenueTracker INSTANCE = new AdRevenueTracker();
    }
}

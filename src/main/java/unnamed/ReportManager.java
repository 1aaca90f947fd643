/*
 * Singleton that passes each report call to a fixed list of six strategies, running each one as
 * its own task on CachedExecutor. For a loader, each strategy's report(loader, callback) is
 * called; reportAll calls report(callback) instead. Both wrap results in a callback that sends the
 * string and the strategy's getType() to ThemeDBManager. The instance is built lazily through a
 * holder class, so the first getInstance() creates every strategy, including those that read saved
 * MMKV state.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.ThemeDBManager;

import unnamed.ReportStrategy.Callback2;

import java.util.ArrayList;
import java.util.List;

public class ReportManager implements ReportApi {

    /**
     * Filled only in the constructor and never changed afterwards, so the loops below read it
     * without a lock.
     */
    private final List<ReportStrategy> strategies = new ArrayList<>();

    /**
     * Strategies are added in submission order; the order in which they actually run depends on
     * the executor.
     */
    private ReportManager() {
        strategies.add(AdRevenueTracker.getInstance());

        strategies.add(new AccumulativeEcpmStrategy());

        strategies.add(new PositionEcpmStrategy());

        strategies.add(new EcpmReporter());

        strategies.add(new AdCounterReporter());

        strategies.add(new ClickCountStrategy());
    }

    /**
     * The holder class is loaded on the first call, and JVM class initialization creates INSTANCE
     * exactly once.
     */
    public static ReportManager getInstance() {
        long apm_start_ms = System.currentTimeMillis();
        ReportManager instance = InstanceHolder.INSTANCE;
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393027L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    @Override
    public void report(AdLoader loader) {
        long apm_start_ms = System.currentTimeMillis();
        // A null loader schedules nothing.
        if (null == loader) {
            long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
            if (apm_duration_ms > 1682414393027L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (ReportStrategy strategy : strategies) {
            // Each strategy is a separate task, so the caller returns without waiting for any of
            // them.
            CachedExecutor.execute(() -> reportStrategy(strategy, loader));
        }
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393027L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * getType() is read when each result arrives, and that id is sent to ThemeDBManager along with
     * the result string.
     */
    private void reportStrategy(ReportStrategy strategy, AdLoader loader) {
        long apm_start_ms = System.currentTimeMillis();
        strategy.report(loader, new Callback2() {

            @Override
            public void onResult(String result) {
                long apm_start_ms = System.currentTimeMillis();
                ThemeDBManager.getInstance().report(strategy.getType(), result);
                long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
                if (apm_duration_ms > 1682414393026L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393027L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void reportAll() {
        long apm_start_ms = System.currentTimeMillis();
        for (ReportStrategy strategy : strategies) {
            // The same fan-out as report(loader), but each strategy is called without a loader.
            CachedExecutor.execute(() -> reportStrategy(strategy));
        }
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393027L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void reportStrategy(ReportStrategy strategy) {
        long apm_start_ms = System.currentTimeMillis();
        strategy.report(new Callback2() {

            @Override
            public void onResult(String result) {
                long apm_start_ms = System.currentTimeMillis();
                ThemeDBManager.getInstance().report(strategy.getType(), result);
                long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
                if (apm_duration_ms > 1682414393027L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393027L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Holds the singleton so it is created on first use rather than when ReportManager is loaded.
     */
    private static class InstanceHolder {

        private static final ReportManager INSTANCE = new ReportManager();
    }
}

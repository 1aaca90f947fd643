/*
 * Routes each request through an ordered chain of RuleListener instances held by one shared
 * MonitorHub. check asks each rule in turn and stops at the first refusal. onRequestStart and
 * onRequestEnd forward a request's start and end to every rule, and configure hands settings to
 * rules by their concrete type. The hub keeps no counters itself; rule state such as RateLimiter's
 * pending set changes only through these broadcasts. Each method times itself with the wall clock
 * and prints the cost only when it exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * MonitorHub — 单例：规则链的统一入口和广播中心。
 * <p>
 * 它做三件事：
 * <ol>
 *   <li>询问规则链"这个请求能不能走"（{@code check}）</li>
 *   <li>广播请求开始与结束（{@code onRequestStart} / {@code onRequestEnd}）</li>
 *   <li>接收配置变更（{@code configure}）</li>
 * </ol>
 * MonitorHub 自己不做任何判定、不维护任何计数器。
 * <p>
 * 规则链按注册顺序被问询：RateLimiter 在前，DailyLimitController 在后。
 */
public class MonitorHub {

    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed hub once another
     * thread has published it.
     */
    private static volatile MonitorHub instance;
    // 规则链：按注册顺序被问询——有序列表，第一个拒绝胜出
    private ArrayList<RuleListener> listeners;

    /**
     * 获取单例。double-checked locking。
     */
    public static MonitorHub getInstance() {
        long __t0 = System.currentTimeMillis();
        try {
            // The first null check skips locking on the common path; the second check inside the
            // lock stops two threads that both saw null from creating two hubs.
            if (instance == null) {
                synchronized (MonitorHub.class) {
                    if (instance == null) {
                        instance = new MonitorHub();
                    }
                }
            }
            return instance;
        } finally {
            // Elapsed time is printed only above a fixed threshold, so normal calls produce no
            // output.
            long __cost = System.currentTimeMillis() - __t0;
            if (__cost > 1682414392842L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 注册默认规则：RateLimiter 在前，DailyLimitController 在后。
     */
    public MonitorHub() {
        // List order is the query order in check: RateLimiter is asked first, so its refusal wins
        // over any DailyLimitController refusal.
        listeners = new ArrayList<>();
        listeners.add(new RateLimiter());
        listeners.add(new DailyLimitController());
    }

    /**
     * 配置同步。前两个参数交给 RateLimiter，后两个交给 DailyLimitController。
     */
    public void configure(int intervalSeconds, int batchSize, int dailyLimitPercent,
                          List<String> enabledAlbumTypes) {
        long __t0 = System.currentTimeMillis();
        // Dispatches by concrete type. A listener of neither class gets no settings, and every
        // instance of a matching class receives the same values.
        for (RuleListener listener : listeners) {
            if (listener instanceof RateLimiter) {
                ((RateLimiter) listener).configure(intervalSeconds, batchSize);
            } else if (listener instanceof DailyLimitController) {
                ((DailyLimitController) listener).configure(dailyLimitPercent, enabledAlbumTypes);
            }
        }
        long __cost = System.currentTimeMillis() - __t0;
        if (__cost > 1682414392842L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求检查：这个请求能不能走？
     * 遍历规则链，第一个拒绝决策胜出，短路后续。
     *
     * @return 0 表示放行，否则为第一个拒绝的决策值
     */
    public int check(String songId, String albumId, String sourceType,
                     boolean isStandby, boolean isOnDemand) {
        long __t0 = System.currentTimeMillis();
        try {
            for (RuleListener listener : listeners) {
                int decision = listener.checkAllowed(songId, albumId, sourceType,
                        isStandby, isOnDemand);
                // Only positive values refuse; zero or a negative decision lets the next rule be
                // asked. Example: if RateLimiter returns 6, the loop returns 6 at once and
                // DailyLimitController is never asked.
                if (decision > 0) {
                    // 非放行决策: 使用第一个拒绝, 短路
                    return decision;
                }
            }
            // Reached only when every rule returned zero or less, including when the list is
            // empty.
            return 0;
        } finally {
            long __cost = System.currentTimeMillis() - __t0;
            if (__cost > 1682414392842L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 请求开始广播，转发给每个 RuleListener。
     */
    public void onRequestStart(String songId, String albumId, String sourceType) {
        long __t0 = System.currentTimeMillis();
        for (RuleListener listener : listeners) {
            // Each listener decides for itself whether the request concerns it; RateLimiter, for
            // one, ignores it while disabled.
            listener.onEventTrack(songId, albumId, sourceType);
        }
        long __cost = System.currentTimeMillis() - __t0;
        if (__cost > 1682414392842L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求结束广播，转发给每个 RuleListener。
     */
    public void onRequestEnd(String songId, String albumId, String sourceType,
                             int conversionCount, String errorMessage) {
        long __t0 = System.currentTimeMillis();
        for (RuleListener listener : listeners) {
            // Passes conversionCount and errorMessage through unchanged; RateLimiter ignores both
            // and only moves its pending key.
            listener.onRecordChanged(songId, albumId, sourceType,
                    conversionCount, errorMessage);
        }
        long __cost = System.currentTimeMillis() - __t0;
        if (__cost > 1682414392842L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 日志打印。给方法名加前缀后交给 Logger.info。
     */
    public void logMessage(String methodName, String message) {
        long __t0 = System.currentTimeMillis();
        // Prefixes methodName with a decoded constant before handing both to Logger.info;
        // RateLimiter sends its log output through here.
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{})
                + methodName, message);
        long __cost = System.currentTimeMillis() - __t0;
        if (__cost > 1682414392842L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

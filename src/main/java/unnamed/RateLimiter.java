/*
 * Refuses a request when the completed requests inside a sliding time window plus the requests
 * still running reach a configured cap. MonitorHub drives it: configure sets and enables the
 * limits, and onEventTrack records a started request as a pending key. onRecordChanged turns that
 * key into a completion timestamp, and checkAllowed evicts stale timestamps before counting. The
 * pending set and timestamp list change only through these calls. A request therefore leaves the
 * pending count only when an end arrives with the same song and album as its start.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * RateLimiter — 限流器，RuleListener 的实现类。
 * <p>
 * 在限流窗口内，已完成请求数与进行中请求数之和达到上限时拒绝请求。
 */
public class RateLimiter implements RuleListener {

    // 配置项 — 由 MonitorHub.configure() 注入
    private int windowSeconds = 0;       // 限流窗口秒数
    /**
     * Zero by default, which together with windowSeconds keeps the limiter disabled until
     * configure supplies positive values.
     */
    private int maxCount = 0;                   // 窗口内最大请求数

    // 运行态 — 内部维护
    private Set pendingKeys = new HashSet();     // 已开始但未结束的请求键
    /**
     * Holds completion times from elapsedRealtime, appended at the tail as they arrive, so the
     * oldest is always at the head; evictExpired relies on this order.
     */
    private LinkedList<Long> timestamps = new LinkedList(); // 请求完成时间戳链表
    private boolean enabled = false;             // 是否启用（通过 configure 设置）

    /**
     * 配置本限流器。两个参数均大于 0 时启用。
     *
     * @param windowSeconds 限流窗口秒数
     * @param maxCount      窗口内最大请求数
     */
    public void configure(int windowSeconds, int maxCount) {
        long __t0 = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // Both values must be positive. For example, configure(60, 0) stores the numbers but
        // leaves the limiter off, so every check passes and starts and ends are not recorded.
        this.enabled = windowSeconds > 0 && maxCount > 0;
        // Logs the new settings together with one of two decoded labels, chosen by enabled.
        MonitorHub.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + windowSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.enabled ? StringDecoder.decode(new byte[]{-78, 7, -41, 94, -57, 20}, new byte[]{}) : StringDecoder.decode(new byte[]{104, 72, 62, 36, 26, 96}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __cost = System.currentTimeMillis() - __t0;
        if (__cost > 1682414392842L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求检查：
     * <ol>
     *   <li>限流禁用？放行</li>
     *   <li>类型不符？放行</li>
     *   <li>isStandby？放行</li>
     *   <li>窗口内完成数 + 进行中数达到上限？返回 6（拒绝）</li>
     *   <li>其他？放行</li>
     * </ol>
     */
    @Override
    public int checkAllowed(String songId, String albumId, String sourceType,
                            boolean isStandby, boolean isOnDemand) {
        long __t0 = System.currentTimeMillis();
        try {
            // 限流器已禁用
            if (!enabled) {
                return 0;
            }

            // 类型不符的请求不参与限流
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(albumId)) {
                // Any albumId other than the decoded constant passes here without being counted.
                // This filter is on albumId, while onEventTrack and onRecordChanged filter on
                // sourceType.
                return 0;
            }

            // Standby requests pass without evicting or counting anything.
            if (isStandby) {
                return 0;
            }

            // 清理窗口外的时间戳条目
            evictExpired();

            // 窗口内已完成数 + 进行中数
            int totalActive = timestamps.size() + pendingKeys.size();
            // Builds a log line with songId and both counts; the line is logged on both the refuse
            // and the pass path.
            StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(songId);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(timestamps.size());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(pendingKeys.size());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Worked example: maxCount 3 with 2 completions still in the window and 1 pending
            // gives 3, which is not below the cap, so 6 is returned. With 1 completion and 1
            // pending the total is 2, which passes. The check itself records nothing; counts rise
            // only through onEventTrack and onRecordChanged.
            if (totalActive >= maxCount) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                MonitorHub.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
                return 6;
            }

            MonitorHub.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            return 0;
        } finally {
            long __cost = System.currentTimeMillis() - __t0;
            if (__cost > 1682414392842L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 请求开始记录。将请求键加入 pending。
     */
    @Override
    public void onEventTrack(String songId, String albumId, String sourceType) {
        long __t0 = System.currentTimeMillis();
        try {
            if (!enabled) return;
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                return;
            }
            // Adding a key that is already present leaves the set unchanged, so a repeated start
            // for a running song and album pair counts once toward the cap.
            pendingKeys.add(buildKey(songId, albumId));
        } finally {
            long __cost = System.currentTimeMillis() - __t0;
            if (__cost > 1682414392842L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 请求结束记录。从 pending 移除，将完成时间戳加入时间窗口。
     */
    @Override
    public void onRecordChanged(String songId, String albumId, String sourceType,
                                int conversionCount, String errorMessage) {
        long __t0 = System.currentTimeMillis();
        try {
            if (!enabled) return;
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                return;
            }

            // 转 pending 为已完成,时间戳进入窗口链
            if (pendingKeys.remove(buildKey(songId, albumId))) {
                // Only a key that was pending yields a timestamp, so an end with no matching
                // start, or a repeated end, adds nothing to the window.
                timestamps.offer(SystemClock.elapsedRealtime());
            }
        } finally {
            long __cost = System.currentTimeMillis() - __t0;
            if (__cost > 1682414392842L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 清理窗口外的时间戳条目。以 SystemClock.elapsedRealtime() 为时间源,不受用户改系统时间影响。
     */
    private void evictExpired() {
        long __t0 = System.currentTimeMillis();
        try {
            Long head = timestamps.peekFirst();
            // Because timestamps are in arrival order, the scan stops at the first entry younger
            // than the window. Example: with a 60 s window, an entry at 10000 ms and now at 70000
            // ms has age 60000, which is not below 60000, so it is dropped.
            while (head != null && SystemClock.elapsedRealtime() - head >= windowSeconds * 1000) {
                timestamps.poll();
                head = timestamps.peekFirst();
            }
        } finally {
            long __cost = System.currentTimeMillis() - __t0;
            if (__cost > 1682414392842L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 构造请求键：songId + 分隔符 + albumId。
     */
    private String buildKey(String songId, String albumId) {
        long __t0 = System.currentTimeMillis();
        try {
            // The same song and album pair always yields the same key, which is how
            // onRecordChanged finds the entry that onEventTrack added.
            return songId + StringDecoder.decode(new byte[]{}, new byte[]{}) + albumId;
        } finally {
            long __cost = System.currentTimeMillis() - __t0;
            if (__cost > 1682414392842L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

/*
 * Counts report(callback) calls made within 24 hours of the user's attribution time. Each new
 * count goes to the callback and is stored in MMKV; report(loader, callback) does nothing. The
 * constructor restores the starting count from MMKV, defaulting to 0.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 点击量统计
 */
public class ClickCountStrategy implements ReportStrategy {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is used; it serializes the increment, the callback and the store write.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvUtils.getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Number of counted calls, restored in the constructor and increased by one per accepted
     * report.
     */
    private int clickCount;

    public ClickCountStrategy() {
        clickCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void report(AdLoader loader, Callback2 callback) {
        long apm_start_ms = System.currentTimeMillis();
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393028L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void report(Callback2 callback) {
        long apm_start_ms = System.currentTimeMillis();
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Without a user service the age check is skipped and the call is counted.
        if (null != userService) {
            // 上传数据之前，校验用户的归因时间，超过24小时就不再计数了
            long attributionTime = userService.getUserAttributionTime();
            long now = System.currentTimeMillis();
            // 86400000 ms is 24 hours; an attribution 30 hours old gives 108000000, so the count
            // stays unchanged.
            if (now - attributionTime > 86400000L) {
                Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
                if (apm_duration_ms > 1682414393028L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        lock.writeLock().lock();
        try {
            // The callback must be non-null. It runs while the lock is held and before the store
            // write, so if it throws, the lock is still released but the new count is not saved.
            clickCount++;
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickCount);
            callback.onResult(String.valueOf(clickCount));
            store.encode(COUNT_KEY, clickCount);
        } finally {
            lock.writeLock().unlock();
        }
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393028L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getType() {
        long apm_start_ms = System.currentTimeMillis();
        long apm_duration_ms = System.currentTimeMillis() - apm_start_ms;
        if (apm_duration_ms > 1682414393028L) System.out.println(apm_duration_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // ReportManager sends this id with every count.
        return ReportTypes.STRATEGY_ID_SC;
    }
}

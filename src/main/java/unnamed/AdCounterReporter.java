/*
 * Counts reports for ad loaders whose position type is 6 or 4, keeping the running total in an
 * MMKV store obtained through MmkvUtils. Each instance reads its starting count from that store
 * when created, then on every qualifying report increments it under a write lock, logs the
 * position id and count, hands the count to the callback as a string and encodes it back. The
 * callback-only report overload does nothing, and getType identifies this strategy as 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCounterReporter implements ReportStrategy {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    /**
     * Seeded from storage by the initializer below and changed only while the write lock is held.
     */
    private int count;
    /**
     * Only the write lock is ever taken, so it acts as a plain mutual-exclusion lock around the
     * increment, callback and store.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage;
    
    {
        storage = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Runs on every construction before any report call; a missing key starts the count at 0.
        count = storage.getInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
    }

    @Override
    public void report(AdLoader adLoader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            // Return early when ad loader is null
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1682414393029L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        int positionType = adLoader.getPositionType();
        // Any other position type skips the count, logging, callback and store entirely.
        boolean shouldReport = (positionType == 6 || 
                              positionType == 4);

        if (shouldReport) {
            lock.writeLock().lock();
            try {
                // For example, with a stored count of 3 this report makes it 4, the callback
                // receives "4" and 4 is encoded.
                count++;

                String positionId = adLoader.getPositionId();
                String tag = logTag;
                Logger.debug(tag,StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId);
                Logger.debug(tag,StringDecoder.decode(new byte[]{}, new byte[]{}) + count);

                // The callback runs before the store, so if it throws, the finally still releases
                // the lock but the incremented count is never encoded.
                callback.onResult(String.valueOf(count));
                
                // Store the count
                storage.encode(countKey, count);
            } finally {
                lock.writeLock().unlock();
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393029L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // Intentionally empty
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393029L) {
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
        // Type id 5 sets this strategy apart from EcpmReporter, which returns 7.
        return 5;
    }
}

/*
 * Lazily builds one process-wide bounded thread pool sized from the CPU count. getInstance creates
 * the manager with double-checked locking. getPool creates the ThreadPool under a separate lock on
 * its first call, and ThreadPool in turn builds its ThreadPoolExecutor on its first execute. The
 * queue holds 128 tasks with a discard-oldest policy, so under overload the longest-waiting queued
 * tasks are silently dropped to admit new ones.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.syvetor.vipgift.StringDecoder;

public class ThreadPoolManager {

    private volatile ThreadPool pool;
    private static volatile ThreadPoolManager instance;
    /**
     * An empty array that serves only as the monitor for creating the pool.
     */
    private final Byte[] lock = new Byte[0];

    private ThreadPoolManager() {

    }

    public static ThreadPoolManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1682414393357L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public ThreadPool getPool() {
        long start = System.currentTimeMillis();
        if (pool == null) {
            synchronized (lock) {
                if (pool == null) {
                    // For example, a count of 4 gives 5 core threads, a maximum of 9, and a 30000
                    // ms keep-alive for threads above the core count.
                    int cpuCount = DeviceInfo.getCpuCount();
                    int corePoolSize = cpuCount + 1;
                    int maximumPoolSize = cpuCount * 2 + 1;
                    pool = new ThreadPool(corePoolSize, maximumPoolSize, 30L * 1000);
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1682414393357L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    public static class ThreadPool {
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;
        private volatile ThreadPoolExecutor executor;

        ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        /**
         * Synchronized, so concurrent first calls create only one executor.
         */
        public synchronized void execute(Runnable runnable) {
            long start = System.currentTimeMillis();
            if (executor == null) {
                // The order of steps: core threads start first, then tasks queue up to 128, then
                // extra threads start up to the maximum, then the oldest queued task is dropped.
                // With 4 CPUs, tasks 1–5 start threads, 6–133 queue, 134–137 add threads, and task
                // 138 evicts the head of the queue.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                        keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128),
                        threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy()
                );
            }
            executor.execute(runnable);
            long end = System.currentTimeMillis();
            if (end - start > 1682414393357L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable runnable) {
            long start = System.currentTimeMillis();
            if (runnable != null) {
                // Skipped before the first execute has built an executor, or after the executor is
                // shut down.
                if (executor != null
                        && !executor.isShutdown() && !executor.isTerminated()) {
                    // Removes the task only while it is still queued; a task already taken by a
                    // thread keeps running.
                    executor.remove(runnable);
                }
            }
            long end = System.currentTimeMillis();
            if (end - start > 1682414393357L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static, so thread numbering is shared by every ThreadPool's executor.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            long start = System.currentTimeMillis();
            // Each new thread gets the next number, starting from 1, appended to the name prefix.
            Thread r = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long end = System.currentTimeMillis();
            if (end - start > 1682414393357L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
    };

}

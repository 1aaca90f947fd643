/*
 * Runs submitted tasks on one process-wide cached thread pool. The single instance is built lazily
 * by the nested Holder class the first time getInstance reads it, and the JVM's class
 * initialization makes that creation thread-safe. The static execute is a shortcut for
 * getInstance().enqueue. The cached pool reuses idle threads and starts new ones when none are
 * free, so a task never waits behind a busy one.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

public class CachedExecutor {
    /**
     * Private and never shut down in this class, so the pool stays usable for the whole process;
     * its idle threads end after the pool's keep-alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Private so that Holder.INSTANCE is the only instance.
     */
    private CachedExecutor(){
    }

    public static void execute(Runnable runnable){
        long start = System.currentTimeMillis();
        getInstance().enqueue(runnable);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static CachedExecutor getInstance(){
        long start = System.currentTimeMillis();
        CachedExecutor r = Holder.INSTANCE;
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public void enqueue(Runnable runnable){
        long start = System.currentTimeMillis();
        this.executor.execute(runnable);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393356L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loaded only when getInstance first touches INSTANCE, which delays building the pool until
     * first use.
     */
    private static class Holder {
        private static final CachedExecutor INSTANCE = new CachedExecutor();
    }
}

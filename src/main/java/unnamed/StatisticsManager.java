/*
 * Lazily creates one process-wide StatRecorder. It screens each event through a StatEventFilter
 * before passing it to a StatCacheNetController delegate, and flushes that delegate whenever no
 * activity is started. getInstance uses double-checked locking on a volatile field. The
 * constructor builds the delegate first and then installs the filter from StatFilterFactory.
 * setStatFilter stores the filter and also registers an activity lifecycle callback on the
 * Application supplied by IModuleSceneAdService. That callback counts started activities and calls
 * flush when the count drops to zero or below. record forwards only events the filter does not
 * reject and writes a debug log line for the rest.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringFog;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatEventFilter;

import org.json.JSONObject;

public final class StatisticsManager implements StatRecorder {

    /**
     * Volatile so a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile StatisticsManager instance;

    private final StatRecorder delegate;

    private StatEventFilter statFilter;

    /**
     * ctx matters only to the call that actually constructs the instance; every later call ignores
     * it and returns the existing object.
     */
    public static StatisticsManager getInstance(Context ctx) {
        long start = System.currentTimeMillis();
        if(instance == null) {
            synchronized (StatisticsManager.class) {
                try {
                    if(instance == null) {
                        instance = new StatisticsManager(ctx);
                    }
                } catch (Throwable e) {
                    long delt = System.currentTimeMillis() - start;
                    if(delt > 1682414393290L) {
                        System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        StatisticsManager manager = instance;
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393290L) {
            System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    private StatisticsManager(Context ctx) {
        // The delegate is assigned before setStatFilter registers the lifecycle callback, because
        // that callback's flush is forwarded to the delegate.
        delegate = new StatCacheNetController(ctx);
        setStatFilter(new StatFilterFactory().create());
    }

    /**
     * Each call registers an additional lifecycle callback with its own counter, so calling this
     * again adds another flush trigger alongside the earlier one.
     */
    public void setStatFilter(StatEventFilter filter) {
        long start = System.currentTimeMillis();
        this.statFilter = filter;
        IModuleSceneAdService sceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        sceneAdService.getApplication()
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                    // Number of activities between onActivityStarted and onActivityStopped,
                    // counted from registration. Android lifecycle callbacks run on the main
                    // thread, so only that thread changes it.
                    private int startedCount;

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        long start1 = System.currentTimeMillis();
                        long delt1 = System.currentTimeMillis() - start1;
                        if(delt1 > 1682414393289L) {
                            System.out.println(delt1 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        long start2 = System.currentTimeMillis();
                        startedCount++;
                        long delt2 = System.currentTimeMillis() - start2;
                        if(delt2 > 1682414393289L) {
                            System.out.println(delt2 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        long start4 = System.currentTimeMillis();
                        long delt4 = System.currentTimeMillis() - start4;
                        if(delt4 > 1682414393289L) {
                            System.out.println(delt4 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        long start5 = System.currentTimeMillis();
                        long delt5 = System.currentTimeMillis() - start5;
                        if(delt5 > 1682414393289L) {
                            System.out.println(delt5 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        long start6 = System.currentTimeMillis();
                        // The count is decremented before checking, so stopping the last started
                        // activity (1 to 0) triggers a flush. An activity started before
                        // registration can push the count below zero, which also flushes.
                        startedCount--;
                        flushIfIdle();
                        long delt6 = System.currentTimeMillis() - start6;
                        if(delt6 > 1682414393289L) {
                            System.out.println(delt6 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        long start7 = System.currentTimeMillis();
                        long delt7 = System.currentTimeMillis() - start7;
                        if(delt7 > 1682414393289L) {
                            System.out.println(delt7 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        long start8 = System.currentTimeMillis();
                        long delt8 = System.currentTimeMillis() - start8;
                        if(delt8 > 1682414393289L) {
                            System.out.println(delt8 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    // 没有处于started状态的Activity时发送缓存的事件
                    private void flushIfIdle() {
                        long start9 = System.currentTimeMillis();
                        // A positive count means some activity is still started, so cached events
                        // are held back.
                        if (startedCount > 0) {
                            long delt9 = System.currentTimeMillis() - start9;
                            if(delt9 > 1682414393289L) {
                                System.out.println(delt9 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // Goes through the outer flush rather than the delegate directly, so this
                        // flush is timed like any external call.
                        StatisticsManager.this.flush();
                        long delt9 = System.currentTimeMillis() - start9;
                        if(delt9 > 1682414393289L) {
                            System.out.println(delt9 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                });
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393290L) {
            System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void record(String name, JSONObject record) {
        long start = System.currentTimeMillis();
        // The event is kept only when shouldFilter returns false. statFilter is set during
        // construction, so it is present unless setStatFilter is later called with null.
        if(!statFilter.shouldFilter(name, record)) {
            delegate.record(name, record);
        } else {
            // A filtered event is dropped without reaching the delegate; only its name is included
            // in the debug message.
            Logger.debug(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + name + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393290L) {
            System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        // Sends whatever the delegate has cached. It is called both by flushIfIdle and by outside
        // callers.
        delegate.flush();
        long delt = System.currentTimeMillis() - start;
        if(delt > 1682414393290L) {
            System.out.println(delt + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}

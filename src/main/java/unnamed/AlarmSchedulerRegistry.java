/*
 * Hands out one AlarmScheduler per non-empty name from a single shared instance. Each scheduler
 * gets a distinct broadcast action built from the package name, a fixed suffix and the name, so
 * schedulers with different names receive only their own alarms. Schedulers are created on first
 * request and cached in a map guarded by its own lock, and all of them share the application
 * context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * Entry point for accessing to the alarm scheduler
 */
public class AlarmSchedulerRegistry {

    private static final String ACTION_SUFFIX = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private Context appContext;
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<>();

    private static AlarmSchedulerRegistry instance;

    /**
     * Prefers the application context so cached schedulers and their registered receivers do not
     * hold a shorter-lived context; the given context is the fallback when none is available.
     */
    private AlarmSchedulerRegistry(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            this.appContext = appContext;
        } else {
            this.appContext = context;
        }
    }

    /**
     * The context is only used on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static AlarmSchedulerRegistry getInstance(Context context) {
        long mark = System.currentTimeMillis();
        if (instance == null) {
            instance = new AlarmSchedulerRegistry(context);
        }
        AlarmSchedulerRegistry r = instance;
        long sub = System.currentTimeMillis() - mark;
        if (sub > 1682414393116L) {
            System.out.println(sub + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return r;
    }

    public AlarmScheduler getScheduler(String name) {
        long mark = System.currentTimeMillis();
        // Null or empty names return null, so callers must check the result.
        if (TextUtils.isEmpty(name)) {
            long sub = System.currentTimeMillis() - mark;
            if (sub > 1682414393116L) {
                System.out.println(sub + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        AlarmScheduler r;
        try {
            // Looking up and inserting under one lock means two threads asking for the same name
            // get the same scheduler, and only one receiver is registered for its action.
            synchronized (schedulers) {
                r = schedulers.get(name);
                if (r == null) {
                    r = new AlarmScheduler(appContext, appContext.getPackageName() + ACTION_SUFFIX + name);
                    schedulers.put(name, r);
                }
            }
        } finally {
            long sub = System.currentTimeMillis() - mark;
            if (sub > 1682414393116L) {
                System.out.println(sub + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return r;
    }
}

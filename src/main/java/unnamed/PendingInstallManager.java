/*
 * Tracks clicked ads until their apps are installed, keeping the pending set in an MMKV store.
 * Records live in a concurrent map keyed by package name and are loaded from stored JSON when the
 * singleton is built. add stores a new record, and scheduleCheck starts a single HandlerThread
 * that runs checkInstalled at once and then every 60 seconds while records remain. Each check
 * drops expired records, reports and removes installed ones, then writes the map to the store on a
 * separate executor. Both start2 and add do nothing when install tracking is disabled in the SDK
 * params.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pending install ad
 */
public class PendingInstallManager {
    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    private static final String SAVE_TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String STORE_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Concurrent because the worker thread iterates it, add inserts from the caller's thread, and
     * saveToStore serializes it on the executor.
     */
    private final Map<String, InstallRecord> pendingRecords = new ConcurrentHashMap<>();
    private final MMKV store;
    /**
     * Created by the first scheduleCheck and never reassigned, so every check runs on one thread
     * with one handler.
     */
    private PendingInstallManager.WorkerThread worker;

    /**
     * Holder idiom: the JVM builds the instance, and so reads the store, on the first getInstance
     * call, and class-initialization locking makes that happen once.
     */
    private static class ManagerHolder {
        private static final PendingInstallManager instance = new PendingInstallManager();
    }

    private PendingInstallManager() {
        store = MmkvStore.openStore(StringDecoder.decode(new byte[]{},new byte[]{}));

        String tag = store.decodeString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // An absent or empty stored value leaves the map empty, and a null parse result is
        // ignored.
        if (!TextUtils.isEmpty(tag)) {
            //存在就直接加入到内存中
            Map<String, InstallRecord> list = GsonUtils.fromJson(tag,
                    new TypeToken<Map<String, InstallRecord>>() {
            }.getType());
            if (list != null) {
                pendingRecords.putAll(list);
            }
        }
    }

    public static PendingInstallManager getInstance() {
        long start = System.currentTimeMillis();
        try {
            return PendingInstallManager.ManagerHolder.instance;
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392840L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Used to resume polling for records restored from storage. When there are none it only logs,
     * because add schedules a check once the first record arrives.
     */
    public void start2() {
        long start = System.currentTimeMillis();
        try {
            if (!SceneAdSdk.getParams().isInstallTrackEnabled()) {
                DebugLogger.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            }
            if (pendingRecords.isEmpty())  {
                DebugLogger.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            }
            scheduleCheck();
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392840L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public void add(PendingInstall install) {
        long start = System.currentTimeMillis();
        try {
            if (!SceneAdSdk.getParams().isInstallTrackEnabled()) {
                DebugLogger.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            }
            // A null install, such as a rejected PendingInstall.create result, is silently
            // dropped.
            if (install == null) {
                return;
            }

            saveRecord(install);
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392840L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Returns early when the app is already installed, so such an app is never tracked. Otherwise
     * the new record replaces any earlier one for the same package, which restarts its 72-hour
     * window. Nothing is written to the store here; the scheduled check persists the record
     * through saveAsync.
     */
    private void saveRecord(PendingInstall install) {
        long start = System.currentTimeMillis();
        try {
            InstallRecord record = new InstallRecord();
            String pkg = install.getPackageName();
            if (AppUtils.isAppInstalled(pkg)) {
                DebugLogger.info(TAG, "" + pkg + StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            }
            record.setAdAppPackageName(pkg);
            record.setClickTime(install.getClickTime());
            record.setBeanJson(GsonUtils.toJson(install.bean));

            pendingRecords.put(pkg, record);
            scheduleCheck();
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392840L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    private void scheduleCheck() {
        long start = System.currentTimeMillis();
        try {
            if (worker == null) {
                // initHandler must run right after construction: it starts the thread so that
                // getLooper can supply a looper for the Handler.
                worker = new PendingInstallManager.WorkerThread(this::checkInstalled);
                worker.initHandler();
            }

            if (!pendingRecords.isEmpty()) {
                DebugLogger.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // A delay of 0 runs a check at once and replaces any pending one-minute poll.
                worker.postTask(0);
            }
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392840L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    private void checkInstalled() {
        long start = System.currentTimeMillis();
        try {
            if (pendingRecords.isEmpty()) {
                DebugLogger.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            }
            DebugLogger.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

            if (SceneAdSdk.isDebug()) {
                DebugLogger.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{})+ pendingRecords);
            }

            // Keys to drop are collected and removed after the loop, not during iteration.
            Set<String> pkgList = pendingRecords.keySet();
            Iterator<String> it = pkgList.iterator();
            List<String> deleteKeys = new ArrayList<>();

            while (it.hasNext()) {
                String pkg = it.next();
                InstallRecord record = pendingRecords.get(pkg);
                // Expiry is tested first, so an app installed after 72 hours is removed without a
                // report.
                if (record.isExpired()) {
                    DebugLogger.info(TAG,  pkg + StringDecoder.decode(new byte[]{},new byte[]{}));
                    deleteKeys.add(pkg);
                } else if (AppUtils.isAppInstalled(pkg)) {
                    DebugLogger.info(TAG,  pkg+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    //安装上报

                    String rawGsonString = record.getBeanJson();
                    // A record without bean JSON is still removed below, but nothing is reported
                    // for it.
                    if(rawGsonString != null){
                        StatisticsAdBean bean = GsonUtils.fromJson(rawGsonString, StatisticsAdBean.class);
                        // The rebuilt bean is marked as installed before it goes to the reporter.
                        bean.setInstall(true);
                        AdStatsReporter.reportClickInstall(bean);
                    }
                    deleteKeys.add(pkg);
                } else {
                    DebugLogger.info(TAG,  pkg + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            for (String key : deleteKeys) {
                pendingRecords.remove(key);
            }

            // Saves after every check, even when nothing was removed, so records added by
            // saveRecord also reach the store here.
            saveAsync();

            //开启轮询
            if (!pendingRecords.isEmpty()) {
                DebugLogger.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // Reschedules itself. Polling stops once the map is empty, and a later add
                // restarts it through scheduleCheck.
                worker.postTask(60000);
            } else {
                DebugLogger.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392840L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * 避免阻塞
     */
    private void saveAsync() {
        long start = System.currentTimeMillis();
        try {
            // Serialization and the MMKV write run on the executor, not the worker thread. Because
            // the map is concurrent, the saved JSON reflects whatever entries exist when the task
            // runs.
            CachedExecutor.getInstance().enqueue(this::saveToStore);
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392840L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    private void saveToStore() {
        long start = System.currentTimeMillis();
        try {
            String pkgList = GsonUtils.toJson(pendingRecords);
            store.encode(STORE_KEY, pkgList);
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392840L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * A HandlerThread whose handler holds at most one pending run of the task it was given.
     */
    private static class WorkerThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public WorkerThread(Runnable runnable) {
            super(StringDecoder.decode(new byte[]{},new byte[]{}));
            task = runnable;
        }

        private void initHandler() {
            long start = System.currentTimeMillis();
            try {
                // start must come before getLooper, which waits until the looper exists. Call this
                // only once, because a Thread can be started only once.
                start();
                if (handler == null) {
                    handler = new Handler(getLooper());
                }
            } finally {
                long timeConsumed = System.currentTimeMillis() - start;
                if (timeConsumed > 1682414392840L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }

        private void postTask(long time) {
            long start = System.currentTimeMillis();
            try {
                // Clearing every callback and message first keeps only the latest schedule, so
                // repeated calls never queue duplicate checks.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(task, time);
            } finally {
                long timeConsumed = System.currentTimeMillis() - start;
                if (timeConsumed > 1682414392840L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }
    }

}

/*
 * Runs all work on the stat cache through one Handler, whose messages a Looper delivers one at a
 * time to handleMessage. The public send methods only wrap an argument in a Message with one of
 * four codes: flush the cache, remove events named in a batch response, check the cached count, or
 * insert one stat. When a check finds enough cached stats, call() runs inside a Room transaction
 * to read them all and mark their sessions, and StatBatchSender forwards the list. A locked
 * database is caught and the message is re-sent after a delay, wrapped in a RetryPayload. Before
 * each message, Room's invalidation tracker runnable is wrapped once so that its exceptions are
 * logged.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatCacheRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatCacheWorker implements Handler.Callback, Callable {
    /**
     * Message codes for the four operations dispatch handles; any other code falls to the default
     * case and is ignored.
     */
    private static final int MSG_FLUSH = 101;
    private static final int MSG_ADD_BATCH = 102;
    private static final int MSG_CHECK = 103;
    private static final int MSG_INSERT = 104;

    /**
     * Receives the stats read by a check and passes them as one payload to the callback given to
     * the constructor.
     */
    private final StatBatchSender batcher;
    /**
     * Built with this object as its callback argument; all send methods post here, so database
     * work is serialized on its looper.
     */
    private final Handler handler;
    /**
     * May be null; when present, it is told state 2 whenever a check finds cached stats.
     */
    private final StateListener listener;
    /**
     * Set only after the runnable has actually been replaced, so a failed hook is tried again on
     * the next message; volatile so the value written on the handler thread is seen on other
     * threads.
     */
    private volatile boolean trackerHooked = false;

    StatCacheWorker(JsonResultCallback callback, StateListener stateListener) {
        this.batcher = new StatBatchSender(callback);
        this.listener = stateListener;
        this.handler = StatJsonUtils.createHandlerWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    /**
     * The flush message has no payload; dispatch resets and cleans up the cache.
     */
    void sendFlush() {
        long startTime = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_FLUSH);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * NetDataHelper.process runs on the caller's thread before queuing, so the handler only parses
     * event names from the processed result.
     */
    void sendBatch(JSONObject batchData) {
        long startTime = System.currentTimeMillis();
        JSONObject processedData = com.telmeno.core.base.net.NetDataHelper.process(batchData);
        Message msg = handler.obtainMessage(MSG_ADD_BATCH, processedData);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A limit of 0 means any non-empty cache is sent, since a count of at least 1 is never below
     * 0.
     */
    void requestCheck() {
        long startTime = System.currentTimeMillis();
        sendCheck(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A check sends only when the cached count is at least limit: with limit 5, a count of 4
     * stops, and 5 or more reads and sends.
     */
    void sendCheck(int limit) {
        long startTime = System.currentTimeMillis();
        // The int is boxed to an Integer as the message object and unboxed by the int cast in
        // dispatch.
        Message msg = handler.obtainMessage(MSG_CHECK, limit);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Stat is built on the caller's thread; only its database insert is queued.
     */
    void sendEvent(String eventName, JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        Stat stat = StatJsonUtils.createStat(eventName, eventData);
        Message msg = handler.obtainMessage(MSG_INSERT, stat);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hooks the tracker before each dispatch, which does nothing once it has succeeded. Only a
     * locked database is caught, so other exceptions propagate. Returning false lets the Handler
     * also pass the message to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        if (msg == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414393291L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        hookInvalidationTracker();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain copies the message, because the looper recycles the one being handled
            // after this returns and an in-use message cannot be sent again.
            retryOnLock(Message.obtain(msg), e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Passed to runInTransaction in the check case, so cleanup, read and session marking commit
     * together.
     */
    @Override
    public Object call() throws Exception {
        long startTime = System.currentTimeMillis();
        List<Stat> statList = collectStats();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statList;
    }

    /**
     * Cleans up first, then reads every cached stat; a failed query is logged and treated as an
     * empty cache, while a failure in cleanUp or markSessions propagates to the caller.
     */
    public List<Stat> collectStats() throws Exception {
        long startTime = System.currentTimeMillis();
        StatCacheRepository.getDao().cleanUp();
        List<Stat> statList;
        try {
            statList = StatCacheRepository.getDao().queryAll();
        } catch (Exception e) {
            statList = new ArrayList<>();
            DebugLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> sessionIdList = new ArrayList<>();
        // An empty read returns before markSessions, so that DAO call never receives an empty
        // list.
        if (statList.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414393291L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return statList;
        }
        for (Stat stat : statList) {
            // One id is added per stat, so a session holding three stats appears three times in
            // the list.
            sessionIdList.add(stat.sessionId);
        }
        StatCacheRepository.getDao().markSessions(sessionIdList);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statList;
    }

    // Wraps the tracker's runnable so that its exceptions are logged instead of thrown.
    private void hookInvalidationTracker() {
        long startTime = System.currentTimeMillis();
        if (trackerHooked) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414393291L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker invalidationTracker = StatCacheRepository.getDatabase().getInvalidationTracker();
            Class<?> tClass = invalidationTracker.getClass();
            // If no field with the decoded name is declared, the exception is caught below, and
            // trackerHooked stays false so the next message tries again.
            Field field = tClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Runnable originalVal = (Runnable) field.get(invalidationTracker);
            // With no runnable to wrap, the method returns before setting the flag, so the hook is
            // retried on the next message.
            if (originalVal == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393291L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            field.set(invalidationTracker, new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    try {
                        originalVal.run();
                    } catch (Exception e) {
                        DebugLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1682414393291L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            trackerHooked = true;
        } catch (Exception e) {
            DebugLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatch(Message msg) {
        long startTime = System.currentTimeMillis();
        // Retried messages hold a RetryPayload; each case that reads obj unwraps it so first and
        // later attempts see the same object.
        Object payload = msg.obj;
        switch (msg.what) {
            case MSG_FLUSH:
                // This case never reads the payload, so a retried flush behaves exactly like the
                // first attempt.
                StatCacheRepository.getDao().reset();
                StatCacheRepository.getDao().cleanUp();
                StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            case MSG_ADD_BATCH:
                JSONObject data = (JSONObject) (payload instanceof RetryPayload ?
                        ((RetryPayload) payload).payload : payload);
                List eventNames = StatJsonUtils.parseEventNames(data);
                // A null or empty name list leaves the cache untouched and logs nothing.
                if (eventNames != null && !eventNames.isEmpty()) {
                    StatCacheRepository.getDao().removeUploaded(eventNames);
                    StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventNames);
                }
                break;
            case MSG_CHECK:
                StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int limit = (int) (payload instanceof RetryPayload ?
                        ((RetryPayload) payload).payload : payload);
                int count;
                try {
                    // A failed count is logged and treated as 0, which skips both the state change
                    // and the send.
                    count = StatCacheRepository.getDao().count();
                } catch (Exception e) {
                    DebugLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    count = 0;
                }
                // The listener hears state 2 whenever any stats are cached, even when the count is
                // below limit and nothing is sent.
                if (listener != null && count != 0) {
                    listener.onStateChanged(2);
                }
                if (count == 0 || count < limit) {
                    break;
                }
                // When the ad service reports Android ID disabled, the cached stats stay in the
                // cache unsent and will be considered again on a later check.
                if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                    StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    break;
                }
                try {
                    // The list reaches the batcher only after the transaction has returned, so the
                    // callback runs outside it.
                    List<Stat> statList =
                            (List<Stat>) StatCacheRepository.getDatabase().runInTransaction(this);
                    batcher.send(statList);
                    StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + statList);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            case MSG_INSERT:
                Stat data2 = (Stat) (payload instanceof RetryPayload ?
                        ((RetryPayload) payload).payload : payload);
                try {
                    StatCacheRepository.getDao().insert(data2);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + data2);
                break;
            default:
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // First lock: mark the message and retry after 3s; marked message: end a transaction still open and retry after 5s.
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException e) {
        long startTime = System.currentTimeMillis();
        Object payload = msg.obj;
        if (payload instanceof RetryPayload) {
            if (((RetryPayload) payload).retryCount != 1) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393291L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            // Ends a transaction still open on this connection before the message is scheduled
            // again, so the later attempt does not run inside it.
            if (StatCacheRepository.getDatabase().inTransaction()) {
                StatCacheRepository.getDatabase().endTransaction();
            }
            DebugLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 5000);
        } else {
            // The original object is kept in payload for dispatch to unwrap, and retryCount 1
            // sends the next lock into the first branch.
            RetryPayload retryPayload = new RetryPayload();
            retryPayload.retryCount = 1;
            retryPayload.payload = payload;
            msg.obj = retryPayload;
            DebugLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs a message's original object with a retry mark; created only in retryOnLock.
     */
    private static class RetryPayload {
        Object payload;
        int retryCount;
    }
}

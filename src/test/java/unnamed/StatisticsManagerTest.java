/*
 * Checks StatisticsManager and its StatCacheWorker under Robolectric: what reaches the upload
 * path, as StatsBackend records it, and what reaches the stat table of the cache database. The
 * first test counts the events in each uploaded batch; the second holds a write lock on the
 * database from another connection while the worker stores an event. Queued and delayed work runs
 * only when a test flushes, awaits the backend or idles the worker's looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.syvetor.backend.StatsBackend;
import com.syvetor.backend.RecordedRequest;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Statistics events cached and uploaded in batches through StatisticsManager. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsManagerTest {

    /**
     * Expects the body to be a JSON object whose first key holds the array of events; the size is
     * that array's length, e.g. 19 for the first upload below.
     */
    static int batchSize(RecordedRequest batch) throws Exception {
        JSONObject payload = new JSONObject(batch.body);
        return payload.getJSONArray(payload.keys().next()).length();
    }

    @Test
    public void listedEventsStayBackAndTwentyGoUpAsOneBatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StatsBackend backend = new StatsBackend(app, "held_back")) {
            StatisticsManager manager = StatisticsManager.getInstance(app);
            for (int i = 0; i < 5; i++) {
                manager.record("held_back", new JSONObject().put("i", i));
            }
            for (int i = 0; i < 19; i++) {
                manager.record("ad_show", new JSONObject().put("i", i));
            }
            // The 19 ad_show events go up as one batch, and the test expects the five held_back
            // events to stay out of it.
            manager.flush();
            List<RecordedRequest> batches = backend.await(StatCacheNetController.UPLOAD_PATH, 1);
            assertEquals(1, batches.size());
            assertEquals(19, batchSize(batches.get(0)));

            // There is no flush here, so the twentieth ad_click has to start the second upload by
            // itself.
            for (int i = 0; i < 20; i++) {
                manager.record("ad_click", new JSONObject().put("i", i));
            }
            batches = backend.await(StatCacheNetController.UPLOAD_PATH, 2);
            assertEquals(2, batches.size());
            assertEquals(20, batchSize(batches.get(1)));
        }
    }

    @Test
    public void anEventLockedOutTwiceIsStoredOnceTheLockIsGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StatisticsManager.getInstance(app);
        StatCacheWorker worker = new StatCacheWorker(null, null);
        // The handler's looper is read by reflection so that the test can run the worker's queued
        // and delayed tasks.
        Looper looper = ReflectionHelpers.<Handler>getField(worker, "handler").getLooper();
        worker.requestCheck();
        shadowOf(looper).idle();
        SQLiteDatabase other = SQLiteDatabase.openDatabase(app.getDatabasePath("stat_cache.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);
        long stored = DatabaseUtils.queryNumEntries(other, "stat");
        // beginTransaction holds the write lock, so the worker's insert cannot commit until
        // endTransaction, which ends without setTransactionSuccessful and so rolls back, adding no
        // row itself.
        other.beginTransaction();
        worker.sendEvent("locked_out", new JSONObject());
        shadowOf(looper).idle();
        shadowOf(looper).idleFor(Duration.ofSeconds(3));
        other.endTransaction();
        shadowOf(looper).idleFor(Duration.ofSeconds(5));
        assertEquals(stored + 1, DatabaseUtils.queryNumEntries(other, "stat"));
        other.close();
    }
}

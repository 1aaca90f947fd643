/*
 * Turns a list of cached stats into one JSON payload through StatJsonUtils.buildPayload, stamped
 * with this sender's creation time, and hands it to the callback; empty input or a null payload
 * sends nothing.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatchSender {
    private final JsonResultCallback sender;
    private final long createdAt;

    StatBatchSender(JsonResultCallback callback) {
        this.sender = callback;
        // Read once from elapsedRealtime, a clock that counts from boot and is not changed by
        // wall-clock adjustments, so every payload from this instance carries the same value.
        this.createdAt = SystemClock.elapsedRealtime();
    }

    void send(List<Stat> stats) {
        long startTime = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414393292L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject payload = StatJsonUtils.buildPayload(stats, createdAt);
        // A null payload means there is nothing to send, so the callback is skipped.
        if (payload == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414393292L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        sender.onResult(payload);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

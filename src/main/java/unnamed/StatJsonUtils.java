/*
 * Turns cached Stat records into an upload JSON payload, reads event names back from such a
 * payload, creates new Stat records, and starts background Handlers each on a fresh HandlerThread.
 * buildPayload wraps each record as an event object. The event's content is the stored content
 * merged with the device id, the send time and the session id, and the event also carries the
 * record's age. createStat fills exactly the Stat fields that buildPayload later reads. Every
 * method measures its own run time and prints it only when it exceeds a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.IdUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatJsonUtils {

    /**
     * Returns a payload holding one event per Stat in list order, or null when building fails. An
     * empty list still yields a payload with an empty array, while a null list throws
     * NullPointerException from the loop.
     */
    public static JSONObject buildPayload(List<Stat> list, long sendRequestTime) {
        long start = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        JSONArray batch = new JSONArray();
        try {
            // The current time and device id are read once before the loop, so every event in a
            // batch shares the same reference time and id.
            long cacheTime = TimeUtils.currentTime();
            String deviceId = IdUtils.getId();
            for (Stat node : list) {
                JSONObject event = new JSONObject();
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), node.eventName);
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), node.sessionId);
                JSONObject content;
                // Empty or null content starts from an empty object. Otherwise the stored text
                // must parse as a JSON object; if it doesn't, the constructor throws JSONException
                // and the whole batch is abandoned.
                if (TextUtils.isEmpty(node.content)) {
                    content = new JSONObject();
                } else {
                    content = new JSONObject(node.content);
                }
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sendRequestTime);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), node.sessionId);
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                // Age of the record relative to the shared reference time, in
                // TimeUtils.currentTime units: a record cached at 1000 with cacheTime 4000 gives
                // 3000.
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheTime - node.statCacheTime);
                batch.put(event);
            }
            // The array is attached only after the loop completes, so an exception at any record
            // leaves payload without entries.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), batch);
        } catch (JSONException ex) {
            logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + ex);
        }
        // The payload is returned only when it contains the key tested here; otherwise the result
        // is null.
        if (payload.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1682414393290L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return payload;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393290L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null for a null object or for a missing or empty array. Otherwise it returns one
     * name per element in array order, and optString gives an empty string for an element that
     * lacks the key.
     */
    public static List<String> parseEventNames(JSONObject statData) {
        long start = System.currentTimeMillis();
        if (statData == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1682414393290L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray array = statData.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array == null || array.length() == 0) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1682414393290L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<String> names = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // Every element must be a JSON object: optJSONObject returns null otherwise, and the
            // optString call then throws NullPointerException.
            JSONObject entry = array.optJSONObject(i);
            names.add(entry.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393290L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return names;
    }

    public static Handler createHandler(final String name) {
        long start = System.currentTimeMillis();
        Handler handler = createHandlerWithCallback(name, null);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393290L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Handler createHandlerWithCallback(String name, Handler.Callback callback) {
        long start = System.currentTimeMillis();
        // The thread must be started before getLooper, which blocks until its looper is ready. The
        // thread is not quit here, so it keeps running until the looper behind the returned
        // handler is quit. A null callback leaves messages to the handler's own handling.
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393290L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Stat createStat(String eventName, JSONObject content) {
        long start = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = IdUtils.getId();
        stat.eventName = eventName;
        // Null content is stored as an empty string, which buildPayload turns back into an empty
        // object. The record starts with both upload flags false and a cache time of now, so its
        // age in a later payload counts from this moment.
        stat.content = (content == null ? "" : content.toString());
        stat.statCacheTime = TimeUtils.currentTime();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393290L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    public static void logMessage(String msg) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393290L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

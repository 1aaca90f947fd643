/*
 * Decides whether a stat event is dropped before upload, using the ad service's event list plus
 * three event names from StringDecoder that each have their own condition. An event that no rule
 * here filters goes to the next filter, or is kept when there is none.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.support.StatEventFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements StatEventFilter {
    private final StatEventFilter next;

    UploadEventFilter(StatEventFilter filterAfterThis) {
        this.next = filterAfterThis;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject json) {
        long startTime = System.currentTimeMillis();
        // Fetched on every call, so changes to the service's list take effect immediately; a null
        // or empty list matches no event.
        List<String> filterUploadList = ServiceLocator.getService(IModuleSceneAdService.class)
                .getFilterUploadEventList();
        // optInt returns 0 for a missing or non-numeric key, so such an event counts as
        // zero-valued.
        boolean isZeroValue = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        boolean isExperimentGroupEvent = filterUploadList != null && filterUploadList.size() > 0 && filterUploadList.contains(eventName);
        // A status other than 200 counts as failed only for listed events; a missing status reads
        // as 0 and therefore fails.
        boolean isOperationFailed = isExperimentGroupEvent && json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean isTargetEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean isZeroCheckEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean isStatusCheckEvent = StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(eventName);
        // Special events are filtered only under their own condition; other listed events always.
        if (isZeroCheckEvent || isStatusCheckEvent || isTargetEvent) {
            // Example: for the zero-check event with its key at 5, nothing here matches and the
            // decision falls through to next; with the key at 0, it returns true.
            if (isZeroCheckEvent && isZeroValue ||
                    isStatusCheckEvent && isOperationFailed
                    || isTargetEvent && isExperimentGroupEvent) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393297L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else {
            if (isExperimentGroupEvent) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393297L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        // Reached when no rule matched, including special events whose condition was false.
        boolean filterResult = next != null && next.shouldFilter(eventName, json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filterResult;
    }
}

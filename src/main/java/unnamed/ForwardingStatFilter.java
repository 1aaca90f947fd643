/*
 * Adds no rule of its own: it returns whatever the next filter in the chain decides, or false when
 * there is no next filter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatEventFilter;

import org.json.JSONObject;

class ForwardingStatFilter implements StatEventFilter {
    private final StatEventFilter next;

    ForwardingStatFilter(StatEventFilter filterAfterThis) {
        this.next = filterAfterThis;
    }

    @Override
    public boolean shouldFilter(String statName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        // A null next filter ends the chain, so the event is not filtered.
        boolean checkPassResult = next != null &&
                next.shouldFilter(statName, data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return checkPassResult;
    }
}

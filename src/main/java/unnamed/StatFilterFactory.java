/*
 * Builds the stat filter chain, which here is a single UploadEventFilter with a null next filter,
 * so its rules alone decide.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatEventFilter;

public class StatFilterFactory {
    public StatEventFilter create() {
        long startTime = System.currentTimeMillis();
        StatEventFilter statEventFilter = new UploadEventFilter(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statEventFilter;
    }
}

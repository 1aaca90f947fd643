/*
 * Entry points for reporting one loaded ad, or all strategies together.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface ReportApi {

    void report(AdLoader loader);

    void reportAll();
}

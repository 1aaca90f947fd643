/*
 * Reporter contract: per-ad and loader-free report calls send string results through Callback2,
 * tagged with getType().
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface ReportStrategy {

    interface Callback2 {
        void onResult(String result);
    }

    void report(AdLoader loader, Callback2 callback);

    void report(Callback2 callback);

    int getType();
}

/*
 * Reuses the banner express worker unchanged, except that the constructor sets the banner height
 * once the superclass has built the worker.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class ConfiguredAdWorker extends BannerExpressAdWorker {

    public ConfiguredAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adKey) {
        super(ctx, source, positionConfigItem, adListener, params, adKey);
        // Set after super() returns, so this value replaces any value the superclass constructor
        // left in the field.
        bannerHeight = 45;
    }

}

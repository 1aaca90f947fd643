/*
 * Shows a feed ad in interaction form. Loading is inherited unchanged from FeedAdWorker, and only
 * display is overridden.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeInteractionAd extends FeedAdWorker {

    public NativeInteractionAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String moduleName) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams,moduleName);
    }

    @Override
    protected void doShow(Activity activity) {
            long startTime = System.currentTimeMillis();
        // All rendering is handed to renderNativeInteraction with the given activity; the elapsed
        // time prints only if it exceeds the fixed constant.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394929l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Ad listener that also receives ad data as an untyped object.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

public interface AdDataListener extends IAdListener {
    void onAdData(Object obj);
}

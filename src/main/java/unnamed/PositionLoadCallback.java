/*
 * Reports a position config load: the bean, or an error code and message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public interface PositionLoadCallback {
    void onLoadSuccess(PositionConfigBean config);
    void onLoadFailed(int errorCode, String error);
}

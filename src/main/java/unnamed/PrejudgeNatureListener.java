package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * Asked before the device activation answers whether the install is a natural one: the app's own
 * prejudgement decides through the callback.
 */
public interface PrejudgeNatureListener {
    void onPrejudgeResult(PrejudgeNatureBean bean, BooleanCallback callback);

    interface BooleanCallback {
        void onResult(boolean result);
    }
}

package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * Answers the device activation's pre-judgement with the app's own view of the install.
 */
public interface PrejudgeNatureListener {
    interface BooleanCallback {
        void onResult(boolean result);
    }

    void onPrejudgeResult(PrejudgeNatureBean bean, BooleanCallback callback);
}

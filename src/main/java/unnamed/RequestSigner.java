package unnamed;

import com.syvetor.business.utils.ConfigManager;

/**
 * Whether the app may sign its requests with the device's data and keep it in shared storage: only once
 * the user has agreed to the privacy agreement.
 */
public class RequestSigner {

    public static boolean isReady() {
        return AppContextProvider.isReady() && ConfigManager.getInstance().isPrivacyAgreed();
    }

    public static boolean isDebugMode() {
        return AppContextProvider.isDebugMode();
    }
}

package unnamed;

/**
 * The request layer's view of the build's switches.
 */
public class RequestSigner {
    /** requests log their answers (the test-server switch) */
    public static boolean isDebugMode() {
        return AppContextProvider.isDebugMode();
    }

    /** the app's context is there */
    public static boolean isReady() {
        return AppContextProvider.isReady();
    }
}

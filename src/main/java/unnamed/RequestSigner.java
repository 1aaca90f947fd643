package unnamed;

/**
 * The request layer's view of the build's switches.
 */
public class RequestSigner {
    /** requests log their answers (the test-server switch) */
    public static boolean isDebugMode() {
        return AppContextProvider.isDebugMode();
    }

    /** the test switches are on: the properties file's overrides are read */
    public static boolean isReady() {
        return AppContextProvider.isReady();
    }
}

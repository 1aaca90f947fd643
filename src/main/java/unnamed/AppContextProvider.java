package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.AppConfig;

/**
 * The app's context for code that has none at hand, read from the {@link AppProvider} the Application
 * registers (its ApplicationProxy), and the build's debug switches (AppConfig).
 */
public class AppContextProvider {
    private static AppProvider provider;

    public static void init(AppProvider appProvider) {
        provider = appProvider;
    }

    public static Context getContext() {
        return provider == null ? null : provider.getApplicationContext();
    }

    public static Application getApplication() {
        return provider == null ? null : provider.getApplication();
    }

    /** whether requests go to the primary backend (the secondary one serves the second debug switch) */
    public static boolean get() {
        return !isDebugMode();
    }

    /** the test switches are on: a tester's overrides (the properties file) are read, e.g. the channel */
    public static boolean isReady() {
        return isTestMode();
    }

    /** debug build */
    public static boolean isDebug() {
        return AppConfig.debugFlag;
    }

    /** the second debug switch (test server values) */
    public static boolean isDebugMode() {
        return AppConfig.secondDebugFlag;
    }

    /** either debug switch: test helpers of pages are on */
    public static boolean isTestMode() {
        return isDebug() || isDebugMode();
    }

    public static boolean isEnabled() {
        return isTestMode();
    }
}

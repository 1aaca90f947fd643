package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Install detection of downloaded ad apps: an app handed over here waits, by its package, until the system
 * reports that package installed.
 */
public class InstallAppManager {
    private static volatile InstallAppManager instance;

    private final Map<String, InstallAppData> pendingApps = new ConcurrentHashMap<>();
    private volatile boolean receiverRegistered;

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getData() != null) {
                InstallAppData data = pendingApps.remove(intent.getData().getSchemeSpecificPart());
                if (data != null) {
                    Logger.info(null, "installed: " + data.getPackageName());
                }
            }
        }
    };

    public static InstallAppManager getInstance() {
        if (instance == null) {
            synchronized (InstallAppManager.class) {
                if (instance == null) {
                    instance = new InstallAppManager();
                }
            }
        }
        return instance;
    }

    public void onAdDataReceived(InstallAppData data) {
        if (data == null || TextUtils.isEmpty(data.getPackageName())) {
            return;
        }
        Context context = AdContextHolder.get();
        if (context != null && AppUtils2.isPackageInstalled(context, data.getPackageName())) {
            return;
        }
        pendingApps.put(data.getPackageName(), data);
        registerReceiver(context);
    }

    private void registerReceiver(Context context) {
        if (receiverRegistered || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);
        receiverRegistered = true;
    }
}

/*
 * Runs the app-wide setup in a fixed order when the process starts. It publishes itself in a
 * static field, creates the ApplicationProxy and hands it to the context provider, then starts the
 * utility, key-value, display and image libraries. Next it builds the route table and registers
 * the app-route service. Last come the ad layer and the statistics, crash, heartbeat,
 * pending-install and usage jobs, plus a connectivity receiver.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.blankj.utilcode.util.Utils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.crashreport.CrashReportConfig;
import com.syvetor.business.net.NetWorkChangeBroadcastReceiver;
import com.syvetor.business.statistics.DeviceInfoTracker;
import com.syvetor.business.statistics.StartupStatistics;
import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.business.net.HostSettings;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppConfig;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextProvider;
import unnamed.ImageLoaderHelper;
import unnamed.PendingInstallManager;
import unnamed.ReportHeartbeat;
import unnamed.RouteIndex;
import unnamed.RouterServices;
import unnamed.UsageTimerCallbacks;

/**
 * The app's Application: sets up what the rest of the app reads globally (context, route table and
 * services, key-value store, display metrics, the ad layer's context).
 */
public class VipgiftApplication extends Application {
    /**
     * Set at the start of onCreate so the setup steps after it can reach the instance; it is null
     * before onCreate runs.
     */
    public static VipgiftApplication vipgiftApplication;

    private ApplicationProxy applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;

        // The proxy is initialised with this Application before AppContextProvider receives it, so
        // the provider gets it ready to use.
        applicationProxy = new ApplicationProxy();
        applicationProxy.init(this);
        AppContextProvider.init(applicationProxy);

        Utils.init(this);
        MMKV.initialize(this);
        DisplayUtils.init(this);
        ImageLoaderHelper.initImageLoader(this);

        // Routes are built before the app-route service is registered, and the service before the
        // ad layer starts. MainActivity reads the main-page URL through this service.
        initRouter();
        RouterServices.getInstance().setAppRouteService(new AppRouteServiceImpl(this));

        // The product code is used as the app key, and the debug flag turns on both debug mode and
        // logging. The net host is HostSettings' base URL as it stands at this moment.
        AdContextHolder.init(this, new SceneAdParams()
                .setMainActivityClass(MainActivity.class)
                .setChannel(AppConfig.channelCode)
                .setAppKey(AppConfig.productCode)
                .setDebug(AppConfig.debugFlag)
                .setLogEnabled(AppConfig.debugFlag)
                .setInstallTrackEnabled(true)
                .setNetHost(HostSettings.getInstance().getBaseUrl()));

        // statistics and reporting
        SensorsTracker.initSensors(this);
        ThirdPartyStatistics.getInstance().register(new AdStatistics());
        StartupStatistics.INSTANCE.reportStartup();
        DeviceInfoTracker.trackDeviceInfo();
        new CrashReportConfig().init(this);
        ReportHeartbeat.start();
        PendingInstallManager.getInstance().start2();
        registerActivityLifecycleCallbacks(new UsageTimerCallbacks());
        // Registered with the CONNECTIVITY_ACTION filter on the Application context, so it lives
        // as long as the process.
        registerReceiver(new NetWorkChangeBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * ARouter finds its routes by scanning the installed dex files, which it cannot do everywhere (the JVM
     * host): the route groups and service tables its compiler generated are registered here.
     */
    private void initRouter() {
        // Logging and debug mode are opened before init so that they apply to it.
        if (AppConfig.debugFlag) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        ARouter router = ARouter.getInstance();
        // The arouter group is added directly; the app's own groups come from the root table
        // below.
        router.addRouteGroup(new ARouter$$Group$$arouter());
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // The root table fills the map with group classes, and each is created through its
        // no-argument constructor. A group that cannot be created stops the start with an
        // IllegalStateException naming that group.
        new ARouter$$Root$$app().loadInto(groups);
        for (Class<? extends IRouteGroup> group : groups.values()) {
            try {
                router.addRouteGroup(group.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("route group " + group.getName(), e);
            }
        }
        // The web module's route group is added by hand after the root table's groups.
        router.addRouteGroup(new com.syvetor.web.WebRouteGroup());
        // The provider table goes to RouteIndex, not to the router instance.
        RouteIndex.addProviders(new ARouter$$Providers$$app());
        // ARouter looked its interceptor service up during init, before these routes were known: again now
        try {
            // afterInit is a private static method of ARouter's internal class, reached by
            // reflection; if the lookup or the call fails, the start stops.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter interceptor service", e);
        }
    }

    /**
     * Gives access to the proxy created in onCreate, for example to call onDeviceActivate; it is
     * null before onCreate.
     */
    public ApplicationProxy getApplicationProxy() {
        return applicationProxy;
    }
}

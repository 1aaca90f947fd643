/*
 * Lazily created singleton that resolves service providers by route path through ARouter and
 * caches each result per path. The typed getters map an interface class to its path with
 * RouteIndex.pathOf and delegate to getService, so they may return null. The push getter alone
 * replaces a missing provider with a logging-only implementation. The instance also holds an
 * AppRouteService that a caller sets and reads.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppRouteService;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class RouterServices {

    /**
     * Volatile, so the double-checked locking below never hands out a reference to an object that
     * is only partly constructed.
     */
    private static volatile RouterServices instance;

    /**
     * The outer check skips the lock once the instance exists; the inner check, inside the lock,
     * stops two racing threads from each creating an instance.
     */
    public static RouterServices getInstance() {
        if (instance == null) {
            synchronized (RouterServices.class) {
                if (instance == null) {
                    instance = new RouterServices();
                }
            }
        }
        return instance;
    }

    /**
     * 按路由路径缓存已获取的服务
     */
    private HashMap<String, IProvider> serviceCache = new HashMap<>();

    public IAccountService getAccountService() {
        return getService(RouteIndex.pathOf(IAccountService.class));
    }

    public IAppService getAppService() {
        return getService(RouteIndex.pathOf(IAppService.class));
    }

    /**
     * When no push provider resolves, a fresh fallback is built on every call and is not cached,
     * so callers can invoke push methods without checking for null.
     */
    public IPushService getPushService() {
        IPushService pushService =
            getService(RouteIndex.pathOf(IPushService.class));

        if (pushService == null) {
            pushService = new IPushService() {
                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int i, PendingIntent pendingIntent, String string, String string1, String string2, String string3, int i1, String string4, String string5) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void startPush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void stopPush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void unbindActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void setupApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void setAlias(String string) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void bindActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void preInit(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void clearNotifications() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushToken() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Returns an empty token rather than null.
                    return "";
                }

                @Override
                public void handlePushContent(String content) {
                    // Logs the pushed content itself rather than a fixed message.
                    LogUtils.log(content);
                }

                @Override
                public String getPushParams() {
                    // Returns null, unlike getPushToken, so callers of this method still need a
                    // null check.
                    return null;
                }

                @Override
                public void bind() {
                    LogUtils.log("push: no push service to bind the user to");
                }
            };
        }

        return pushService;
    }

    public IMainService getMainService() {
        return getService(RouteIndex.pathOf(IMainService.class));
    }

    public ICocosService getCocosService() {
        return getService(RouteIndex.pathOf(ICocosService.class));
    }

    /**
     * Null or empty paths give null. A cached path returns its stored entry; any other path is
     * resolved with ARouter navigation and then cached, so each path is resolved at most once
     * after a successful call.
     */
    public <T extends IProvider> T getService(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (serviceCache.containsKey(path)) {
            // Unchecked cast: a caller asking for the wrong type gets a ClassCastException where
            // it assigns the result, not here.
            return (T) serviceCache.get(path);
        }
        IProvider service = null;
        try {
            // noinspection unchecked
            service = (T) ARouter.getInstance().build(path).navigation();
            // Stored even when navigation returns null, so later calls with that path return null
            // from the cache without asking ARouter again.
            serviceCache.put(path, service);
        } catch (Exception e) {
            // After an exception nothing is cached, so the next call with this path tries again;
            // this call returns null.
            e.printStackTrace();
        }
        return (T) service;
    }

    /**
     * App全局路由服务
     */
    public AppRouteService appRouteService;

    /**
     * Plain field that stays null until setAppRouteService is called.
     */
    public AppRouteService getAppRouteService() {
        return appRouteService;
    }

    public void setAppRouteService(AppRouteService appRouteService) {
        this.appRouteService = appRouteService;
    }
}

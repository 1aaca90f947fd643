/*
 * Downloads and installs promoted apps and keeps notifications in step with each download. A
 * download is keyed by its URL. startDownloadOrInstall records a bean for it, registers the
 * DownloadHelper listener and the pause-button receiver once, and then launches, downloads or
 * installs the app. Listener events refresh or cancel a custom progress notification, shown only
 * for auto-install keys, and record results. The notification's pause button broadcasts back to
 * this manager, which pauses or resumes the download. downloadBatch preloads several apps one
 * after another through a chained finish listener and reports each step through trackAdPlanEvent.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.PreloadAppInfo;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.common.ZhikeDownloadBean;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 智客下载管理器
 */
public class ZhikeDownloadManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ZhikeDownloadManager instance;
    /**
     * The application context is held, so the singleton keeps no activity alive.
     */
    private final Context appContext;

    /**
     * Action and extra names for the pause broadcast. createPauseIntent puts them on the intent,
     * and registerReceivers filters on downloadAction.
     */
    private static final String downloadAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String downloadIdExtra = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set after both registrations succeed, so later downloads skip them.
     */
    private volatile  boolean receiverRegistered;

    private ZhikeDownloadManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static ZhikeDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeDownloadManager.class) {
                if (instance == null) {
                    instance = new ZhikeDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Keys whose downloads show a progress notification. addDownload and showProgressNotification
     * touch it under the downloadBeans lock.
     */
    private Set<String> autoInstallKeys = new HashSet<>();

    // 智客下载信息管理
    private final Map<String, ZhikeDownloadBean> downloadBeans = new HashMap<>();

    // 下载框架监听器
    private EventReporter downloadListener = new EventReporter() {
        @Override
        public void reportShow(String downloadKey) {
            // 显示通知
            showProgressNotification(downloadKey);
            // A key never added through addDownload has no bean, and then nothing is recorded.
            ZhikeDownloadBean bean = downloadBeans.get(downloadKey);
            if (bean != null) {
                recordResult(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
        }

        @Override
        public void reportDuration(String downloadKey, int progress, long downloadedSize) {
            // Holds the same lock as showProgressNotification, so the time check and the refresh
            // happen together.
            synchronized (downloadBeans) {
                // 更新通知
                ZhikeDownloadBean bean = downloadBeans.get(downloadKey);
                if (bean != null) {
                    // 更新通知
                    if (System.currentTimeMillis() - bean.getLastUpdateTime() > 1000) {
                        showProgressNotification(downloadKey);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }
        }

        @Override
        public void reportClick(String downloadKey) {
            // 取消通知
            cancelNotification(downloadKey);
            ZhikeDownloadBean bean = downloadBeans.get(downloadKey);
            if (bean != null) {
                recordResult(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                //启动安装检测
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                installAppData.setPackageName(bean.getPackageName());
                installAppData.setFilePath(DownloadHelper.getFilePath(bean.getDownloadUrl()));
                InstallAppManager.getInstance().onAdDataReceived(installAppData);
                File destFile = new File(DownloadHelper.getFilePath(bean.getDownloadUrl()));
                // A status is recorded only when the downloaded file is present as a regular file.
                if (appContext != null && destFile.exists() && destFile.isFile()) {
                    recordStatus(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                }
            }
        }

        @Override
        public void reportClose(String downloadKey) {
            // 取消通知
            cancelNotification(downloadKey);
            ZhikeDownloadBean bean = downloadBeans.get(downloadKey);
            if (bean != null) {
                recordResult(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
        }

        @Override
        public void reportError(String downloadKey) {
            // 更新通知
            showProgressNotification(downloadKey);
            ZhikeDownloadBean bean = downloadBeans.get(downloadKey);
            if (bean != null) {
                recordResult(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
        }
    };
    /**
     * Creation time of the manager, used as every notification's "when", so refreshes don't change
     * its sort position.
     */
    private long createTime = System.currentTimeMillis();

    private void showProgressNotification(String downloadKey) {
        synchronized (downloadBeans) {
            // Only auto-install downloads get a notification; any other key returns without
            // posting.
            if (autoInstallKeys.contains(downloadKey)) {
                ZhikeDownloadBean bean = downloadBeans.get(downloadKey);
                if (bean == null) {
                    return;
                }
                try {
                    NotificationCompat.Builder differ = new NotificationCompat.Builder(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    RemoteViews contentView = new RemoteViews(appContext.getPackageName(), R.layout.ssdk_zhike_download_notification_layout);
                    // The later setAutoCancel(true) overrides the earlier false, so a tap
                    // dismisses the notification.
                    differ.setAutoCancel(false).setCustomContentView(contentView)
                            .setWhen(createTime).setOngoing(false)
                            .setAutoCancel(true)
                            .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .setSmallIcon(android.R.drawable.stat_sys_download);
                    contentView.setTextViewText(R.id.download_name, bean.getAppName());
                    long totalSize = DownloadHelper.getTotalBytes(downloadKey);
                    long downloadSize = DownloadHelper.getDownloadedBytes(downloadKey);
                    // Downloaded and total sizes, each formatted to one decimal.
                    String sizeText = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatSize(downloadSize, 1), NumberUtils.formatSize(totalSize, 1));
                    contentView.setTextViewText(R.id.download_size_info, sizeText);
                    int downloadPercent = DownloadHelper.getDownloadPercent(downloadKey);
                    // Percent on a 0 to 100 bar, in determinate mode.
                    contentView.setProgressBar(R.id.download_notification_progressbar, 100, downloadPercent, false);

                    int downloadStatus = DownloadHelper.getDownloadStatus(downloadKey);
                    String pauseText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String statusText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Status -2 is the state the receiver treats as paused and resumes from; here
                    // it switches the button and state texts.
                    if (downloadStatus == -2) {
                        pauseText = StringDecoder.decode(new byte[]{}, new byte[]{});
                        statusText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    contentView.setTextViewText(R.id.download_state, statusText);
                    contentView.setTextViewText(R.id.pause_btn, pauseText);
                    contentView.setOnClickPendingIntent(R.id.pause_btn, createPauseIntent(downloadKey));

                    Notification notification = differ.build();
                    NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
                    // Since Android O a notification needs its channel. Creating an existing
                    // channel again does not reset it, so repeating this on each refresh is
                    // harmless. Low importance means no sound.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                NotificationManager.IMPORTANCE_LOW);
                        channel.enableVibration(false);
                        notificationManager.createNotificationChannel(channel);
                    }
                    // The notification id is derived from the key. cancelNotification uses the
                    // same derivation, so refreshes replace one notification and a cancel removes
                    // it.
                    int notifyId = DownloadHelper.compareFile(downloadKey);
                    notificationManager.notify(notifyId, notification);
                    PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cancels by the same key-derived id that showProgressNotification posts under.
     */
    private void cancelNotification(String downloadKey) {
        try {
            NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
            notificationManager.cancel(DownloadHelper.compareFile(downloadKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PendingIntent createPauseIntent(String downloadKey) {
        Intent pauseIntent = new Intent();
        pauseIntent.putExtra(downloadIdExtra, downloadKey);
        pauseIntent.setAction(downloadAction);
        // The category and package match the filter in registerReceivers, so the broadcast reaches
        // only this app's receiver.
        pauseIntent.addCategory(appContext.getPackageName());
        pauseIntent.setPackage(appContext.getPackageName());
        // Request code is the notification id shifted right by 2; for example, id 40 gives 10.
        // With FLAG_UPDATE_CURRENT, a new intent for the same code replaces the earlier extras.
        int requestCode = DownloadHelper.compareFile(downloadKey) >> 2;
        // Analytics hooks wrap the getBroadcast call, before and after, with the same arguments.
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, requestCode, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, requestCode, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, appContext, requestCode, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    // 处理下载操作的广播接收器
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // A broadcast without an action is ignored.
            if (intent == null || intent.getAction() == null) return;

            if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String downloadKey = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(downloadKey)) {
                    // 获取当前下载状态
                    if (DownloadHelper.getDownloadStatus(downloadKey) == -2) {
                        startDownload(downloadKey, null, null);
                    } else {
                        // Any other state is paused, and the notification is redrawn to show the
                        // paused texts.
                        DownloadHelper.getInstance(context).pauseDownload(downloadKey);
                        showProgressNotification(downloadKey);
                    }

                }
            }
        }
    };
    /**
     * Ad plans by package name; a concurrent map, so it can be read and written from any thread.
     */
    private Map<String, AdPlanDto> adPlans = new ConcurrentHashMap<>();

    /**
     * Registers the download listener and the broadcast receiver only the first time it runs.
     */
    private void registerReceivers() {
        if (!receiverRegistered) {
            DownloadHelper.getInstance(appContext).addListener(downloadListener);

            //注册广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(downloadAction);
            intentFilter.addCategory(appContext.getPackageName());
            // Android 13 and later require an export flag. NOT_EXPORTED accepts only broadcasts
            // from this app, which is where the pause intents come from.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(actionReceiver, intentFilter);
            }
            receiverRegistered = true;
        }
    }

    /**
     * The first call for a key stores the bean and, when autoInstall is true, marks the key for
     * notifications. Repeated calls return early, so exposure is recorded once per key.
     */
    private void addDownload(String downloadKey, String appName, String packageName, boolean autoInstall) {
        synchronized (downloadBeans) {
            if (!downloadBeans.containsKey(downloadKey)) {
                downloadBeans.put(downloadKey, new ZhikeDownloadBean(downloadKey, appName, packageName));
                if (autoInstall) {
                    autoInstallKeys.add(downloadKey);
                }
            } else {
                return;
            }
        }
        ExposureRecorder.getInstance().record(packageName);
    }


    /**
     * Without auto-install, this download shows no progress notification.
     */
    public void startDownload(String downloadUrl, String appName, String packageName) {
        startDownloadOrInstall(downloadUrl, appName, packageName, false);
    }

    public void startDownloadOrInstall(String downloadUrl, String appName, String packageName, boolean autoInstall) {
        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrl);
        // The bean and the receivers are in place before the download starts, so listener
        // callbacks already find the bean.
        addDownload(downloadUrl, appName, packageName, autoInstall);
        registerReceivers();
        boolean installed = AppUtils2.isPackageInstalled(appContext, packageName);
        // An installed package is launched instead of being downloaded again.
        if (installed) {
            AppUtils2.launchApp(appContext, packageName);
            recordResult(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        } else {
            // If there is no file, the download starts and a toast is shown. If the file is
            // already there, it is installed directly and handed to InstallAppManager for install
            // detection.
            if (!DownloadHelper.isFileExists(downloadUrl)) {
                // 不存在，开始下载
                DownloadHelper.getInstance(appContext).startDownload(downloadUrl, appName, false);
                ToastUtils.makeText(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
            } else {
                // 下载完成，执行安装
                File destFile = new File(DownloadHelper.getFilePath(downloadUrl));
                AppUtils2.installApk(appContext, destFile);
                recordStatus(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
                //启动安装检测
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                installAppData.setPackageName(packageName);
                installAppData.setFilePath(DownloadHelper.getFilePath(downloadUrl));
                InstallAppManager.getInstance().onAdDataReceived(installAppData);
            }
        }
    }

    /**
     * 批量下载，最多下载 count 个未安装且未下载过的应用，逐个依次进行
     * @param list
     * @param count
     */
    public void downloadBatch(List<PreloadAppInfo> list, int count){
        // Holds the apps picked for this batch, in list order; the finish listener indexes into
        // it.
        List<PreloadAppInfo> preloadAppInfos = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        StringBuilder downloadUrlBuild = new StringBuilder();
        for (PreloadAppInfo appInfo : list){
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(appInfo.getPackageName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An app is picked only while fewer than count have been picked, when it has no bean
            // here, is not installed, and has no downloaded file. For example, with 5 apps, count
            // 2 and the second app installed, the first and the third are picked. Every other app
            // is logged as skipped.
            if (preloadAppInfos.size() < count && !downloadBeans.containsKey(appInfo.getDownloadUrl())
                    && !AppUtils2.isPackageInstalled(appContext, appInfo.getPackageName())
                    && !DownloadHelper.isFileExists(appInfo.getDownloadUrl())) {
                preloadAppInfos.add(appInfo);
                downloadUrlBuild.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(appInfo.getPackageName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(appInfo.getDownloadUrl()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }else{
                Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo.getPackageName());
            }
        }
        Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + builder.toString());
        // Nothing to download; only a warning is logged.
        if (preloadAppInfos.size() == 0){
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else{
            Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + preloadAppInfos.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrlBuild.toString());
            // Runs the picked apps one at a time. index points at the app whose task just
            // finished; each finish reports that app, moves to the next, and starts it with this
            // same listener. With 3 apps, over() runs 3 times, starting the second and third
            // downloads and then logging the end.
            com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener =new com.liulishuo.filedownloader.BaseDownloadTask.FinishListener() {
                private int index = 0;
                @Override
                public void over(com.liulishuo.filedownloader.BaseDownloadTask task) {
                    // Detaches itself and the task's listener so the finished task calls back no
                    // more.
                    task.removeFinishListener(this);
                    task.setListener((com.liulishuo.filedownloader.FileDownloadListener)null);
                    // A tag stored under key 999 selects the error log; otherwise the outcome is
                    // logged as info. Either way an event is tracked for the app at index.
                    if(task.getTag(999)!=null) {
                        Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index +StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getPath());
                        PreloadAppInfo appInfo = preloadAppInfos.get(index);
                        trackAdPlanEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo);
                    }else{
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index +StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getPath());
                        PreloadAppInfo appInfo = preloadAppInfos.get(index);
                        trackAdPlanEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo);
                    }
                    index++;
                    if(index<preloadAppInfos.size()){
                        //准备下一个
                        PreloadAppInfo appInfo = preloadAppInfos.get(index);
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo.getDownloadUrl());
                        trackAdPlanEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo);
                        // Chains the next download to the same listener, so index keeps counting
                        // across the batch.
                        DownloadHelper.getInstance(appContext).startDownloadWithCallback(appInfo.getDownloadUrl(), appInfo.getPackageName(),this);
                    }else{
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };

            //启动下载自定义回调
            PreloadAppInfo appInfo = preloadAppInfos.get(0);
            Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo.getDownloadUrl());
            // Starts the first app; the listener then drives the rest.
            DownloadHelper.getInstance(appContext).startDownloadWithCallback(appInfo.getDownloadUrl(), appInfo.getPackageName(), listener);
        }
    }

    public void putAdPlan(String packageName, AdPlanDto adPlanDto) {
        // A later plan for the same package replaces the earlier one.
        adPlans.put(packageName, adPlanDto);
    }

    public boolean hasAdPlan(String pkg) {
        AdPlanDto dto = adPlans.get(pkg);
        if (dto != null) {
            // Records a status as a side effect whenever a plan exists for the package.
            recordStatus(StringDecoder.decode(new byte[]{}, new byte[]{}), pkg);
            return true;
        }
        return false;
    }

    public void recordStatus(String str, String pkg) {

    }

    public void recordResult(String str, String pkg) {

    }

    /**
     * 上报预加载应用的下载事件，上报失败时忽略
     * @param str 事件
     * @param info info
     */
    public void trackAdPlanEvent(String str, PreloadAppInfo info) {
        try {
            Map<String, Object> map = new HashMap<>();
            // The event has two entries, the event string and the package. The id goes in through
            // String.valueOf, so a null id becomes "null".
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getPackageName());
            AdReporter.getInstance(appContext).reportAdEvent(String.valueOf(info.getId()),  info.getAdSourceId(),  info.getTypeId(), map);
        } catch (Exception e) {

        }
    }
}

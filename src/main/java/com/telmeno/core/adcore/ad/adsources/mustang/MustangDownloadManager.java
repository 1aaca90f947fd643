/*
 * Runs one shared, process-wide manager that starts app downloads for ad plans, tracks each
 * download by its URL, and shows its progress in a custom notification with a button that pauses
 * or restarts it. The public start methods lead into handleDownload. It records the download,
 * registers the DownloadHelper listener and the broadcast receiver once, and then launches the
 * installed package, installs a file already on disk, or starts a new download. Downloader
 * callbacks arrive through downloadListener, which refreshes or cancels the notification and
 * reports ad statistics. Button taps return through actionReceiver. downloadBeans and
 * needNotifySet are shared between these paths, and compound updates lock on downloadBeans.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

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
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatsReporter;
import unnamed.AppUtils2;
import unnamed.DownloadHelper;
import unnamed.EventReporter;
import unnamed.ExposureRecorder;
import unnamed.Logger;
import unnamed.NumberUtils;

public class MustangDownloadManager {
    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a partly constructed manager.
     */
    private static volatile MustangDownloadManager instance;
    /**
     * The action and extra key are put on the button's PendingIntent in createPendingIntent, and
     * the action is also added to the IntentFilter in registerReceivers, so both sides must use
     * these same fields.
     */
    private static final String downloadAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String downloadExtraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the application context rather than the caller's context, so the long-lived singleton
     * does not keep an activity alive.
     */
    private final Context appContext;
    /**
     * Holds the URLs whose downloads get a notification. addDownload fills it only when needNotify
     * is true. It is a plain HashSet, and the shown reads and writes happen while holding the
     * downloadBeans lock.
     */
    private Set<String> needNotifySet = new HashSet<>();
    /**
     * Maps each download URL to its bean. The first registration of a URL is kept, and
     * removeDownload deletes entries by package name.
     */
    private final Map<String, MustangDownloadBean> downloadBeans = new ConcurrentHashMap<>();
    /**
     * Set only after the listener and receiver are attached, so later handleDownload calls skip
     * registration.
     */
    private volatile boolean registered;

    private MustangDownloadManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument. The elapsed time here and in the other methods is printed only when it exceeds the
     * fixed threshold in the comparison.
     */
    public static MustangDownloadManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (MustangDownloadManager.class) {
                if (instance == null) {
                    instance = new MustangDownloadManager(context);
                }
            }
        }
        MustangDownloadManager manager = instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1682414392787L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }
    /**
     * Attached once to DownloadHelper in registerReceivers. Every callback receives the download
     * URL and looks up its bean. For a URL with no bean, only the notification is touched.
     */
    private EventReporter downloadListener = new EventReporter() {
        // Refreshes the notification first. Then, for a known bean, it calls onDownloadProgress
        // and reports fill start when the bean carries an ad plan.
        @Override
        public void reportShow(String downloadUrl) {
            long startTime = System.currentTimeMillis();
            showNotification(downloadUrl);
            MustangDownloadBean downloadBean = downloadBeans.get(downloadUrl);
            if (downloadBean != null) {
                onDownloadProgress(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadBean.getPackageName());
                AdPlanDto adPlanDto = downloadBean.getAdPlanDto();
                if (adPlanDto != null) {
                    AdStatsReporter.reportFillStart(adPlanDto.getStatisticsAdBean());
                }
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1682414392786L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Throttles notification refreshes to one per second for each bean. For example, with a
        // last update at 5000 ms, a callback at 5800 is skipped, while one at 6001 refreshes and
        // stores 6001. showNotification locks the same object, which Java monitors allow because
        // they are reentrant.
        @Override
        public void reportDuration(String downloadUrl, int status, long downloadTime) {
            long startTime = System.currentTimeMillis();
            synchronized (downloadBeans) {
                MustangDownloadBean bean = downloadBeans.get(downloadUrl);
                if (bean != null) {
                    if (System.currentTimeMillis() - bean.getLastUpdateTime() > 1000) {
                        showNotification(downloadUrl);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }

            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1682414392786L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Removes the notification first. Statistics for show start and load start are sent only
        // when the bean exists and its downloaded path is an existing regular file; otherwise it
        // returns early after onDownloadProgress.
        @Override
        public void reportClick(String downloadUrl) {
            long startTime = System.currentTimeMillis();
            cancelNotification(downloadUrl);
            MustangDownloadBean downloadBean = downloadBeans.get(downloadUrl);
            if (downloadBean != null) {
                onDownloadProgress(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadBean.getPackageName());
                File apkFile = new File(DownloadHelper.getFilePath(downloadBean.getDownloadUrl()));
                if (appContext == null || !apkFile.exists() || !apkFile.isFile()) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1682414392786L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                onDownloadStarted(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadBean.getPackageName());
                AdPlanDto adPlanDto = downloadBean.getAdPlanDto();
                if (adPlanDto != null) {
                    AdStatsReporter.reportShowStart(adPlanDto.getStatisticsAdBean());
                    AdStatsReporter.reportLoadStart(adPlanDto.getStatisticsAdBean());
                }
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1682414392786L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Cancels the notification, and for a known bean only calls onDownloadProgress, with no ad
        // statistics.
        @Override
        public void reportClose(String downloadUrl) {
            long startTime = System.currentTimeMillis();
            cancelNotification(downloadUrl);
            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                onDownloadProgress(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1682414392786L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Refreshes rather than cancels, so the notification reflects the state DownloadHelper
        // reports after the error.
        @Override
        public void reportError(String downloadUrl) {
            long startTime = System.currentTimeMillis();
            showNotification(downloadUrl);
            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                onDownloadProgress(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1682414392786L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };
    /**
     * Fixed when the manager is built and passed to setWhen, so every refresh of every download
     * notification shows the same timestamp.
     */
    private long createTime = System.currentTimeMillis();

    /**
     * Posts or updates the notification only for URLs that are both in needNotifySet and in
     * downloadBeans. The whole body runs under the downloadBeans lock, so refreshes from the
     * listener and the receiver do not interleave.
     */
    private void showNotification(String downloadUrl) {
        long startTime = System.currentTimeMillis();
        synchronized (downloadBeans) {
            if (!needNotifySet.contains(downloadUrl)) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1682414392787L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            final MustangDownloadBean downloadBean = downloadBeans.get(downloadUrl);
            if (downloadBean == null) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1682414392787L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            try {
                NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                RemoteViews normalView = new RemoteViews(appContext.getPackageName(), R.layout.ssdk_zhike_download_notification_layout);
                // The later setAutoCancel(true) overrides the earlier false, so a tap dismisses
                // the notification. setOngoing(false) also lets the user swipe it away.
                localBuilder.setAutoCancel(false).setCustomContentView(normalView)
                        .setWhen(createTime).setOngoing(false).setAutoCancel(true)
                        .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setSmallIcon(android.R.drawable.stat_sys_download);
                normalView.setTextViewText(R.id.download_name, downloadBean.getAppName());
                long totalBytes = DownloadHelper.getTotalBytes(downloadUrl);
                long downloadedBytes = DownloadHelper.getDownloadedBytes(downloadUrl);
                // Fills the format with the downloaded size first and the total size second, each
                // formatted by NumberUtils with one decimal place.
                normalView.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatSize(downloadedBytes, 1), NumberUtils.formatSize(totalBytes, 1)));
                int downloadPercent = DownloadHelper.getDownloadPercent(downloadUrl);
                // Uses a determinate bar with a maximum of 100, so downloadPercent is expected in
                // the range 0 to 100.
                normalView.setProgressBar(R.id.download_notification_progressbar, 100, downloadPercent, false);
                int downloadStatus = DownloadHelper.getDownloadStatus(downloadUrl);
                String buttonTxt = StringDecoder.decode(new byte[]{}, new byte[]{});
                String downloadState = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Status -2 selects the alternate button text and state. actionReceiver checks the
                // same value to decide between restarting and pausing.
                if (downloadStatus == -2) {
                    buttonTxt = StringDecoder.decode(new byte[]{}, new byte[]{});
                    downloadState = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                normalView.setTextViewText(R.id.download_state, downloadState);
                normalView.setTextViewText(R.id.pause_btn, buttonTxt);
                normalView.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(downloadUrl));
                Notification localNotification = localBuilder.build();
                NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
                // Notification channels exist only from Android O. Creating a channel with an id
                // that already exists does not add a second one, so repeating this on every
                // refresh is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.enableVibration(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // The notification id is derived from the URL, and cancelNotification derives it
                // the same way, so both calls target the same notification for a given download.
                int downloadNotificationId = DownloadHelper.compareFile(downloadUrl);
                notificationManager.notify(downloadNotificationId, localNotification);
                PushAutoTrackHelper.onNotify(notificationManager, downloadNotificationId, localNotification);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1682414392787L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;

        }
    }

    /**
     * Does not consult needNotifySet. Cancelling an id that was never posted has no effect, and
     * any exception is printed and ignored.
     */
    private void cancelNotification(String downloadUrl) {
        long startTime = System.currentTimeMillis();
        try {
            NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
            int id = DownloadHelper.compareFile(downloadUrl);
            notificationManager.cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1682414392787L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    // 封装了一个生成 使用 Pendingintent 的方法;
    private PendingIntent createPendingIntent(String downloadUrl) {
        long startTime = System.currentTimeMillis();
        // The explicit package limits delivery to this app, and the category equals the one added
        // to the IntentFilter in registerReceivers, so the broadcast matches actionReceiver.
        Intent intent = new Intent();
        intent.putExtra(downloadExtraKey, downloadUrl);
        intent.setAction(downloadAction);
        intent.addCategory(appContext.getPackageName());
        intent.setPackage(appContext.getPackageName());
        // The request code is the notification id shifted right by two; for example, an id of 13
        // gives 3. Because FLAG_UPDATE_CURRENT is used, a second call that yields the same request
        // code replaces the extras of the existing PendingIntent.
        int id = DownloadHelper.compareFile(downloadUrl) >> 2;
        Context context = appContext;
        // The tracking helper calls wrap getBroadcast with identical arguments, so they are kept
        // around it in this order.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1682414392787L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingIntent;
    }
    /**
     * Handles taps on the notification button. It restarts a download whose status is -2 and
     * pauses any other.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long startTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Broadcasts without an intent or an action are ignored.
            if (intent == null || intent.getAction() == null) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1682414392787L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            String action = intent.getAction();
            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String downloadUrl = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing or empty URL extra makes the tap a no-op.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    int downloadStatus = DownloadHelper.getDownloadStatus(downloadUrl);
                    if (downloadStatus == -2) {
                        // Restarts with no package, name or ad plan and with needNotify false.
                        // Since the URL is usually already in downloadBeans, addDownload keeps the
                        // original bean and notification setting.
                        startDownloadByUrl(downloadUrl, null, null);
                    } else {
                        // Pauses and then refreshes right away, so the button label and state
                        // change without waiting for a downloader callback.
                        DownloadHelper.getInstance(context).pauseDownload(downloadUrl);
                        showNotification(downloadUrl);
                    }
                }
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1682414392787L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * Runs its body only on the first call. registered is set last, after the listener and
     * receiver are attached.
     */
    private void registerReceivers() {
        long startTime = System.currentTimeMillis();
        if (!registered) {
            AdContextHolder.ensureInitialized();
            DownloadHelper.getInstance(appContext).addListener(downloadListener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(downloadAction);
            intentFilter.addCategory(appContext.getPackageName());
            // From Android 13 the receiver is registered as not exported, so only broadcasts from
            // this app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(actionReceiver, intentFilter);
            }
            registered = true;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1682414392787L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The first call for a URL stores the bean, adds the URL to needNotifySet when needNotify is
     * true, and records the package with ExposureRecorder outside the lock. A repeated URL returns
     * early, and nothing changes.
     */
    private void addDownload(String downloadUrl, String appName, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        long startTime = System.currentTimeMillis();
        synchronized (downloadBeans) {
            if (!downloadBeans.containsKey(downloadUrl)) {
                downloadBeans.put(downloadUrl, new MustangDownloadBean(downloadUrl, appName, packageName, adPlanDto));
                if (needNotify) {
                    needNotifySet.add(downloadUrl);
                }
            } else {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1682414392787L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        ExposureRecorder.getInstance().record(packageName);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1682414392787L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * adPlanDto must be non-null, because its CommonAdDownloadInfo supplies the URL, name, package
     * and notify flag, and the plan is kept for statistics.
     */
    public void startDownload(AdPlanDto adPlanDto) {
        long startTime = System.currentTimeMillis();
        CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        handleDownload(commonAdDownloadInfo.getDownloadUrl(),
                commonAdDownloadInfo.getAppName(),
                commonAdDownloadInfo.getPackageName(),
                commonAdDownloadInfo.isNeedNotify(),
                adPlanDto);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1682414392787L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes the package before the app name, the reverse of handleDownload. It never enables a
     * notification and attaches no ad plan, so no statistics are sent for it.
     */
    public void startDownloadByUrl(String downloadUrl, String packageName, String appName) {
        long startTime = System.currentTimeMillis();
        handleDownload(downloadUrl, appName, packageName, false, null);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1682414392787L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Registration happens before the download starts, so the listener is attached in time to
     * receive this download's callbacks.
     */
    private void handleDownload(String downloadUrl, String appName, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        long startTime = System.currentTimeMillis();
        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrl);
        addDownload(downloadUrl, appName, packageName, needNotify, adPlanDto);
        registerReceivers();
        // The checks run in order: an installed package is launched; otherwise a file already
        // downloaded is installed, with load start reported when there is an ad plan; otherwise a
        // new download starts and a short toast is shown.
        if (AppUtils2.isPackageInstalled(appContext, packageName)) {
            AppUtils2.launchApp(appContext, packageName);
            onDownloadProgress(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        } else if (DownloadHelper.isFileExists(downloadUrl)) {
            File apk = new File(DownloadHelper.getFilePath(downloadUrl));
            AppUtils2.installApk(appContext, apk);
            onDownloadStarted(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            if (adPlanDto != null) {
                AdStatsReporter.reportLoadStart(adPlanDto.getStatisticsAdBean());
            }
        } else {
            DownloadHelper.getInstance(appContext).startDownload(downloadUrl, appName, false);
            ToastUtils.makeText(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1682414392787L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Scans the beans for the first one whose package equals packageName, which must be non-null
     * because equals is called on it. On a match it reports play start when an ad plan exists,
     * removes that entry and returns true. Removing during the scan is allowed on
     * ConcurrentHashMap's key set. With no match it calls onDownloadStarted and returns false.
     */
    public boolean removeDownload(String packageName) {
        long startTime = System.currentTimeMillis();
        for (String downloadUrl : downloadBeans.keySet()) {
            MustangDownloadBean downloadBean = downloadBeans.get(downloadUrl);
            if (downloadBean != null && packageName.equals(downloadBean.getPackageName())) {
                AdPlanDto adPlanDto = downloadBean.getAdPlanDto();
                if (adPlanDto != null) {
                    AdStatsReporter.reportPlayStart(adPlanDto.getStatisticsAdBean());
                }
                downloadBeans.remove(downloadUrl);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1682414392787L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        onDownloadStarted(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1682414392788L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Only measures its own elapsed time. It has no other effect on state or statistics, whatever
     * the adId and package name passed in.
     */
    public void onDownloadStarted(String adId, String packageName) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1682414392788L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like onDownloadStarted, it only measures its own elapsed time and changes no state.
     */
    public void onDownloadProgress(String adId, String packageName) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1682414392788L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Shows a system notification that tracks one download's progress. Each createCallback call builds
 * a fresh NotificationProgressCallback, whose constructor posts the notification under a random
 * id. onProgress re-posts it with a progress bar, and onComplete and onError cancel it. Completion
 * also notifies the factory's inherited updateHelper, which the inner class reaches through its
 * outer instance.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.DownloadCallback;
import unnamed.DownloadFactory;
import unnamed.NotificationChannelInfo;
import unnamed.UpdateInfo;

public class NotificationDownloadFactory extends DownloadFactory {
    public static final String updateTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String updateGroup = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static NotificationChannelInfo createTask() {
        return new NotificationChannelInfo(updateTag, updateGroup);
    }

    @Override
    public DownloadCallback createCallback(UpdateInfo updateInfo, Activity activity) {
        return new NotificationProgressCallback(activity);
    }

    private class NotificationProgressCallback implements unnamed.DownloadCallback {
        Notification.Builder builder;
        int progress;
        int notificationId;
        NotificationManager notificationManager;

        NotificationProgressCallback(Activity activity) {
            notificationManager = activity.getSystemService(NotificationManager.class);
            int n = DeviceInfo.isSpecialRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            // Sound, vibration and lights are disabled on the builder so that repeated progress
            // updates stay silent.
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(n)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // From Android O onward a channel is required; it is created with high importance (4),
            // but its sound and vibration are cleared to keep it silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // Assigning flags discards the ones build() set, including the auto-cancel choice
            // above; type 5 devices also get the ongoing flag, and others get only
            // FLAG_AUTO_CANCEL (16).
            if (DeviceInfo.getDeviceType() == 5) {
                // FLAG_ONGOING_EVENT | FLAG_AUTO_CANCEL
                notification.flags = 18;
            } else {
                notification.flags = 16;
            }
            // One random id per callback keeps concurrent downloads on separate notifications, and
            // every later notify and cancel reuses it.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void showNotification() {
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onComplete(File file) {
            notificationManager.cancel(notificationId);
            // Cancels first, then passes the current top activity, not the one given to the
            // constructor, to the completion handler.
            NotificationDownloadFactory.this.updateHelper.getCompletionHandler().onDownloadComplete(ActivityUtils.getTopActivity());
        }

        @Override
        public void onProgress(long downloaded, long total) {
            // Truncated float percent, e.g. 512 of 2048 gives 25; a total of 0 yields infinity or
            // NaN, which cast to Integer.MAX_VALUE or 0.
            int n = (int) (1.0f * (float) downloaded / (float) total * 100.0f);
            // progress starts at 0, so the first re-post comes at 1 percent; only increases
            // re-post, so the bar never moves backwards.
            if (progress < n) {
                progress = n;
                builder.setProgress(100, progress, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Only removes the notification; the throwable is not passed anywhere.
            notificationManager.cancel(notificationId);
        }
    }
}

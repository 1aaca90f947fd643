/*
 * Shows the install prompt as a system notification instead of a dialog. createDialog first
 * registers a receiver for the notification's tap and dismiss broadcasts, then posts the
 * notification, and returns null. When either broadcast arrives, the receiver unregisters itself
 * and sends an action that matches a constant to handleAction and any other action to
 * handleOtherAction. It then cancels the notification by the id stored when it was posted. The
 * manager, the receiver and the id are instance fields shared by posting and receiving, and a
 * second createDialog call overwrites them.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.InstallPromptBase;

public class NotificationInstallCreator extends InstallPromptBase {
    private static final String channelId = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String channelName = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String contentAction = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String deleteAction = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    private NotificationManager notificationManager;
    private RequestInstallReceiver installReceiver;
    private int notificationId;

    @Override
    public Dialog createDialog(Activity activity) {
        // The receiver is created and registered before the notification is posted, so a tap
        // cannot arrive before anything is listening.
        installReceiver = new RequestInstallReceiver();
        registerInstallReceiver(activity);
        showNotification(activity);
        return null;
    }

    private void showNotification(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
        boolean isSpecialMiui = DeviceInfo.isSpecialRom();
        // When DeviceInfo.isSpecialRom is true the icon is business_app_icon_small; otherwise it
        // is the white variant.
        int smallIconId = isSpecialMiui ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        Notification.Builder notificationBuilder = new Notification.Builder(context)
                .setDefaults(8)
                .setContentTitle(AppUtils.getAppLabel(context, context.getPackageName()))
                .setContentText(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                .setSmallIcon(smallIconId)
                .setWhen(System.currentTimeMillis()) //本条通知时间
                .setShowWhen(true) //是否在Notification的消息体（标题和内容）中显示时间
                .setVibrate(new long[]{0L})
                .setLights(0, 0, 0) //设置led颜色以及led灯
                .setSound(null) //关闭声音
                .setDeleteIntent(deleteIntent(context))
                .setContentIntent(contentIntent(context)) //设置前台点击后的发出的Intent
                .setAutoCancel(false); //点击一次，不取消通知

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later a notification must go to a channel; this channel has high
            // importance, no sound and an empty vibration pattern.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[0]);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }

        Notification notification = notificationBuilder.build();

        // Assigning flags replaces whatever the builder set, including setAutoCancel(false). For
        // device type 5 the flags are ongoing plus auto-cancel; for every other type, only
        // auto-cancel.
        if (DeviceInfo.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // A random id, passed through Math.abs and stored so the receiver can cancel this
        // notification.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);

        // Reports the posted notification to the analytics helper.
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent deleteIntent(Context context) {
        Intent it = new Intent();
        it.setAction(deleteAction);
        // The two hook calls report the broadcast PendingIntent to the analytics helper; only the
        // result of getBroadcast is used.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, it, PendingIntent.FLAG_CANCEL_CURRENT);
        // Both PendingIntents use request code 100, but their actions differ, so they stay
        // separate; FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same action.
        PendingIntent pi = PendingIntent.getBroadcast(context, 100, it, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, context, 100, it, PendingIntent.FLAG_CANCEL_CURRENT);
        return pi;
    }

    private PendingIntent contentIntent(Context context) {
        Intent it = new Intent();
        it.setAction(contentAction);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, it, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pi = PendingIntent.getBroadcast(context, 100, it, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, context, 100, it, PendingIntent.FLAG_CANCEL_CURRENT);
        return pi;
    }

    private void registerInstallReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(contentAction);
        filter.addAction(deleteAction);
        // From API 33 the receiver is registered as not exported, so other apps cannot send
        // broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(installReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(installReceiver, filter);
        }
    }

    private void unregisterInstallReceiver(Context context) {
        context.unregisterReceiver(installReceiver);
    }

    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering before anything else means the receiver handles only the first
            // broadcast.
            unregisterInstallReceiver(context);
            // An action equal to this constant goes to handleAction, and every other action goes
            // to handleOtherAction.
            if (com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                handleAction();
            } else {
                handleOtherAction();
            }
            // The cancel runs on both paths, because the flags set above decide whether
            // auto-cancel applies.
            notificationManager.cancel(notificationId);
        }
    }
}

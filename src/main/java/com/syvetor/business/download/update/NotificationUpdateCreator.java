/*
 * Shows the update prompt as a notification on the app_update channel instead of a dialog.
 * createDialog registers a receiver for the notification's tap and dismiss broadcasts, posts the
 * notification and returns null. The receiver handles one broadcast: it unregisters itself and
 * calls handleAction when the action matches a constant, or handleOtherAction otherwise. It then
 * cancels the notification by the id saved when it was posted.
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

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdateInfo;
import unnamed.UpdatePromptBase;

public class NotificationUpdateCreator extends UpdatePromptBase {
    private static final String channelId = "app_update";
    private static final String channelName = "App update";
    private static final String contentAction = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String deleteAction = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    private RequestUpdateReceiver updateReceiver;
    /**
     * showNotification sets these fields and the receiver reads them, so they are assigned before
     * any broadcast can arrive.
     */
    NotificationManager notificationManager;
    int notificationId;
    private UpdateInfo updateInfo;

    @Override
    public Dialog createDialog(Activity activity) {
        // The receiver is registered before the notification is posted, so no tap is missed.
        updateReceiver = new RequestUpdateReceiver();
        registerUpdateReceiver(activity);
        showNotification(activity);

        updateInfo = updateInfo;
        return null;
    }

    private void showNotification(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later need a channel; this one is created with high importance.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
        }
        //获取NotificationManager实例
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Auto-cancel removes the notification when it is tapped; on dismissal the receiver's
        // explicit cancel call runs instead.
        builder.setAutoCancel(true)//设置点击后自动取消通知
                .setSmallIcon(R.mipmap.business_app_icon)//设置小图标
                .setContentTitle(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))//设置标题
                .setContentText(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))//设置内容
                .setDeleteIntent(deleteIntent(context))
                .setContentIntent(contentIntent(context));//设置点击事件

        Notification notification = builder.build();
        // A non-negative random id, kept in the field for the receiver's cancel call.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);

        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent deleteIntent(Context context) {
        Intent it = new Intent();
        it.setAction(deleteAction);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, it, PendingIntent.FLAG_CANCEL_CURRENT);
        // Both intents use request code 100; their different actions keep them separate, and
        // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent with the same action.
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

    private void registerUpdateReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(contentAction);
        filter.addAction(deleteAction);
        // On API 33 and later the receiver is registered as not exported, so other apps cannot
        // send broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(updateReceiver, filter);
        }
    }

    private void unregisterUpdateReceiver(Context context) {
        context.unregisterReceiver(updateReceiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering before dispatch means only the first broadcast is handled.
            unregisterUpdateReceiver(context);
            if (com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                handleAction();
            } else {
                handleOtherAction();
            }
            // The cancel runs on both the handleAction path and the handleOtherAction path.
            notificationManager.cancel(notificationId);
        }
    }
}

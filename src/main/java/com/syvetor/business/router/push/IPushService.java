package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push module's route service.
 */
public interface IPushService extends IProvider {
    void preInit(Application application);

    void setupApplication(Application application);

    void startPush();

    void stopPush();

    void bindActivity(Activity activity);

    void unbindActivity(Activity activity);

    void setAlias(String alias);

    String getPushToken();

    void clearNotifications();

    void showNotification(Context context, int id, PendingIntent pendingIntent, String title, String content,
                          String rawTitle, String rawContent, int mode, String pictureUrl, String sound);

    /** a push message's content handed over by a push intent */
    void handlePushContent(String content);

    /** the push parameters pages read, as JSON text */
    String getPushParams();

    /** binds the signed-in user to the device's push registration */
    void bind();
}

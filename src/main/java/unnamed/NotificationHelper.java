/*
 * Posts Android notifications through one lazily created instance that holds the system
 * NotificationManager. postNotification and notifyWithId make sure the channel exists on API 26
 * and above before building and posting a builder supplied by the caller. showNotification builds
 * its own notification from a title, content, mode, picture URL and sound key, and fills user
 * values into the raw text. It then uses either a plain style or a RemoteViews layout with a left
 * or right image, whose text colours are adjusted by inspecting the system's default notification
 * layout. Each post is also reported to PushAutoTrackHelper.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 通知栏管理
 */
public class NotificationHelper {
    /**
     * notificationMode values. modeSystem and modeCustom select the RemoteViews layout, with the
     * image on the right or left respectively. modeFull keeps the plain style but omits the large
     * icon.
     */
    private final int modeSystem = 1 ;
    private final int modeCustom = 2 ;
    private final int modeFull = 3 ;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile NotificationHelper instance;
    private final NotificationManager notificationManager;
    /**
     * Keys compared with the sound argument in resolveSoundUri.
     */
    private final String soundKeyIphone = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final String soundKeyGold = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Substrings that showNotification replaces in the raw title and content.
     */
    private final String userNamePlaceholder = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final String phonePlaceholder = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private NotificationHelper(Context context) {
        // getSystemService may return null, which is why cancelAll and createOrUpdateChannel check
        // the field before using it.
        notificationManager = context.getSystemService(NotificationManager.class);
    }


    /**
     * The first check avoids locking once the instance exists. The second check, inside the lock,
     * stops two threads from each creating an instance. The Context passed on later calls is
     * ignored.
     */
    public static NotificationHelper getInstance(Context context){
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }

        return instance;
    }

    public void createChannel(NotificationChannelInfo notificationChannelInfo){
        // Passing recreate as true means an existing channel with the same id is deleted and built
        // again.
        createOrUpdateChannel(notificationChannelInfo, true, false);
    }

    public void notifyWithId(int notificationId, NotificationChannelInfo channel, Notification.Builder builder, boolean update, boolean slient) {
        postNotification(null, notificationId, channel, builder, update, slient);
    }

    /**
     * @param tag tag
     * @param notificationId id
     * @param channel 渠道
     * @param builder notifyBuilder
     * @param update true 更新通道
     */
    public void postNotification(String tag, int notificationId, NotificationChannelInfo channel, Notification.Builder builder, boolean update, boolean slient) {
        // Below API 26 there are no channels, so the builder is posted as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createOrUpdateChannel(channel, update, slient);
            builder.setChannelId(channel.id);
        }

        Notification notification = builder.build();
        notificationManager.notify(tag, notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, notificationId, notification);
    }

    public void cancelAll(){
        if(notificationManager != null){
            notificationManager.cancelAll();
        }
    }

    /**
     * 创建或修改NotificationChannel
     * @param channelInfo 渠道信息
     * @param recreate 是否重新生成
     */
    @TargetApi(26)
    public void createOrUpdateChannel(NotificationChannelInfo channelInfo, boolean recreate, boolean slient) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //ignore lower version
            return;
        }

        if(notificationManager == null){
            return ;
        }

        final String channelId = channelInfo.id;
        final String channelName = channelInfo.name;
        // When an existing channel is found and recreate is false, it is left untouched and keeps
        // its earlier sound and vibration settings.
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);

        if (notificationChannel == null) {
            notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            applyChannelSettings(slient, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        } else if (recreate) {
            // Android ignores most later changes an app makes to an existing channel's sound and
            // vibration, so the channel is deleted and created again for new settings to take
            // effect.
            notificationManager.deleteNotificationChannel(channelId);
            notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            applyChannelSettings(slient, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @TargetApi(26)
    private void applyChannelSettings(boolean slient, NotificationChannel notificationChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Silent channels have no sound, an empty vibration pattern, and lights and vibration
            // disabled. Other channels use the default notification sound with lights and
            // vibration enabled.
            if (slient) {
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[]{});
            } else {
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.setVibrationPattern(new long[]{});
            }
            notificationChannel.enableLights(!slient);
            notificationChannel.enableVibration(!slient);
        }
    }

    public void showNotification(Context context,NotificationChannelInfo channelInfo,int id,PendingIntent pendingIntent,String title,String content,
                                 String rawTitle,String rawContent,int notificationMode,String pictureUrl,String sound){
        // sound must not be null, because resolveSoundUri calls equals on it.
        Uri soundUri = resolveSoundUri(context,sound);
        // The raw strings take over only when both are non-empty. Otherwise title and content are
        // used as given, and the plain style is used whatever the mode.
        if (!TextUtils.isEmpty(rawTitle) && !TextUtils.isEmpty(rawContent)) {
            //如果有占位符，设置真实用户昵称
            String nickName = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // A non-empty stored token replaces the default value substituted for
            // userNamePlaceholder.
            String token = ConfigManager.getInstance().getStoredToken();
            if (!TextUtils.isEmpty(token)) {
                nickName = token;
            }
            String phone = StringDecoder.decode(new byte[]{},
                    new byte[]{});

            IAccountService accountService = ARouter.getInstance().navigation(IAccountService.class);
            if (rawTitle.contains(userNamePlaceholder)) {
                rawTitle = rawTitle.replace(userNamePlaceholder, nickName);
            }
            if (rawTitle.contains(phonePlaceholder)) {
                rawTitle = rawTitle.replace(phonePlaceholder, phone);
            }
            title = rawTitle;
            if (rawContent.contains(userNamePlaceholder)) {
                rawContent = rawContent.replace(userNamePlaceholder, nickName);
            }
            if (rawContent.contains(phonePlaceholder)) {
                rawContent = rawContent.replace(phonePlaceholder, phone);
            }
            content = rawContent;
            // The custom layout can be reached only on this raw-text path. modeFull, and any other
            // value, falls through to the plain style.
            if(notificationMode == modeSystem || notificationMode == modeCustom){
                //自定义样式
                showCustomNotification(context,channelInfo,id,pendingIntent,title,content,notificationMode,pictureUrl,soundUri);
                return;
            }
        }
        // 默认样式
        Notification.Builder notificationBuilder = createBuilder(context,pendingIntent,soundUri);
        notificationBuilder.setContentTitle(Html.fromHtml(title));
        notificationBuilder.setContentText(Html.fromHtml(content));
        // The app icon is shown as the large icon in every mode except modeFull.
        if(notificationMode != modeFull){
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            notificationBuilder.setLargeIcon(icon);
        }
        NotificationManager notificationManager = (context.getSystemService(NotificationManager.class));
        // On API 26 and above this notification goes to a channel registered with IMPORTANCE_HIGH
        // and the resolved sound.
        createChannelForBuilder(channelInfo,soundUri,notificationBuilder,notificationManager);
        Notification builtNotification = notificationBuilder.build();

        // On device type 5 the notification is also marked ongoing, in addition to auto-cancel.
        if (DeviceInfo.getDeviceType() == 5) {
            builtNotification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            builtNotification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        notificationManager.notify(id, builtNotification);
        PushAutoTrackHelper.onNotify(notificationManager, id, builtNotification);
    }

    /**
     * 自定义通知样式
     */
    private void showCustomNotification(Context context, NotificationChannelInfo channelInfo, int id, PendingIntent pendingIntent, String title, String content,
                                        int notificationMode, String pictureUrl,Uri soundUri){
        // Shows the title and content as HTML in a RemoteViews layout. The mode decides which
        // image slot is visible, and the image is loaded before posting when a URL is given.
        final RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        contentView.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        contentView.setTextViewText(R.id.tv_content, Html.fromHtml(content));
        int imageViewId = 0;
        // modeCustom shows the left image and modeSystem the right. Any other mode hides both,
        // leaves imageViewId at 0, and so skips the image download below.
        switch (notificationMode){
            case modeCustom:
                //左侧图片
                imageViewId = R.id.iv_left;
                contentView.setViewVisibility(R.id.iv_left, View.VISIBLE);
                contentView.setViewVisibility(R.id.iv_right, View.GONE);
                break;

            case modeSystem:
                //右侧图片
                imageViewId = R.id.iv_right;
                contentView.setViewVisibility(R.id.iv_left, View.GONE);
                contentView.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;

            default:
                contentView.setViewVisibility(R.id.iv_left, View.GONE);
                contentView.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // The colour lookup inflates a system layout and may throw. On failure the layout keeps
        // its own text colours and the notification is still posted.
        try {
            if (isDarkBackground(context)) {
                contentView.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                contentView.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder notificationBuilder = createBuilder(context, pendingIntent, soundUri);
        notificationBuilder.setContent(contentView);

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        createChannelForBuilder(channelInfo, soundUri, notificationBuilder, notificationManager);
        Notification builtNotification = notificationBuilder.build();
        // Custom-layout notifications are always marked ongoing and auto-cancel, unlike the plain
        // style, which does this only on device type 5.
        builtNotification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

        final int finalImageViewId = imageViewId;
        final NotificationManager manager = notificationManager;
        final Notification notification = builtNotification;
        // When there is an image slot and a URL, posting waits for the Glide load. On success the
        // bitmap is set into the image slot before notifying, and on failure the notification is
        // posted without it, so it appears either way.
        if (finalImageViewId != 0 && !TextUtils.isEmpty(pictureUrl)) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    // submit() loads the bitmap without a view target, and the result is delivered
                    // only through the listener.
                    Glide.with(context.getApplicationContext()).asBitmap().load(pictureUrl)
                            .listener(new RequestListener() {
                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean b) {
                                    // Returning true tells Glide the resource has been handled, so
                                    // the target is not notified as well.
                                    return applyBitmap((Bitmap) resource, model, target, dataSource, b);
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                                    if (manager != null) {
                                        manager.notify(id, notification);
                                        PushAutoTrackHelper.onNotify(manager, id, notification);
                                    }
                                    // Returning false lets Glide carry on with its usual failure
                                    // handling.
                                    return false;
                                }

                                public boolean applyBitmap(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    contentView.setImageViewBitmap(finalImageViewId, bitmap);
                                    if (manager != null) {
                                        manager.notify(id, notification);
                                        PushAutoTrackHelper.onNotify(manager, id, notification);
                                    }
                                    return true;
                                }
                            }).submit();
                }
            });
        } else {
            if (manager != null) {
                manager.notify(id, notification);
                PushAutoTrackHelper.onNotify(manager, id, notification);
            }
        }
    }

    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent,Uri soundUri) {
        int smallIcon;
        // The small icon variant depends on DeviceInfo.isSpecialRom.
        if(DeviceInfo.isSpecialRom()){
            smallIcon = R.drawable.business_app_icon_small;
        }else{
            smallIcon = R.drawable.business_app_icon_small_white;
        }
        Notification.Builder notificationBuilder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // VISIBILITY_PRIVATE hides the contents on a secure lock screen.
            notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        return notificationBuilder;
    }

    private void createChannelForBuilder(NotificationChannelInfo notificationChannelInfo, Uri soundUri, Notification.Builder notificationBuilder, NotificationManager notificationManager) {
        // Unlike createOrUpdateChannel, this registers the channel on every call with
        // IMPORTANCE_HIGH. For an id that already exists, Android updates only fields such as the
        // name, so the original sound and importance stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelId = notificationChannelInfo.id;
            final String channelName = notificationChannelInfo.name;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            applySound(soundUri, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(notificationChannelInfo.id);
        }
    }

    private void applySound(Uri soundUri,NotificationChannel notificationChannel) {
        // With no resolved sound, the new channel keeps the system default sound.
        if (soundUri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel.setSound(soundUri,
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build());
        }
    }

    /**
     * 获取采用的声音uri
     */
    private Uri resolveSoundUri(Context context, String sound) {
        Uri soundUri;

        // A known key produces a URI built from a decoded prefix, the package name, a decoded
        // separator and the raw resource id.
        if (sound.equals(soundKeyIphone)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + R.raw.notify_iphone);
        } else if (sound.equals(soundKeyGold)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + R.raw.notify_gold);
        } else {
            // An unknown key gives null, so the builder's sound is cleared and the channel keeps
            // its default.
            soundUri = null;
        }
        return soundUri;
    }

    /**
     * 判断图标背景是否为暗色
     */
    private boolean isDarkBackground(Context context) {
        // If the system's notification text is far from black, the text is light, which is taken
        // to mean the background is dark and the custom colours are needed.
        int notificationTextColor = getNotificationTextColor(context);
        return !isColorSimilar(Color.BLACK, notificationTextColor);
    }

    /**
     * 获取通知栏字体色
     */
    private int getNotificationTextColor(Context context) {
        // An empty notification is built only so that its content view reveals which layout the
        // system would use.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        int layoutId;
        RemoteViews contentView;
        // From API N the content view must be created through the builder. Earlier versions expose
        // it on the built notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = builder.createContentView();
        } else {
            contentView = notification.contentView;
        }
        layoutId = contentView.getLayoutId();
        ViewGroup systemDefaultLayout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        TextView titleView = systemDefaultLayout.findViewById(android.R.id.title);

        // Prefers the standard title view. If the layout has none, the colour is found by
        // searching the layout.
        if (titleView != null) {
            return titleView.getCurrentTextColor();
        } else {
            return findTextColor(systemDefaultLayout);
        }
    }

    private boolean isColorSimilar(int dominantColor, int previousColor) {
        // Alpha is forced to opaque, so only the RGB channels are compared.
        int d = 0xFF000000 | dominantColor;
        int p = 0xFF000000 | previousColor;

        double threshold = 180.0;
        int distance = (Color.red(d) - Color.red(p)) * (Color.red(d) - Color.red(p)) +
                (Color.green(d) - Color.green(p)) * (Color.green(d) - Color.green(p)) +
                (Color.blue(d) - Color.blue(p)) * (Color.blue(d) - Color.blue(p));
        // The comparison uses Euclidean RGB distance. Black against white gives sqrt(3 × 255²) ≈
        // 441.7, so they are not similar. Black against 0x444444 gives sqrt(3 × 68²) ≈ 117.8,
        // which is below 180, so they are similar.
        return Math.sqrt(distance) < threshold;
    }

    private int findTextColor(ViewGroup systemDefaultLayout) {
        // Breadth-first search over the view tree. list.remove takes out the head, which is the
        // group just scanned.
        LinkedList<ViewGroup> list = new LinkedList<>();
        list.add(systemDefaultLayout);
        int currentColor = 0;

        while (list.size() > 0) {
            ViewGroup viewGroup = list.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    list.add((ViewGroup) viewGroup.getChildAt(i));
                }

                else if (viewGroup.getChildAt(i) instanceof TextView) {
                    // -1 is opaque white (Color.WHITE) and is skipped. Otherwise the last TextView
                    // visited wins.
                    if (((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                        currentColor = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            list.remove(viewGroup);
        }
        // When no colour is found the result is 0. isColorSimilar makes that opaque black, so the
        // background is treated as light.
        return currentColor;
    }
}

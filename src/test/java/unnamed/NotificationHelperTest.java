/*
 * Calls NotificationHelper.showNotification with a channel, an id, an optional PendingIntent,
 * texts, a style number and an optional picture path. It then reads the posted notification back
 * from the shadow NotificationManager by id. Style 3 is checked for channel, title, content intent
 * and no large icon. Style 2 is checked for the notification_custom layout and exactly the ongoing
 * and auto-cancel flags. Style 2 with a picture file is checked only for being posted, polled with
 * DownloadHelperTest.waitUntil.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void pushNotificationShowsItsTitleInItsChannel() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // FLAG_IMMUTABLE is set because recent Android versions reject a PendingIntent that states
        // no mutability.
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent(Intent.ACTION_VIEW), PendingIntent.FLAG_IMMUTABLE);

        NotificationHelper.getInstance(app).showNotification(app, new NotificationChannelInfo("push", "Push"), 7, open,
                "title", "content", "Coins arrived", "Open the app to collect them", 3, null, "none");

        Notification notification = shadowOf(manager).getNotification(7);
        assertNotNull(notification);
        assertEquals("push", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("push"));
        assertEquals("Coins arrived", shadowOf(notification).getContentTitle().toString());
        // The exact PendingIntent given must come back as the content intent.
        assertEquals(open, notification.contentIntent);
        assertNull("full style: no large icon", notification.getLargeIcon());
    }

    @Test
    public void customStyleNotificationCarriesItsOwnLayout() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        NotificationHelper.getInstance(app).showNotification(app, new NotificationChannelInfo("push", "Push"), 8, null,
                "title", "content", "Coins arrived", "Open the app", 2, null, "none");

        Notification notification = shadowOf(manager).getNotification(8);
        assertEquals(com.syvetor.business.R.layout.notification_custom, notification.contentView.getLayoutId());
        // The flags must equal these two bits exactly, so any further flag fails the check.
        assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL, notification.flags);
    }

    @Test
    public void customStyleNotificationWithAPictureIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        File picture = new File(app.getCacheDir(), "push.png");
        // Writes an 8 by 8 ARGB PNG into the cache directory, so the picture path names a real
        // decodable image.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        NotificationHelper.getInstance(app).showNotification(app, new NotificationChannelInfo("push", "Push"), 9, null,
                "title", "content", "Coins arrived", "Open the app", 2, picture.getPath(), "none");
        // Polls instead of reading at once, since with a picture the test does not expect the
        // notification to be there right after the call.
        DownloadHelperTest.waitUntil(() -> shadowOf(manager).getNotification(9) != null);

        assertNotNull(shadowOf(manager).getNotification(9));
    }
}

/*
 * Checks that NotificationActionReceiver cancels only the notification whose id arrives in the
 * notification_id extra: ids 7 and 8 are posted on one channel, the receiver gets 7, and only 8
 * must remain.
 */
package in.taldanex.app.firebase;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionReceiverTest {

    @Test
    public void actionCancelsTheNotificationItNames() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Notification.Builder with a channel id needs that channel to exist, and a notification
        // needs a small icon to be posted.
        manager.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT));
        Notification n = new Notification.Builder(context, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        manager.notify(7, n);
        manager.notify(8, n);

        new NotificationActionReceiver().onReceive(context, new Intent().putExtra("notification_id", 7));

        // The shadow counts active notifications. One left, and that one being id 8, shows that
        // only 7 was cancelled.
        assertEquals(1, Shadows.shadowOf(manager).size());
        assertEquals(n, Shadows.shadowOf(manager).getNotification(8));
    }
}

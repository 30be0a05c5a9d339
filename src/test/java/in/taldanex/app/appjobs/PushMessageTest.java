package in.taldanex.app.appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.firebase.FirebaseMessagingService;
import in.taldanex.app.firebase.NotificationAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A03 and A04: a data push is shown as notification 1 that opens the category it names; a new token is kept. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void dataPushShowsNotificationOpeningItsCategory() {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("title", "Anniversary week").addData("body", "Flowers from 499")
                .addData("category_id", "166").build());

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification n = Shadows.shadowOf(manager).getNotification(1);
        assertNotNull(n);
        assertEquals("Anniversary week", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Flowers from 499", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AnniversaryScreen.class.getName(), tap.getComponent().getClassName());
    }

    /** The words a notification's custom view shows, inflated as the shade inflates it. */
    static String shown(android.widget.RemoteViews views) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.view.View v = views.apply(app, new android.widget.FrameLayout(app));
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return in.taldanex.app.AppStart.words(v);
    }

    @Test
    public void colouredPushShowsItsTitleAndMessage() {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("title", "Diwali sale").addData("body", "Sweets from 299").addData("category_id", "166")
                .addData("push_type", "coloured").build());
        Notification n = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Diwali sale Sweets from 299", shown(n.contentView));
        // Without a picture the big view keeps its defaults: the app's name, no placeholder.
        assertEquals("Taldanex", shown(n.bigContentView));
    }

    @Test
    public void timerPushArmsAlarmWhoseReceiverShowsAndDismissesTheNotification() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("title", "Sale ends soon").addData("body", "Last hours").addData("category_id", "166")
                .addData("push_type", "timer").build());

        android.app.AlarmManager alarms = app.getSystemService(android.app.AlarmManager.class);
        Intent alarm = Shadows.shadowOf(Shadows.shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(NotificationAlarmReceiver.class.getName(), alarm.getComponent().getClassName());
        new NotificationAlarmReceiver().onReceive(app, alarm);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertTrue(in.taldanex.app.AppStart.await(() -> Shadows.shadowOf(manager).getNotification(100) != null,
                java.time.Duration.ofSeconds(10)));
        Intent tap = Shadows.shadowOf(Shadows.shadowOf(manager).getNotification(100).contentIntent).getSavedIntent();
        assertEquals("Sale ends soon Last hours", shown(Shadows.shadowOf(manager).getNotification(100).contentView));
        assertEquals(AnniversaryScreen.class.getName(), tap.getComponent().getClassName());

        new NotificationAlarmReceiver().onReceive(app, new Intent().putExtra("notification_action", "dismiss"));
        assertNull(Shadows.shadowOf(manager).getNotification(100));
    }

    @Test
    public void newTokenIsStoredForRegistration() {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onNewToken("tok-42");
        assertEquals("tok-42", Jobs.pref("fcmToken"));
    }
}

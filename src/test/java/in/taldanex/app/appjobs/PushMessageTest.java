/*
 * Drives the app's push service with hand-built FCM messages and reads back what Robolectric's
 * notification and alarm managers recorded. Messages that carry a picture point at a one-route
 * local HTTP server. picture() starts that server and stopImageHost() shuts it down after each
 * test. Those messages are delivered on a worker thread. The timer case follows the alarm's
 * PendingIntent into the alarm receiver by hand, then sends that receiver a dismiss intent.
 * shown() turns a notification's RemoteViews into the words a user would read, so layouts can be
 * compared as plain strings.
 */
package in.taldanex.app.appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import in.taldanex.app.R;

import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.firebase.FirebaseMessagingService;
import in.taldanex.app.firebase.NotificationAlarmReceiver;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * A data push is shown as notification 1 that opens the category it names, with its picture;
 * a timer push counts down; a new token is kept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushMessageTest {

    /**
     * Set only by picture(); it stays null in tests that send no image, which is why the teardown
     * checks it first.
     */
    private HttpServer server;

    @After
    public void stopImageHost() {
        // A delay of 0 closes the server at once, so its port is released before the next test can
        // start another.
        if (server != null) server.stop(0);
    }

    /** A push's picture, served over HTTP on 127.0.0.1 as an image host would: 120 x 60 pixels. */
    private String picture() throws Exception {
        // A blank 120 x 60 PNG; the data push test checks that the notification's picture is 120
        // pixels wide, which ties the downloaded bitmap to this image.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        // Port 0 lets the system pick a free port, which is read back from getAddress() when the
        // URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.png", x -> {
            x.getResponseHeaders().add("Content-Type", "image/png");
            // The exact byte count is sent as the length, so the response has a fixed size rather
            // than a chunked body.
            x.sendResponseHeaders(200, png.size());
            x.getResponseBody().write(png.toByteArray());
            x.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png";
    }

    /** FCM hands a message to the service on a worker thread, where the picture may be downloaded. */
    private static void deliver(FirebaseMessagingService service, RemoteMessage message) throws Exception {
        in.taldanex.app.AppStart.host();
        Thread worker = new Thread(() -> service.onMessageReceived(message));
        worker.start();
        // join() waits for the whole handler, picture download included, so the assertions that
        // follow see the finished notification.
        worker.join();
    }

    @Test
    public void dataPushShowsNotificationOpeningItsCategory() throws Exception {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        deliver(service, new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("title", "Anniversary week").addData("body", "Flowers from 499")
                .addData("category_id", "166").addData("image", picture()).build());

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A data push is posted under id 1; the timer push below is checked under id 100 instead.
        Notification n = Shadows.shadowOf(manager).getNotification(1);
        assertNotNull(n);
        assertEquals("Anniversary week", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Flowers from 499", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        android.graphics.Bitmap banner = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(120, banner.getWidth());
        // The tap target is read from the PendingIntent's saved Intent; with category_id 166 the
        // expected target is the anniversary screen.
        Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AnniversaryScreen.class.getName(), tap.getComponent().getClassName());
    }

    /** The words a notification's custom view shows, inflated as the shade inflates it. */
    static String shown(android.widget.RemoteViews views) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.view.View v = views.apply(app, new android.widget.FrameLayout(app));
        // An exact 1080-pixel width and an unbounded height give the inflated view a real size, as
        // a phone-wide shade would, before its words are gathered.
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return in.taldanex.app.AppStart.words(v);
    }

    @Test
    public void colouredPushShowsItsTitleAndMessage() {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        // No image is sent, so the handler is called directly on the test thread without a worker.
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("title", "Diwali sale").addData("body", "Sweets from 299").addData("category_id", "166")
                .addData("push_type", "coloured").build());
        Notification n = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(1);
        // The collapsed view's words are joined by single spaces: the title first, then the body.
        assertEquals("Diwali sale Sweets from 299", shown(n.contentView));
        // Without a picture the big view keeps its defaults: the app's name, no placeholder.
        assertEquals("Taldanex", shown(n.bigContentView));
    }

    @Test
    public void colouredPushWithoutABodyIsShownWithItsTitle() {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("title", "Diwali sale").addData("category_id", "166").addData("push_type", "coloured").build());
        Notification n = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(1);
        assertNotNull(n);
        // With no body, the collapsed view shows the title alone, with no trailing text.
        assertEquals("Diwali sale", shown(n.contentView));
    }

    @Test
    public void timerPushArmsAlarmWhoseReceiverShowsAndDismissesTheNotification() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        deliver(service, new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("title", "Sale ends soon").addData("body", "Last hours").addData("category_id", "166")
                .addData("push_type", "timer").addData("expire_time", "7200000").addData("image", picture()).build());

        android.app.AlarmManager alarms = app.getSystemService(android.app.AlarmManager.class);
        // getNextScheduledAlarm() returns the alarm the timer push set; its PendingIntent's saved
        // Intent is what the receiver gets when the alarm fires.
        Intent alarm = Shadows.shadowOf(Shadows.shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(NotificationAlarmReceiver.class.getName(), alarm.getComponent().getClassName());
        // The receiver is called directly in place of the alarm firing, with the same intent.
        new NotificationAlarmReceiver().onReceive(app, alarm);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification may appear only after onReceive returns, so the test polls for id 100
        // for up to 10 seconds.
        assertTrue(in.taldanex.app.AppStart.await(() -> Shadows.shadowOf(manager).getNotification(100) != null,
                java.time.Duration.ofSeconds(10)));
        // Idling the main looper for three seconds lets the countdown tick. expire_time 7200000 ms
        // is 02:00:00, so three seconds later the timer reads 01:59:57, as checked below.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Notification n = Shadows.shadowOf(manager).getNotification(100);
        android.view.View big = n.bigContentView.apply(app, new android.widget.FrameLayout(app));
        assertEquals("01:59:57", ((TextView) big.findViewById(R.id.tv_notification_timer)).getText().toString());
        assertNotNull(((ImageView) big.findViewById(R.id.iv_notification_banner_big)).getDrawable());
        Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        // The collapsed view carries the title, the body and the same remaining time, in that
        // order.
        assertEquals("Sale ends soon Last hours 01:59:57", shown(n.contentView));
        assertEquals(AnniversaryScreen.class.getName(), tap.getComponent().getClassName());

        // A bare intent whose notification_action extra is dismiss makes the receiver remove
        // notification 100.
        new NotificationAlarmReceiver().onReceive(app, new Intent().putExtra("notification_action", "dismiss"));
        assertNull(Shadows.shadowOf(manager).getNotification(100));
    }

    @Test
    public void newTokenIsStoredForRegistration() {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onNewToken("tok-42");
        // The new token is stored under the fcmToken preference.
        assertEquals("tok-42", Jobs.pref("fcmToken"));
    }
}

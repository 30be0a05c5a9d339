/*
 * Turns Firebase Cloud Messaging pushes into system notifications, and stores each new
 * registration token in EncryptedPrefs under "fcmToken". Data payloads are read key by key, and
 * DeepLinkRouter turns their category ids into the tap and button intents. A "timer" push shows
 * nothing here: its fields go by alarm to NotificationAlarmReceiver about five seconds later. A
 * "coloured" push uses custom RemoteViews layouts, and any other data push gets the standard
 * layout with a picture or long text. Notification-only payloads go down the standard path without
 * buttons.
 */
package in.taldanex.app.firebase;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import in.taldanex.app.R;

import java.io.IOException;

import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    /**
     * Reassigned for each message. An action intent is only written when its button label key is
     * present, and is only read when that label is non-empty, so a stale intent from an earlier
     * message is not used.
     */
    public Intent mainIntent, actionOneIntent, actionTwoIntent;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data payloads take precedence, so a message carrying both data and notification fields
        // is handled by the data branch alone.
        if (remoteMessage.getData().size() > 0) {
            // image and click_action start empty; title and message stay null when their keys are
            // absent.
            String title, message, image = "", click_action = "", push_type, expire_time;
            RemoteViews collapsedView, expandedView;
            NotificationCompat.Style inboxStyle;
            Bitmap banner = null, large_icon = null;
            PendingIntent actionOnePendingIntent = null, actionTwoPendingIntent = null;
            message = remoteMessage.getData().get("body");
            title = remoteMessage.getData().get("title");
            if (remoteMessage.getData().get("image") != null) {
                image = remoteMessage.getData().get("image");
            }
            String actionOneTitle = "";
            String actionTwoTitle = "";

            // category_id picks the screen the notification body opens and is passed to the router
            // as is, possibly null.
            click_action = remoteMessage.getData().get("category_id");
            mainIntent = DeepLinkRouter.buildCategoryIntent(this, click_action);
            push_type = remoteMessage.getData().get("push_type");
            expire_time = "";
            // expire_time is read only for timer pushes and is turned into "" when absent, so the
            // receiver gets an empty string rather than null.
            if (push_type != null && push_type.equalsIgnoreCase("timer")) {
                expire_time = remoteMessage.getData().get("expire_time");
                if (expire_time == null) {
                    expire_time = "";
                }
            }
            // A button exists only if its label key is present; a missing click key becomes ""
            // before it reaches the router.
            if (remoteMessage.getData().get("action_button_one") != null) {
                actionOneTitle = remoteMessage.getData().get("action_button_one");
                actionOneIntent = DeepLinkRouter.buildCategoryIntent(this, remoteMessage.getData().get("action_click_one") != null ? remoteMessage.getData().get("action_click_one") : "");
            }
            if (remoteMessage.getData().get("action_button_two") != null) {
                actionTwoTitle = remoteMessage.getData().get("action_button_two");
                actionTwoIntent = DeepLinkRouter.buildCategoryIntent(this, remoteMessage.getData().get("action_click_two") != null ? remoteMessage.getData().get("action_click_two") : "");
            }
            // Timer path: every value needed to build the notification later is packed as an
            // extra, and "create" sends the receiver down its non-dismiss branch.
            if (push_type != null && push_type.equalsIgnoreCase("timer")) {
                // timer notifications are built by NotificationAlarmReceiver shortly after receipt
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent alarmIntent = new Intent(FirebaseMessagingService.this, NotificationAlarmReceiver.class).putExtra("title", title).putExtra("message", message)
                        .putExtra("image", image).putExtra("click_action", click_action)
                        .putExtra("expire_time", expire_time).putExtra("notification_action", "create");
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and
                // AlarmManager.set replaces any alarm already set for it, so a second timer push
                // before the first fires leaves only the newer one scheduled.
                PendingIntent pending_intent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // 5 * 1000 = 5000 ms after now on the time-since-boot clock; the WAKEUP type wakes
                // the device. set() is inexact from Android 4.4 on, so delivery may come later.
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5 * 1000, pending_intent);
            } else {
                // Coloured path: the system header frame wraps app-defined layouts for both the
                // collapsed and the expanded state.
                if (push_type != null && push_type.equalsIgnoreCase("coloured")) {
                    try {
                        String channel_id = getString(R.string.notification_channel_id);
                        String channel_name = getString(R.string.notification_channel_name);
                        // All three paths use id 1, so each new notification replaces the one
                        // currently shown.
                        int notificationId = 1;
                        PendingIntent notifyPendingIntent;
                        // CLEAR_TOP with SINGLE_TOP reuses the target activity if it is already on
                        // top, delivering onNewIntent instead of stacking a new instance.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Request codes 0, 1 and 2 keep the body and the two button PendingIntents
                        // distinct; if they shared one, matching intents would collapse into a
                        // single PendingIntent.
                        notifyPendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        if (!actionOneTitle.isEmpty()) {
                            actionOneIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // FLAG_ONE_SHOT lets each button's PendingIntent be sent only once.
                            actionOnePendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, 1, actionOneIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                        }
                        if (!actionTwoTitle.isEmpty()) {
                            actionTwoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            actionTwoPendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, 2, actionTwoIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                        }
                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Channels exist only from Android 8.0. Creating the channel on every
                        // message is harmless, because an existing channel keeps the importance
                        // the user has set.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            int importance = NotificationManager.IMPORTANCE_HIGH;
                            NotificationChannel mChannel = new NotificationChannel(channel_id, channel_name, importance);
                            if (mNotificationManager != null) {
                                mNotificationManager.createNotificationChannel(mChannel);
                            }
                        }
                        //expanded view
                        expandedView = new RemoteViews(getPackageName(), R.layout.custom_push_notification_big);
                        // Picasso's get() downloads synchronously, which works here because
                        // onMessageReceived runs off the main thread. The title, message and
                        // banner are written to the expanded layout only when the download
                        // succeeds.
                        if (!image.isEmpty()) {
                            try {
                                banner = Picasso.get().load(image).get();
                                // Html.fromHtml renders markup in the payload text; null is
                                // swapped for "" before it is passed in.
                                expandedView.setTextViewText(R.id.tv_notification_tittle_big, Html.fromHtml(title != null ? title : ""));
                                expandedView.setTextViewText(R.id.tv_notification_message_big, Html.fromHtml(message != null ? message : ""));
                                expandedView.setImageViewBitmap(R.id.iv_notification_banner_big, banner);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        //collapsed view
                        collapsedView = new RemoteViews(getPackageName(), R.layout.custom_push_notification_small);
                        collapsedView.setTextViewText(R.id.tv_notification_tittle, Html.fromHtml(title != null ? title : ""));
                        collapsedView.setTextViewText(R.id.tv_notification_message, Html.fromHtml(message != null ? message : ""));

                        // DecoratedCustomViewStyle draws the system icon, time and action row
                        // around the custom views.
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(FirebaseMessagingService.this, channel_id)
                                .setContentIntent(notifyPendingIntent)
                                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                                .setSmallIcon(R.drawable.ic_push_icon)
                                .setWhen(System.currentTimeMillis())
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .setPriority(Notification.PRIORITY_HIGH)
                                .setColor(ContextCompat.getColor(FirebaseMessagingService.this, R.color.colorPrimaryDark))
                                .setCustomContentView(collapsedView)
                                .setCustomBigContentView(expandedView);
                        mBuilder.build();
                        // Actions are added before the final build below, so they appear on the
                        // posted notification.
                        if (!actionOneTitle.isEmpty()) {
                            mBuilder.addAction(0, actionOneTitle, actionOnePendingIntent);
                        }
                        if (!actionTwoTitle.isEmpty()) {
                            mBuilder.addAction(0, actionTwoTitle, actionTwoPendingIntent);
                        }
                        Notification notification = mBuilder.build();
                        // Sets auto-cancel directly on the built notification as well, matching
                        // setAutoCancel(true): a tap removes it.
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        if (mNotificationManager != null) {
                            mNotificationManager.notify(notificationId, notification);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Default data path: standard title and text with the app's large icon, plus
                    // optional buttons.
                    try {
                        String channel_id = getString(R.string.notification_channel_id);
                        String channel_name = getString(R.string.notification_channel_name);
                        PendingIntent notifyPendingIntent;
                        int notificationId = 1;
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        notifyPendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        if (!actionOneTitle.isEmpty()) {
                            actionOneIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            actionOnePendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, 1, actionOneIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                        }
                        if (!actionTwoTitle.isEmpty()) {
                            actionTwoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            actionTwoPendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, 2, actionTwoIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                        }
                        // The large icon is decoded from a drawable resource on each message.
                        large_icon = BitmapFactory.decodeResource(FirebaseMessagingService.this.getResources(), R.drawable.taldanex_heart_circle);
                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            int importance = NotificationManager.IMPORTANCE_HIGH;
                            NotificationChannel mChannel = new NotificationChannel(channel_id, channel_name, importance);
                            if (mNotificationManager != null) {
                                mNotificationManager.createNotificationChannel(mChannel);
                            }
                        }
                        // BigPictureStyle is used when the image downloads; if the download throws
                        // or there is no image, BigTextStyle shows the full message instead.
                        if (!image.isEmpty()) {
                            try {
                                banner = Picasso.get().load(image).placeholder(R.mipmap.winnilauncher).get();
                                inboxStyle = new NotificationCompat.BigPictureStyle().bigPicture(banner);
                            } catch (IOException e) {
                                e.printStackTrace();
                                inboxStyle = new NotificationCompat.BigTextStyle()
                                        .bigText(message);
                            }
                        } else {
                            inboxStyle = new NotificationCompat.BigTextStyle()
                                    .bigText(message);
                        }
                        // Unlike the coloured path, the standard template fills in title, text and
                        // large icon itself.
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(FirebaseMessagingService.this, channel_id)
                                .setContentIntent(notifyPendingIntent)
                                .setContentTitle(title)
                                .setContentText(message)
                                .setStyle(inboxStyle)
                                .setSmallIcon(R.drawable.ic_push_icon)
                                .setLargeIcon(large_icon)
                                .setTicker(message)
                                .setWhen(System.currentTimeMillis())
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .setPriority(Notification.PRIORITY_HIGH)
                                .setColor(ContextCompat.getColor(FirebaseMessagingService.this, R.color.colorPrimaryDark));
                        if (!actionOneTitle.isEmpty()) {
                            mBuilder.addAction(0, actionOneTitle, actionOnePendingIntent);
                        }
                        if (!actionTwoTitle.isEmpty()) {
                            mBuilder.addAction(0, actionTwoTitle, actionTwoPendingIntent);
                        }
                        Notification notification = mBuilder.build();
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        if (mNotificationManager != null) {
                            mNotificationManager.notify(notificationId, notification);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (remoteMessage.getNotification() != null) {
            String title, message, image = "", click_action = "";
            Bitmap banner = null, large_icon;
            NotificationCompat.Style inboxStyle;
            message = remoteMessage.getNotification().getBody();
            title = remoteMessage.getNotification().getTitle();
            if (remoteMessage.getNotification().getImageUrl() != null) {
                image = remoteMessage.getNotification().getImageUrl().toString();
            }
            // The payload's click action is used as the category id for the tap intent.
            click_action = remoteMessage.getNotification().getClickAction();
            mainIntent = DeepLinkRouter.buildCategoryIntent(this, click_action);
            try {
                String channel_id = getString(R.string.notification_channel_id);
                String channel_name = getString(R.string.notification_channel_name);
                PendingIntent notifyPendingIntent;
                int notificationId = 1;
                // Same flags and request code 0 as the data paths, so the newest message's intent
                // replaces the older one.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                notifyPendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                large_icon = BitmapFactory.decodeResource(FirebaseMessagingService.this.getResources(), R.drawable.taldanex_heart_circle);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel(channel_id, channel_name, importance);
                    if (mNotificationManager != null) {
                        mNotificationManager.createNotificationChannel(mChannel);
                    }
                }
                // Same picture or long-text fallback as the standard data path.
                if (!image.isEmpty()) {
                    try {
                        banner = Picasso.get().load(image).placeholder(R.mipmap.winnilauncher).get();
                        inboxStyle = new NotificationCompat.BigPictureStyle().bigPicture(banner);
                    } catch (IOException e) {
                        e.printStackTrace();
                        inboxStyle = new NotificationCompat.BigTextStyle()
                                .bigText(message);
                    }
                } else {
                    inboxStyle = new NotificationCompat.BigTextStyle()
                            .bigText(message);
                }
                // This path adds no action buttons.
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(FirebaseMessagingService.this, channel_id)
                                .setContentIntent(notifyPendingIntent)
                                .setContentTitle(title)
                                .setContentText(message)
                                .setStyle(inboxStyle)
                                .setSmallIcon(R.drawable.ic_push_icon)
                                .setLargeIcon(large_icon)
                                .setTicker(message)
                                .setWhen(System.currentTimeMillis())
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .setPriority(Notification.PRIORITY_HIGH)
                                .setColor(ContextCompat.getColor(FirebaseMessagingService.this, R.color.colorPrimaryDark));

                Notification notification = mBuilder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                if (mNotificationManager != null) {
                    mNotificationManager.notify(notificationId, notification);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // Called for the first token and on every refresh; each call overwrites the stored value.
        EncryptedPrefs.putString(getApplicationContext(), "fcmToken", token);
    }
}

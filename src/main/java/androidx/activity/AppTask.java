/*
 * A Runnable with two jobs chosen by kind. Kind 21 treats target as a NotificationAlarmReceiver
 * and posts its push with custom layouts; any other kind treats target as a ProfileFragment and
 * refreshes its login state if the fragment is still added. The notification path reads the
 * receiver's title, message, image URL, click action and id. It writes the manager, both
 * RemoteViews and the builder back onto the receiver.
 */
package androidx.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.home.ProfileFragment;
import app.navigation.DeepLinkRouter;

import com.squareup.picasso.Picasso;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.SplashActivity;
import in.taldanex.app.firebase.NotificationAlarmReceiver;

import java.io.IOException;

/**
 * Runnables of the app: 21 builds and shows a timer push on the alarm receiver's thread, 22
 * refreshes the profile tab's login state after a resume.
 */
public final class AppTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * target's type must match kind, because run casts it without checking; a mismatch throws
     * ClassCastException.
     */
    public AppTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 21) {
            showTimerNotification((NotificationAlarmReceiver) target);
        } else {
            // Login or logout may still be stored by a callback just after the resume.
            ProfileFragment fragment = (ProfileFragment) target;
            // Skips a fragment that has been detached by the time this runs.
            if (fragment.isAdded()) {
                fragment.refreshLoginState();
            }
        }
    }

    /**
     * The same custom views as the coloured push, kept on the receiver so ExpiryTimer can update
     * their timer text.
     */
    public static void showTimerNotification(NotificationAlarmReceiver receiver) {
        Context context = receiver.context;
        String channelId = context.getString(R.string.notification_channel_id);
        // Kept on the receiver rather than in a local, like the views and the builder below.
        receiver.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 (O); on older versions the importance comes
        // from setPriority below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            receiver.notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // click_action holds the push's category id, routed as the other pushes' taps are.
        Intent mainIntent = DeepLinkRouter.buildCategoryIntent(context, receiver.clickAction);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pushes whose intents match share one PendingIntent under request code 0, and
        // FLAG_UPDATE_CURRENT replaces its extras with the newest ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        receiver.expandedView = new RemoteViews(context.getPackageName(), R.layout.custom_push_notification_big);
        // Html.fromHtml renders markup in the text; a null title or message is shown as empty.
        receiver.expandedView.setTextViewText(R.id.tv_notification_tittle_big, Html.fromHtml(receiver.title != null ? receiver.title : ""));
        receiver.expandedView.setTextViewText(R.id.tv_notification_message_big, Html.fromHtml(receiver.message != null ? receiver.message : ""));
        // Picasso's get() downloads synchronously, so this must run off the main thread. A failed
        // download is printed and the push is still shown, just without the banner.
        if (receiver.imageUrl != null && !receiver.imageUrl.isEmpty()) {
            try {
                receiver.expandedView.setImageViewBitmap(R.id.iv_notification_banner_big, Picasso.get().load(receiver.imageUrl).get());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The collapsed view has no banner image, only the title and the message.
        receiver.collapsedView = new RemoteViews(context.getPackageName(), R.layout.custom_push_notification_small);
        receiver.collapsedView.setTextViewText(R.id.tv_notification_tittle, Html.fromHtml(receiver.title != null ? receiver.title : ""));
        receiver.collapsedView.setTextViewText(R.id.tv_notification_message, Html.fromHtml(receiver.message != null ? receiver.message : ""));

        // setOnlyAlertOnce lets repeated notify calls with the same id update without alerting
        // again. DecoratedCustomViewStyle wraps the two custom views in the system header.
        receiver.builder = new NotificationCompat.Builder(context, channelId)
                .setContentIntent(contentIntent)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setSmallIcon(R.drawable.ic_push_icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                .setCustomContentView(receiver.collapsedView)
                .setCustomBigContentView(receiver.expandedView);
        // notificationId decides replacement: posting again with the same id updates this
        // notification instead of adding another.
        receiver.notificationManager.notify(receiver.notificationId, receiver.builder.build());
    }
}

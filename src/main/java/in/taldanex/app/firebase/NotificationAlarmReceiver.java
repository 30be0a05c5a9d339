/*
 * Handles the alarm broadcasts scheduled for timer pushes. "dismiss" cancels the notification and
 * the app-wide countdown held in DeepLinkRouter.notificationTimer. Any other action stores the
 * forwarded fields, starts AppTask on a new thread and, when an expire time is given, replaces the
 * countdown with a new ExpiryTimer capped at one day.
 */
package in.taldanex.app.firebase;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import androidx.activity.AppTask;
import androidx.core.app.NotificationCompat;

import app.navigation.DeepLinkRouter;

import in.taldanex.app.R;

import timer.ExpiryTimer;

public class NotificationAlarmReceiver extends BroadcastReceiver {
    public static final int NO_ID = 0;
    /**
     * These public fields are filled from the intent before this instance is handed to AppTask and
     * ExpiryTimer.
     */
    public RemoteViews collapsedView, expandedView;
    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;
    public String title = "", message = "", imageUrl = "", clickAction = "", expireTime = "";
    /**
     * Default used by dismiss when no id extra is sent.
     */
    public int notificationId = 100;
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The extra must be present: getStringExtra returns null otherwise and this call throws.
        // FirebaseMessagingService always sends "create", which lands in the else branch.
        if (intent.getStringExtra("notification_action").equalsIgnoreCase("dismiss")) {
            if (intent.hasExtra("notification_id")) {
                // -1 results only when the extra exists but does not hold an int.
                notificationId = intent.getIntExtra("notification_id", -1);
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
            // The countdown is stopped too, so it does not keep running after the notification is
            // gone.
            if (DeepLinkRouter.notificationTimer != null) {
                DeepLinkRouter.notificationTimer.cancel();
            }
        } else {
            title = intent.getStringExtra("title");
            message = intent.getStringExtra("message");
            imageUrl = intent.getStringExtra("image");
            clickAction = intent.getStringExtra("click_action");
            expireTime = intent.getStringExtra("expire_time");
            // The thread runs alongside the rest of this method; the timer setup below does not
            // wait for it.
            Thread thread = new Thread(new AppTask(this, 21));
            thread.start();
            if (expireTime != null && !expireTime.isEmpty()) {
                //set max expire time
                final long maxExpireTime = 24 * 60 * 60 * 1000;
                // A non-numeric expire time throws NumberFormatException out of onReceive.
                long expireIn = Long.parseLong(expireTime);
                if (expireIn > maxExpireTime) {
                    expireIn = maxExpireTime;
                }
                //notification timer(server configurable)
                if (DeepLinkRouter.notificationTimer != null) {
                    DeepLinkRouter.notificationTimer.cancel();
                }
                // Created with this receiver, the capped duration and 1000, then started and
                // stored in the static slot.
                DeepLinkRouter.notificationTimer = new ExpiryTimer(this, expireIn,
                        1000).start();
            } else {
                // With no expire time, the timer text is hidden on whichever views this instance
                // already holds; both may be null.
                if (expandedView != null) {
                    expandedView.setViewVisibility(R.id.tv_notification_timer, View.GONE);
                }
                if (collapsedView != null) {
                    collapsedView.setViewVisibility(R.id.tv_notification_timer, View.GONE);
                }
            }
        }
    }
}

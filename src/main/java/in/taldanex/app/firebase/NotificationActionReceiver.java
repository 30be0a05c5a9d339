/*
 * Cancels the notification whose id arrives in the "notification_id" extra.
 */
package in.taldanex.app.firebase;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationActionReceiver extends BroadcastReceiver {
    public int notificationId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("notification_id")) {
            notificationId = intent.getIntExtra("notification_id", -1);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without that extra the field default of 0 is cancelled.
        notificationManager.cancel(notificationId);
    }
}

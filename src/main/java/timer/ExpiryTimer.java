package timer;

import android.os.CountDownTimer;

import java.util.Locale;

import in.taldanex.app.R;
import in.taldanex.app.firebase.NotificationAlarmReceiver;

/**
 * Counts down a notification's time to expiry: each tick writes the time left (HH:MM:SS) into the
 * notification's timer text and re-posts it; at the end the notification is removed.
 */
public class ExpiryTimer extends CountDownTimer {
    public final NotificationAlarmReceiver receiver;

    public ExpiryTimer(NotificationAlarmReceiver receiver, long millisInFuture, int countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.receiver = receiver;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        String left = String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        if (receiver.expandedView != null) {
            receiver.expandedView.setTextViewText(R.id.tv_notification_timer, left);
        }
        if (receiver.collapsedView != null) {
            receiver.collapsedView.setTextViewText(R.id.tv_notification_timer, left);
        }
        if (receiver.notificationManager != null && receiver.builder != null) {
            receiver.notificationManager.notify(receiver.notificationId, receiver.builder.build());
        }
    }

    @Override
    public void onFinish() {
        if (receiver.notificationManager != null) {
            receiver.notificationManager.cancel(receiver.notificationId);
        }
    }
}

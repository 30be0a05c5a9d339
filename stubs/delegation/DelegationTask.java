// Stand-in for Firebase Messaging's proxy-notification initializer: makes Play services the
// notification delegate (or stops it being one), records that this was done and completes the task.
package delegation;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * From API 29, makes Play services the notification delegate, or clears it only when Play services
 * holds it, and saves the flag; the task completes even if this throws.
 */
public final class DelegationTask implements Runnable {
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private final Context context;
    private final boolean enabled;
    private final TaskCompletionSource<Void> completion;

    public DelegationTask(Context context, boolean enabled, TaskCompletionSource<Void> completion) {
        this.context = context;
        this.enabled = enabled;
        this.completion = completion;
    }

    @Override
    public void run() {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                if (enabled) {
                    manager.setNotificationDelegate(GMS_PACKAGE);
                } else if (GMS_PACKAGE.equals(manager.getNotificationDelegate())) {
                    manager.setNotificationDelegate(null);
                }
                Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
                        .putBoolean("proxy_notification_initialized", true).apply();
            }
        } finally {
            completion.trySetResult(null);
        }
    }
}

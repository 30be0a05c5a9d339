package app.navigation;

import android.content.DialogInterface;

import in.taldanex.app.utility.BaseActivity;

/**
 * The permission explanation's negative button: "Cancel" for notifications only closes the
 * dialog; "Exit" for the other sources leaves the screen.
 */
public final class NotificationSettingListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final String source;

    public NotificationSettingListener(BaseActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (!"NOTIFICATION".equalsIgnoreCase(source)) {
            activity.finish();
        }
    }
}

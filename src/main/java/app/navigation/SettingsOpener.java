/*
 * Dismisses the dialog, then opens the system's details screen for this app, where the user can
 * change its permissions by hand.
 */
package app.navigation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import in.taldanex.app.utility.BaseActivity;

/**
 * "Ok" of a message dialog: opens this app's page in the system settings.
 */
public final class SettingsOpener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public SettingsOpener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The package: URI picks which app's page opens, and getPackageName always points it at
        // the running app.
        activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.parse("package:" + activity.getPackageName())));
    }
}

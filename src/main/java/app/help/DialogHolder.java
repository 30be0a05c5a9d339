package app.help;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import in.taldanex.app.activity.dashboardModule.MainActivity;

/**
 * Follows a flexible in-app update started by MainActivity: once the update is downloaded it is
 * installed (the app restarts).
 */
public final class DialogHolder implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public DialogHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED && activity.appUpdateManager != null) {
            activity.appUpdateManager.completeUpdate();
        }
    }
}

package app.prompt;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

import in.taldanex.app.activity.dashboardModule.MainActivity;

/**
 * Posted when an in-app update is available: starts the update flow, flexible when the store
 * allows it, else immediate.
 */
public final class UpdatePromptTask implements Runnable {
    public final MainActivity activity;
    public final AppUpdateInfo updateInfo;

    public UpdatePromptTask(MainActivity activity, AppUpdateInfo updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void run() {
        String type = updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) ? "FLEXIBLE" : "IMMEDIATE";
        MainActivity.startAppUpdate(activity, updateInfo, type);
    }
}

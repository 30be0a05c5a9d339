package app.help;

import android.app.AlertDialog;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.MainActivity;

/**
 * 0: the time for a second back press has run out. 1: the city prompt, whose button leads to
 * the city tab (MainActivity.onCityPicked).
 */
public final class NavigationTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public NavigationTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.backPressedOnce = false;
        } else if (!activity.isFinishing()) {
            activity.cityDialog = new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.select_city_text))
                    .setCancelable(false)
                    .setPositiveButton("Choose City", (dialog, which) -> activity.onCityPicked(2))
                    .create();
            activity.cityDialog.show();
        }
    }
}

package app.navigation;

import android.view.View;

import androidx.core.view.GravityCompat;

import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.utility.BaseActivity;

/**
 * Toolbar images: 0 is a screen's back image, 1 the logo of the international home, which keeps
 * the user on that page and closes its drawer.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
        } else {
            ((InternationalHomePage) activity).drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}

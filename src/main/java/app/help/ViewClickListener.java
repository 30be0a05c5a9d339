/*
 * One listener class serves two toolbar controls. The kind given at construction decides which
 * action a click takes.
 */
package app.help;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.productModule.CartScreen;

/**
 * Home toolbar: 0 is the logo (back to the Home tab), any other kind the cart icon.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ViewClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // Smooth-scrolls to page 0, and also selects tab 0 so the tab strip matches the pager.
            activity.viewPager.setCurrentItem(0, true);
            TabLayout.Tab tab = activity.tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        } else {
            // The cart opens as a new activity on top, and MainActivity stays underneath it.
            activity.startActivity(new Intent(activity.context, CartScreen.class));
        }
    }
}

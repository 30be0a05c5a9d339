/*
 * Moves the pager to the activity's selectedTabPos without animation and selects the matching tab,
 * so the pager and the tab strip agree.
 */
package app.help;

import com.google.android.material.tabs.TabLayout;

import in.taldanex.app.activity.dashboardModule.MainActivity;

/**
 * Opens the tab MainActivity was started with ("selectedTabPos") once its tabs exist.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public DelayedTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // selectedTabPos is read when the task runs, not when it is created.
        activity.viewPager.setCurrentItem(activity.selectedTabPos, false);
        TabLayout.Tab tab = activity.tabLayout.getTabAt(activity.selectedTabPos);
        // getTabAt returns null when the index is out of range, so no tab is selected in that
        // case.
        if (tab != null) {
            tab.select();
        }
    }
}

/*
 * Turns a tap on one of the Bhai Dooj screen's banners into navigation plus analytics, with the
 * action fixed by the index passed to the constructor. Index 0 records an all-"NA" event through
 * productIdHolder.trackEvent and then calls openSearch. Every other index calls openCategory with
 * a hard-coded id and then productIdHolder.trackClick with the screen's context, its categoryName
 * and two fixed labels. The listener keeps no state of its own beyond the screen and the index, so
 * all effects go through the BhaiDoojScreen it was given.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BhaiDoojScreen;

public final class BhaiDoojBannerClickListener implements View.OnClickListener {
    /**
     * Chosen once at construction and final, so one instance always takes the same branch; 0 is
     * the search header, 1 to 6 are fixed categories, and any other value, negatives included,
     * reaches the default branch.
     */
    public final int index;
    public final BhaiDoojScreen screen;

    public BhaiDoojBannerClickListener(BhaiDoojScreen bhaiDoojScreen, int i) {
        this.index = i;
        this.screen = bhaiDoojScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BhaiDoojScreen bhaiDoojScreen = this.screen;
                // The header tap is tracked with "NA" in all four fields before openSearch
                // runs.
                bhaiDoojScreen.productIdHolder.trackEvent(bhaiDoojScreen.context, "NA", "NA", "NA", "NA");
                bhaiDoojScreen.openSearch();
                return;
            case 1:
                BhaiDoojScreen bhaiDoojScreen2 = this.screen;
                // Navigation comes first and tracking second, so trackClick reads categoryName as
                // it stands after openCategory has returned; every category branch keeps this
                // order.
                bhaiDoojScreen2.openCategory("457");
                // The category id and both tracking labels are separate literals, so changing one
                // of them does not change the others.
                bhaiDoojScreen2.productIdHolder.trackClick(bhaiDoojScreen2.context, bhaiDoojScreen2.categoryName, "corporate diwali gift", "product listing|na|plants|widget click|7|gifts for brother");
                return;
            case 2:
                BhaiDoojScreen bhaiDoojScreen3 = this.screen;
                bhaiDoojScreen3.openCategory("389");
                bhaiDoojScreen3.productIdHolder.trackClick(bhaiDoojScreen3.context, bhaiDoojScreen3.categoryName, "flowers", "product listing|na|handbag|widget click|2|return gift for sister");
                return;
            case 3:
                BhaiDoojScreen bhaiDoojScreen4 = this.screen;
                bhaiDoojScreen4.openCategory("470");
                bhaiDoojScreen4.productIdHolder.trackClick(bhaiDoojScreen4.context, bhaiDoojScreen4.categoryName, "family", "product listing|na|perfume|widget click|5|return gift for sister");
                return;
            case 4:
                BhaiDoojScreen bhaiDoojScreen5 = this.screen;
                bhaiDoojScreen5.openCategory("596");
                bhaiDoojScreen5.productIdHolder.trackClick(bhaiDoojScreen5.context, bhaiDoojScreen5.categoryName, "tika gifts", "product listing|na|tika gifts|widget click|1|gifts to honor sibling bond");
                return;
            case 5:
                BhaiDoojScreen bhaiDoojScreen6 = this.screen;
                bhaiDoojScreen6.openCategory("153");
                bhaiDoojScreen6.productIdHolder.trackClick(bhaiDoojScreen6.context, bhaiDoojScreen6.categoryName, "explore more", "product listing|na|explore more|widget click|1|best pickup for bhai dooj");
                return;
            case 6:
                BhaiDoojScreen bhaiDoojScreen7 = this.screen;
                bhaiDoojScreen7.openCategory("584");
                bhaiDoojScreen7.productIdHolder.trackClick(bhaiDoojScreen7.context, bhaiDoojScreen7.categoryName, "dry fruits", "product listing|na|dry fruits|widget click|4|gifts to honor sibling bond");
                return;
            // Reached for index 7 and for every value outside 0 to 6, so an unexpected index opens
            // category 359 rather than failing.
            default:
                BhaiDoojScreen bhaiDoojScreen8 = this.screen;
                bhaiDoojScreen8.openCategory("359");
                bhaiDoojScreen8.productIdHolder.trackClick(bhaiDoojScreen8.context, bhaiDoojScreen8.categoryName, "flowers", "product listing|na|flowers|widget click|3|gifts for brother");
                return;
        }
    }
}

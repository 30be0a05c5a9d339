/*
 * Maps a click on one of the Bhai Dooj screen's banner or tiles, picked by a fixed index, to a
 * navigation call followed by an analytics event. Each branch first opens a product listing, or
 * category "432" for indexes 1 and 4. It then logs through the screen's productIdHolder with the
 * screen's context and categoryName.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BhaiDoojScreen;

public final class BhaiDoojClickListener implements View.OnClickListener {

    // Picks which of the screen's tiles this listener stands for
    public final int index;
    /**
     * Screen supplying the open methods, context, categoryName and the productIdHolder that every
     * branch logs through.
     */
    public final BhaiDoojScreen screen;

    public BhaiDoojClickListener(BhaiDoojScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        // Indexes 0 to 6 have their own cases. Every other value reaches default and opens "429".
        switch (this.index) {
            case 0: {
                BhaiDoojScreen bhaiDoojScreen = (BhaiDoojScreen) this.screen;
                bhaiDoojScreen.openProductListing("153");
                // A banner path puts the banner name second and "na" third. Widget paths put "na"
                // second and the tile name third.
                bhaiDoojScreen.productIdHolder.trackEvent(bhaiDoojScreen.context, bhaiDoojScreen.categoryName, "bhai dooj collection - order now", "product listing|bhai dooj collection|na|banner click|1|category banner");
                return;
            }
            case 1: {
                BhaiDoojScreen bhaiDoojScreen2 = (BhaiDoojScreen) this.screen;
                bhaiDoojScreen2.openCategory("432");
                bhaiDoojScreen2.productIdHolder.trackEvent(bhaiDoojScreen2.context, bhaiDoojScreen2.categoryName, "diwali best seller", "product listing|na|personalised gifts|widget click|8|gifts for brother");
                return;
            }
            case 2: {
                BhaiDoojScreen bhaiDoojScreen3 = (BhaiDoojScreen) this.screen;
                bhaiDoojScreen3.openProductListing("395");
                bhaiDoojScreen3.productIdHolder.trackEvent(bhaiDoojScreen3.context, bhaiDoojScreen3.categoryName, "diwali combos", "product listing|na|jewellery|widget click|3|return gift for sister");
                return;
            }
            case 3: {
                BhaiDoojScreen bhaiDoojScreen4 = (BhaiDoojScreen) this.screen;
                bhaiDoojScreen4.openProductListing("431");
                bhaiDoojScreen4.productIdHolder.trackEvent(bhaiDoojScreen4.context, bhaiDoojScreen4.categoryName, "friends", "product listing|na|mug|widget click|6|return gift for sister");
                return;
            }
            case 4: {
                BhaiDoojScreen bhaiDoojScreen5 = (BhaiDoojScreen) this.screen;
                bhaiDoojScreen5.openCategory("432");
                // Indexes 1 and 4 open the same category and both log position 8, but under
                // different sections: "gifts for brother" and "return gift for sister".
                bhaiDoojScreen5.productIdHolder.trackEvent(bhaiDoojScreen5.context, bhaiDoojScreen5.categoryName, "her", "product listing|na|personalised gift|widget click|8|return gift for sister");
                return;
            }
            case 5: {
                BhaiDoojScreen bhaiDoojScreen6 = (BhaiDoojScreen) this.screen;
                bhaiDoojScreen6.openProductListing("9");
                bhaiDoojScreen6.productIdHolder.trackEvent(bhaiDoojScreen6.context, bhaiDoojScreen6.categoryName, "chocolates", "product listing|na|chocolates|widget click|2|gifts to honor sibling bond");
                return;
            }
            case 6: {
                BhaiDoojScreen bhaiDoojScreen7 = (BhaiDoojScreen) this.screen;
                bhaiDoojScreen7.openProductListing("191");
                // The last path field is the section: "category banner", "gifts for brother",
                // "return gift for sister" or "gifts to honor sibling bond". The number before it
                // is the position in that section, so sweets logs 1 and gifts hampers logs 4, both
                // under "gifts for brother".
                bhaiDoojScreen7.productIdHolder.trackEvent(bhaiDoojScreen7.context, bhaiDoojScreen7.categoryName, "sweets", "product listing|na|sweets|widget click|1|gifts for brother");
                return;
            }
            default: {
                BhaiDoojScreen bhaiDoojScreen8 = (BhaiDoojScreen) this.screen;
                bhaiDoojScreen8.openProductListing("429");
                bhaiDoojScreen8.productIdHolder.trackEvent(bhaiDoojScreen8.context, bhaiDoojScreen8.categoryName, "gifts hampers", "product listing|na|gifts hampers|widget click|4|gifts for brother");
                return;
            }
        }
    }
}

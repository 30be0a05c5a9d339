/*
 * Click handler for the Mother's Day screen, in which a fixed index picks both the destination and
 * the analytics event. Index 0 reports a search click with NA in every field and opens search.
 * Indexes 1 to 10 and the default each open a category by id, then report a widget click with a
 * display name and a pipe-separated six-field label. The numbering is separate from
 * MothersDayCategoryClickListener's, so the same index means a different view there.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.MothersDayScreen;

public final class MothersDayBannerClickListener implements View.OnClickListener {
    /**
     * The field is final and set once, so a listener instance always performs the same action.
     */
    public final int index;
    /**
     * Every branch acts through this screen, which the listener holds for its whole lifetime.
     */
    public final MothersDayScreen screen;
    /**
     * offerCount is stored unchanged as index.
     */
    public MothersDayBannerClickListener(MothersDayScreen mothersDayScreen, int offerCount) {
        index = offerCount;
        this.screen = mothersDayScreen;
    }

    // index selects which view of the screen this listener is attached to
    @Override
    public final void onClick(View v) {
        // No branch falls through; each one returns right after its tracking call.
        switch (this.index) {
            case 0:
                MothersDayScreen mothersDayScreen = screen;
                // Here tracking comes before openSearch, while the category branches open first
                // and track after.
                mothersDayScreen.productTracker.trackSearchClick(mothersDayScreen.context, "NA", "NA", "NA", "NA");
                mothersDayScreen.openSearch();
                return;
            case 1:
                MothersDayScreen mothersDayScreen2 = screen;
                // Each category branch passes openCategory an id as a string, then reports to
                // productTracker with the screen's context and screenName.
                mothersDayScreen2.openCategory("200");
                // The display name and label are fixed text; only the context and screenName come
                // from the screen.
                mothersDayScreen2.productTracker.trackWidgetClick(mothersDayScreen2.context, mothersDayScreen2.screenName, "mixed", "product listing|na|mixed|widget click|2|mother's day flowers");
                return;
            case 2:
                MothersDayScreen mothersDayScreen3 = screen;
                mothersDayScreen3.openCategory("199");
                mothersDayScreen3.productTracker.trackWidgetClick(mothersDayScreen3.context, mothersDayScreen3.screenName, "orchids", "product listing|na|orchids|widget click|5|mother's day flowers");
                return;
            case 3:
                MothersDayScreen mothersDayScreen4 = screen;
                mothersDayScreen4.openCategory("9");
                mothersDayScreen4.productTracker.trackWidgetClick(mothersDayScreen4.context, mothersDayScreen4.screenName, "exotic", "product listing|na|exotic|widget click|2|delicious chocolates");
                return;
            case 4:
                MothersDayScreen mothersDayScreen5 = screen;
                // Category 236 is also opened by the default branch, but the two report different
                // display names and labels.
                mothersDayScreen5.openCategory("236");
                mothersDayScreen5.productTracker.trackWidgetClick(mothersDayScreen5.context, mothersDayScreen5.screenName, "happy mother's day - order now", "product listing|happy mother's day|na|banner click|1|category banner");
                return;
            case 5:
                MothersDayScreen mothersDayScreen6 = screen;
                mothersDayScreen6.openCategory("304");
                mothersDayScreen6.productTracker.trackWidgetClick(mothersDayScreen6.context, mothersDayScreen6.screenName, "red velvet cake", "product listing|na|red velvet cake|widget click|5|mother's day cakes");
                return;
            case 6:
                MothersDayScreen mothersDayScreen7 = screen;
                mothersDayScreen7.openCategory("395");
                mothersDayScreen7.productTracker.trackWidgetClick(mothersDayScreen7.context, mothersDayScreen7.screenName, "jewellery", "product listing|na|jewellery|widget click|1|explore more gifts");
                return;
            case 7:
                MothersDayScreen mothersDayScreen8 = screen;
                mothersDayScreen8.openCategory("431");
                mothersDayScreen8.productTracker.trackWidgetClick(mothersDayScreen8.context, mothersDayScreen8.screenName, "mug", "product listing|na|mug|widget click|4|explore more gifts");
                return;
            case 8:
                MothersDayScreen mothersDayScreen9 = screen;
                mothersDayScreen9.openCategory("426");
                mothersDayScreen9.productTracker.trackWidgetClick(mothersDayScreen9.context, mothersDayScreen9.screenName, "home decor", "product listing|na|home decor|widget click|6|explore more gifts");
                return;
            case 9:
                MothersDayScreen mothersDayScreen10 = screen;
                mothersDayScreen10.openCategory("238");
                mothersDayScreen10.productTracker.trackWidgetClick(mothersDayScreen10.context, mothersDayScreen10.screenName, "cakes", "product listing|na|cakes|widget click|2|gifts soulfully designed to honor motherhood");
                return;
            case 10:
                MothersDayScreen mothersDayScreen11 = screen;
                mothersDayScreen11.openCategory("457");
                mothersDayScreen11.productTracker.trackWidgetClick(mothersDayScreen11.context, mothersDayScreen11.screenName, "plants", "product listing|na|plants|widget click|5|gifts soulfully designed to honor motherhood");
                return;
            // Index 11 and every other unmatched value, negative ones included, run this branch.
            default:
                MothersDayScreen mothersDayScreen12 = screen;
                mothersDayScreen12.openCategory("236");
                mothersDayScreen12.productTracker.trackWidgetClick(mothersDayScreen12.context, mothersDayScreen12.screenName, "for mother", "product listing|na|for mother|widget click|2|for divine relations");
                return;
        }
    }
}

/*
 * Click handler for the Mother's Day screen whose fixed index picks one action. Index 0 opens
 * CartScreen; indexes 1 to 10 and the default each open a category by id, then report a widget or
 * banner click. The numbering is separate from MothersDayBannerClickListener's, so the same index
 * means a different view in each class. Each branch returns right after its work, with no
 * fall-through.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.MothersDayScreen;

public final class MothersDayCategoryClickListener implements View.OnClickListener {
    /**
     * The field is final and set in the constructor, so one listener instance always runs the same
     * branch.
     */
    public final int index;
    public final MothersDayScreen screen;
    /**
     * offerCount is stored unchanged as index; no range check is made here.
     */
    public MothersDayCategoryClickListener(MothersDayScreen mothersDayScreen, int offerCount) {
        index = offerCount;
        this.screen = mothersDayScreen;
    }

    // index selects which view of the screen this listener is attached to
    @Override
    public final void onClick(View v) {
        // The switch reads the stored index and never looks at the clicked view v.
        switch (this.index) {
            case 0:
                MothersDayScreen mothersDayScreen = screen;
                // The cart opens through the screen's own startActivity with a fresh explicit
                // Intent, and no analytics call is made for it.
                mothersDayScreen.startActivity(new Intent(mothersDayScreen.context, CartScreen.class));
                return;
            case 1:
                MothersDayScreen mothersDayScreen2 = screen;
                // openCategory receives the id as a string, before the tracking call.
                mothersDayScreen2.openCategory("195");
                // Tracking gets the screen's context and screenName, plus a display name and a
                // fixed pipe-separated six-field label.
                mothersDayScreen2.productTracker.trackWidgetClick(mothersDayScreen2.context, mothersDayScreen2.screenName, "roses", "product listing|na|roses|widget click|1|mother's day flowers");
                return;
            case 2:
                MothersDayScreen mothersDayScreen3 = screen;
                mothersDayScreen3.openCategory("196");
                mothersDayScreen3.productTracker.trackWidgetClick(mothersDayScreen3.context, mothersDayScreen3.screenName, "carnations", "product listing|na|carnations|widget click|4|mother's day flowers");
                return;
            case 3:
                MothersDayScreen mothersDayScreen4 = screen;
                mothersDayScreen4.openCategory("62");
                mothersDayScreen4.productTracker.trackWidgetClick(mothersDayScreen4.context, mothersDayScreen4.screenName, "sugar free", "product listing|na|sugar free|widget click|1|delicious chocolates");
                return;
            case 4:
                MothersDayScreen mothersDayScreen5 = screen;
                mothersDayScreen5.openCategory("303");
                mothersDayScreen5.productTracker.trackWidgetClick(mothersDayScreen5.context, mothersDayScreen5.screenName, "chocolate cake", "product listing|na|chocolate cake|widget click|2|mother's day cakes");
                return;
            case 5:
                MothersDayScreen mothersDayScreen6 = screen;
                mothersDayScreen6.openCategory("305");
                mothersDayScreen6.productTracker.trackWidgetClick(mothersDayScreen6.context, mothersDayScreen6.screenName, "black forest cake", "product listing|na|black forest cake|widget click|4|mother's day cakes");
                return;
            case 6:
                MothersDayScreen mothersDayScreen7 = screen;
                mothersDayScreen7.openCategory("964");
                // This branch reports a banner click rather than a widget click. Its label carries
                // the banner title in the second field and na in the third, the reverse of the
                // widget labels.
                mothersDayScreen7.productTracker.trackWidgetClick(mothersDayScreen7.context, mothersDayScreen7.screenName, "petalnest exclusive gifts for your mother - send now", "product listing|petalnest exclusive gifts for your mother|na|banner click|1|category banner");
                return;
            case 7:
                MothersDayScreen mothersDayScreen8 = screen;
                // Each view needs its own case, because the ids and labels are written inline
                // rather than looked up.
                mothersDayScreen8.openCategory("429");
                mothersDayScreen8.productTracker.trackWidgetClick(mothersDayScreen8.context, mothersDayScreen8.screenName, "gift basket", "product listing|na|gift basket|widget click|3|explore more gifts");
                return;
            case 8:
                MothersDayScreen mothersDayScreen9 = screen;
                mothersDayScreen9.openCategory("237");
                mothersDayScreen9.productTracker.trackWidgetClick(mothersDayScreen9.context, mothersDayScreen9.screenName, "flowers", "product listing|na|flowers|widget click|1|gifts soulfully designed to honor motherhood");
                return;
            case 9:
                MothersDayScreen mothersDayScreen10 = screen;
                mothersDayScreen10.openCategory("437");
                mothersDayScreen10.productTracker.trackWidgetClick(mothersDayScreen10.context, mothersDayScreen10.screenName, "crystal gifts", "product listing|na|crystal gifts|widget click|8|explore more gifts");
                return;
            case 10:
                MothersDayScreen mothersDayScreen11 = screen;
                mothersDayScreen11.openCategory("1076");
                mothersDayScreen11.productTracker.trackWidgetClick(mothersDayScreen11.context, mothersDayScreen11.screenName, "combos", "product listing|na|combos|widget click|4|gifts soulfully designed to honor motherhood");
                return;
            // Index 11 and any other unmatched value, negative ones included, land here.
            default:
                MothersDayScreen mothersDayScreen12 = screen;
                mothersDayScreen12.openCategory("341");
                mothersDayScreen12.productTracker.trackWidgetClick(mothersDayScreen12.context, mothersDayScreen12.screenName, "for mother in law", "product listing|na|for mother in law|widget click|1|for divine relations");
                return;
        }
    }
}

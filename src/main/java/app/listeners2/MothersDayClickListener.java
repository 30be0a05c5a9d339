/*
 * Maps taps on a Mother's Day screen to destinations using an integer fixed at construction. Type
 * 8 calls openCategory; the other types and the default open a product listing by fixed id. Each
 * branch then reports the tap through the screen's productTracker with the screen's context and
 * screenName, a label and a pipe-separated analytics string.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.MothersDayScreen;

public final class MothersDayClickListener implements View.OnClickListener {

    /**
     * Only values 0 to 8 have their own case. Any other value, negatives included, takes the
     * default listing with id "236".
     */
    public final int clickType;

    public final MothersDayScreen screen;

    public MothersDayClickListener(MothersDayScreen mothersDayScreen, int i) {
        this.clickType = i;
        this.screen = mothersDayScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                this.screen.openProductListing("133");
                // trackClick receives the screen's context and screenName, unlike the birthday
                // listeners, which pass the screen itself and its pageType. The analytics string
                // has six fields joined by "|".
                this.screen.productTracker.trackClick(this.screen.context, this.screen.screenName, "premium flowers", "product listing|na|premium flowers|widget click|3|mother's day flowers");
                return;
            case 1:
                this.screen.openProductListing("460");
                this.screen.productTracker.trackClick(this.screen.context, this.screen.screenName, "flowers and chocolates", "product listing|na|flowers and chocolates|widget click|6|mother's day flowers");
                return;
            case 2:
                this.screen.openProductListing("435");
                this.screen.productTracker.trackClick(this.screen.context, this.screen.screenName, "fruit cake", "product listing|na|fruit cake|widget click|1|mother's day cakes");
                return;
            case 3:
                this.screen.openProductListing("434");
                this.screen.productTracker.trackClick(this.screen.context, this.screen.screenName, "vanilla cake", "product listing|na|vanilla cake|widget click|3|mother's day cakes");
                return;
            case 4:
                this.screen.openProductListing("99");
                this.screen.productTracker.trackClick(this.screen.context, this.screen.screenName, "cake and flowers", "product listing|na|cake and flowers|widget click|6|mother's day cakes");
                return;
            case 5:
                this.screen.openProductListing("389");
                this.screen.productTracker.trackClick(this.screen.context, this.screen.screenName, "handbags", "product listing|na|handbags|widget click|2|explore more gifts");
                return;
            case 6:
                this.screen.openProductListing("439");
                this.screen.productTracker.trackClick(this.screen.context, this.screen.screenName, "cushion", "product listing|na|cushion|widget click|5|explore more gifts");
                return;
            case 7:
                this.screen.openProductListing("391");
                this.screen.productTracker.trackClick(this.screen.context, this.screen.screenName, "utensils", "product listing|na|utensils|widget click|7|explore more gifts");
                return;
            case 8:
                // This is the only branch in this class that calls openCategory rather than
                // openProductListing.
                this.screen.openCategory("432");
                this.screen.productTracker.trackClick(this.screen.context, this.screen.screenName, "personalized gifts", "product listing|na|personalized gifts|widget click|3|gifts soulfully designed to honor motherhood");
                return;
            default:
                this.screen.openProductListing("236");
                // The default branch's analytics string uses the same last field as case 8, so
                // both taps are reported under one group.
                this.screen.productTracker.trackClick(this.screen.context, this.screen.screenName, "gifts", "product listing|na|gifts|widget click|6|gifts soulfully designed to honor motherhood");
                return;
        }
    }
}

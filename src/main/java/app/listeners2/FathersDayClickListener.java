/*
 * Routes taps on FathersDayScreen views by an actionId fixed at construction. Each case calls
 * openCategory with a hard-coded category id, then records the tap through
 * listingTracker.trackClick. Ids 0 to 3 map to four widget categories. Every other id, negative
 * ones included, takes the default banner branch with category "466".
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.FathersDayScreen;

public final class FathersDayClickListener implements android.view.View.OnClickListener {
    /**
     * Chosen once in the constructor; one listener instance is needed per distinct action.
     */
    public final int actionId;
    public final FathersDayScreen screen;

    public FathersDayClickListener(FathersDayScreen fathersDayScreen, int i) {
        this.actionId = i;
        this.screen = fathersDayScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                FathersDayScreen fathersDayScreen = this.screen;
                int i = FathersDayScreen.NO_FLAG;
                // The category is opened before the click is tracked. trackClick reads context and
                // categorySlug from the screen at tap time.
                fathersDayScreen.openCategory("643");
                // The last argument is a pipe-separated label. Its slot number differs per case:
                // 2, 5, 1 and 4, and 1 for the banner.
                fathersDayScreen.listingTracker.trackClick(fathersDayScreen.context, fathersDayScreen.categorySlug, "home decor", "product listing|na|home decor|widget click|2|explore more gifts");
                return;
            case 1:
                FathersDayScreen fathersDayScreen2 = this.screen;
                int i2 = FathersDayScreen.NO_FLAG;
                fathersDayScreen2.openCategory("451");
                fathersDayScreen2.listingTracker.trackClick(fathersDayScreen2.context, fathersDayScreen2.categorySlug, "crystal gifts", "product listing|na|crystal gifts|widget click|5|explore more gifts");
                return;
            case 2:
                FathersDayScreen fathersDayScreen3 = this.screen;
                int i3 = FathersDayScreen.NO_FLAG;
                fathersDayScreen3.openCategory("241");
                // Cases 2 and 3 carry the section "specially designed for fatherhood"; cases 0 and
                // 1 carry "explore more gifts".
                fathersDayScreen3.listingTracker.trackClick(fathersDayScreen3.context, fathersDayScreen3.categorySlug, "cakes", "product listing|na|cakes|widget click|1|specially designed for fatherhood");
                return;
            case 3:
                FathersDayScreen fathersDayScreen4 = this.screen;
                int i4 = FathersDayScreen.NO_FLAG;
                fathersDayScreen4.openCategory("457");
                fathersDayScreen4.listingTracker.trackClick(fathersDayScreen4.context, fathersDayScreen4.categorySlug, "plants", "product listing|na|plants|widget click|4|specially designed for fatherhood");
                return;
            default:
                FathersDayScreen fathersDayScreen5 = this.screen;
                int i5 = FathersDayScreen.NO_FLAG;
                fathersDayScreen5.openCategory("466");
                // Unlike the widget cases, this label fills its second field with the gift name
                // and uses "banner click" and "category banner".
                fathersDayScreen5.listingTracker.trackClick(fathersDayScreen5.context, fathersDayScreen5.categorySlug, "father's day gift from son - gift now", "product listing|father's day gift from son|na|banner click|1|category banner");
                return;
        }
    }
}

/*
 * Maps a tap on a RakhiScreen control to a search, a listing, a category or a country switch,
 * picked by the index fixed at construction. Only the search branch records an analytics event;
 * the other branches go straight to the screen's navigation methods.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.RakhiScreen;

public final class RakhiScreenActionListener implements View.OnClickListener {
    public final int index;
    public final RakhiScreen screen;
    public RakhiScreenActionListener(RakhiScreen rakhiScreen, int index) {
        this.index = index;
        this.screen = rakhiScreen;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 15 select their own case. Index 16 and every other value open listing "274"
        // through the default.
        switch (this.index) {
            case 0:
                RakhiScreen screen1 = this.screen;
                // The event is logged with every field "NA", and it is logged before
                // openSearch runs.
                screen1.AT.trackActionEvent(screen1.context, "NA", "NA", "NA", "NA");
                screen1.openSearch();
                return;
            case 1:
                this.screen.openProductListing("1158");
                return;
            case 2:
                this.screen.openProductListing("1968");
                return;
            case 3:
                this.screen.openProductListing("293");
                return;
            case 4:
                this.screen.openProductListing("289");
                return;
            case 5:
                this.screen.openProductListing("278");
                return;
            case 6:
                this.screen.openProductListing("282");
                return;
            case 7:
                this.screen.openProductListing("296");
                return;
            case 8:
                this.screen.openProductListing("298");
                return;
            case 9:
                this.screen.openProductListing("395");
                return;
            case 10:
                this.screen.openProductListing("191");
                return;
            case 11:
                // This branch sends "432" to openCategory instead of openProductListing.
                // RakhiScreenClickListener opens the same value the same way in its case 9.
                this.screen.openCategory("432");
                return;
            case 12:
                // switchCountry takes three strings, and case 13 passes "594", "971" and "UAE" in
                // the same order.
                this.screen.switchCountry("590", "1", "USA");
                return;
            case 13:
                this.screen.switchCountry("594", "971", "UAE");
                return;
            case 14:
                this.screen.openProductListing("89");
                return;
            case 15:
                this.screen.openProductListing("464");
                return;
            default:
                this.screen.openProductListing("274");
        }
    }
}

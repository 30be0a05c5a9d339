/*
 * Handles taps on a second set of RakhiScreen controls, opening the cart, a listing, a category, a
 * country switch or a country picker depending on the index given at construction. No branch
 * records analytics, and every branch acts through the screen it holds.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.RakhiScreen;

public final class RakhiScreenClickListener implements View.OnClickListener {
    public final int index;
    public final RakhiScreen screen;

    public RakhiScreenClickListener(RakhiScreen screen, int i) {
        this.index = i;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 16 have their own case; any other value opens listing "1106" through the
        // default.
        switch (this.index) {
            case 0:
                RakhiScreen screen = this.screen;
                // The cart is started directly with an Intent built from the screen's context,
                // rather than through a helper method on the screen.
                screen.startActivity(new Intent(screen.context, CartScreen.class));
                return;
            case 1:
                this.screen.openProductListing("759");
                return;
            case 2:
                this.screen.openProductListing("268");
                return;
            case 3:
                this.screen.openProductListing("291");
                return;
            case 4:
                this.screen.openProductListing("286");
                return;
            case 5:
                this.screen.openProductListing("1168");
                return;
            case 6:
                this.screen.openProductListing("280");
                return;
            case 7:
                this.screen.openProductListing("295");
                return;
            case 8:
                this.screen.openProductListing("281");
                return;
            case 9:
                // Unlike the other product branches, this value goes to openCategory,
                // so it opens a category page rather than a product listing.
                this.screen.openCategory("432");
                return;
            case 10:
                this.screen.openProductListing("389");
                return;
            case 11:
                this.screen.openProductListing("584");
                return;
            case 12:
                // This is the same three-string switchCountry call as in
                // RakhiScreenActionListener, here with "593", "61" and "Australia"; case 13 passes
                // "601", "44" and "UK".
                this.screen.switchCountry("593", "61", "Australia");
                return;
            case 13:
                this.screen.switchCountry("601", "44", "UK");
                return;
            case 14:
                RakhiScreen screen2 = this.screen;
                // SelectCountry receives the boolean extra "isRakhiCountries" set to true with
                // this intent. Cases 12 and 13 switch country directly instead of opening the
                // picker.
                screen2.startActivity(new Intent(screen2.context, SelectCountry.class).putExtra("isRakhiCountries", true));
                return;
            case 15:
                this.screen.openProductListing("760");
                return;
            case 16:
                this.screen.openProductListing("275");
                return;
            default:
                this.screen.openProductListing("1106");
                return;
        }
    }
}

/*
 * Dispatches taps on HomeFragment store, category and country tiles by a selector fixed at
 * construction. Each case first logs an event through owner.tracker. It then opens a listing
 * through an owner helper, starts an activity directly, or switches to an international home. Any
 * selector outside 0–7 opens the premium gifts category.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.dashboardModule.PrivacyScreen;
import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.ProductListingPage;

// Click handler shared by several views; the index picks the action.
public final class HomeStoreClickListener implements View.OnClickListener {

    /**
     * selector 0–7 picks a tile. Any other value, including negatives, logs the premium gifts
     * view-all and opens category 1310 through openCategory.
     */
    public final int selector;
    public final HomeFragment owner;
    public HomeStoreClickListener(HomeFragment owner, int selector) {
        this.owner=owner;
        this.selector=selector;
    }

    @Override
    public final void onClick(android.view.View view) {
        int index = this.selector;
         switch(index) {
            case 0:
                owner.tracker.trackViewAll(owner.context, "view all", "home page|personalized gifts|view all");
                // The personalized gifts view-all goes through openBirthdayFlowers with id 432,
                // not through openProductListing.
                owner.openBirthdayFlowers("432");
                return;
            case 1:
                owner.tracker.trackViewAll(owner.context, "view all", "home page|plants|view all");
                owner.openProductListing("457");
                return;
            case 2:
                owner.tracker.trackClick(owner.context, "Midnight Delivery", "home page|Midnight Delivery",
                        "homepage|midnight delivery|na|banner click|2|feature label");
                owner.openProductListing("192");
                return;
            case 3:
                owner.tracker.trackClick(owner.context, "Combos", "Our BestSellers|Combos",
                        "homepage|na|combos|widget click|3|best seller categories");
                owner.openCategory("690", ProductListingPage.class);
                return;
            // The braces limit intent to this case, so another case could declare its own local of
            // the same name.
            case 4: {
                owner.tracker.trackClick(owner.context, "VIEW ALL", "Visit Store - VIEW ALL", "homepage|stores|na|banner click|1|shop stores");
                // Case 4 is the only one that builds its own Intent here. It starts PrivacyScreen
                // with the stores web address as the url extra.
                Intent intent = new Intent(owner.context, PrivacyScreen.class);
                intent.putExtra("url", "https://www.shop.example/stores");
                owner.startActivity(intent);
                return;
            }
            case 5:
                owner.tracker.trackClick(owner.context, "Canada", "International Gifts Delivery|Canada",
                        "homepage|na|canada|widget click|3|international");
                // Canada passes "1" as the second value, the same as the USA tile in
                // HomeFlowerClickListener.
                owner.switchToInternationalHome("591", "1", "Canada");
                return;
            case 6:
                owner.tracker.trackClick(owner.context, "World Wide", "International Gifts Delivery|World Wide",
                        "homepage|na|world wide|widget click|6|international");
                // World Wide logs two events, the click and trackWorldWide. It then opens the
                // country picker without finishing the home screen.
                owner.tracker.trackWorldWide(owner.context);
                owner.startActivity(new Intent(owner.context, SelectCountry.class));
                return;
             case 7:
                 owner.tracker.trackClick(owner.context, "best seller", "home page|best seller",
                         "homepage|best seller|na|banner click|4|occasion category");
                 // The best-seller banner uses openProductListing, but the combos tile opens
                 // ProductListingPage through openCategory.
                 owner.openProductListing("960");
                 return;
            default:
                owner.tracker.trackViewAll(owner.context, "view all", "home page|premium gifts|view all");
                owner.openCategory("1310", ProductListingPage.class);
                return;
         }
    }
}

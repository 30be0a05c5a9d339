/*
 * Dispatches taps on HomeFragment tiles by a selector fixed at construction. Most cases log an
 * event through owner.tracker before navigating. Navigation uses three owner methods:
 * openProductListing with a category id, openCategory with an id and a target activity, and
 * switchToInternationalHome with three strings per country.
 */
package app.home;

import android.view.View;

import in.taldanex.app.activity.productModule.FlowerGenericPage;
import in.taldanex.app.activity.productModule.ProductListingPage;

// Click handler shared by several views; the index picks the action.
public final class HomeFlowerClickListener implements View.OnClickListener {

   /**
    * selector 0–8 picks a tile. Any other value opens the "handpicked for her" listing (259).
    */
   public final int selector;

   /**
    * owner.tracker and owner.context are read when a click happens, not when the listener is
    * built, so they must be set on the fragment by then.
    */
   public final HomeFragment owner;

   public HomeFlowerClickListener(HomeFragment owner,int selector){
      this.selector=selector;
      this.owner=owner;
   }

   @Override
   public final void onClick(View it) {
      switch (selector) {
         // Case 0 is the only one that navigates without logging an event.
         case 0:
            owner.openProductListing("135");
            return;
         case 1:
            // View-all links use trackViewAll, which takes two labels. Tile and banner taps use
            // trackClick, which takes three.
            owner.tracker.trackViewAll(owner.context, "view all", "home page|chocolates|view all");
            owner.openProductListing("9");
            return;
         case 2:
            owner.tracker.trackClick(owner.context, "New Arrival", "home page|New Arrival",
                    "homepage|new arrival|na|banner click|1|feature label");
            owner.openCategory("1070", ProductListingPage.class);
            return;
         case 3:
            owner.tracker.trackClick(owner.context, "Flowers", "Our BestSellers|Flowers",
                    "homepage|na|flowers|widget click|2|best seller categories");
            owner.openCategory("416", ProductListingPage.class);
            return;
         case 4:
            owner.tracker.trackClick(owner.context, "Gifts", "Our BestSellers|Gifts",
                    "homepage|na|gifts|widget click|4|best seller categories");
            owner.openCategory("961", ProductListingPage.class);
            return;
         case 5:
            owner.tracker.trackClick(owner.context, "USA", "International Gifts Delivery|USA",
                    "homepage|na|usa|widget click|2|international");
            // The three values are passed straight through. The UAE case below calls the same
            // method with its own three values.
            owner.switchToInternationalHome("590", "1", "USA");
            return;
         case 6:
            owner.tracker.trackClick(owner.context, "UAE", "International Gifts Delivery|UAE",
                    "homepage|na|uae|widget click|5|international");
            owner.switchToInternationalHome("594", "971", "UAE");
            return;
         case 7:
            owner.tracker.trackClick(owner.context, "best deal on every gift", "home page|best deal on every gift",
                    "homepage|best deal on every gift|na|banner click|3|occasion category");
            owner.openProductListing("1906");
            return;
         case 8:
            owner.tracker.trackViewAll(owner.context, "view all", "home page|beautiful flowers|view all");
            // Only the flowers view-all opens FlowerGenericPage. The other openCategory calls here
            // target ProductListingPage.
            owner.openCategory("12", FlowerGenericPage.class);
            return;
         // Example: selector 9 or -1 reaches this branch and logs the handpicked-for-her banner
         // event.
         default:
            owner.tracker.trackClick(owner.context, "HANDPICKED FOR HER", "home page|HANDPICKED FOR HER",
                    "homepage|handpicked for her|na|banner click|2|relation category");
            owner.openProductListing("259");
            return;
      }
   }
}

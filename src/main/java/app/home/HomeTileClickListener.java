/*
 * Dispatches taps on HomeFragment search, category, occasion and country tiles by a selector fixed
 * at construction. Every case except search logs an event through owner.tracker before navigating.
 * Targets are reached in four ways: starting an activity directly, openProductListing with an id,
 * openCategory with an id and a screen class, and switchToInternationalHome. Any selector outside
 * 0–8 opens the handpicked-for-him listing.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.RecentViewedProductScreen;
import in.taldanex.app.activity.productModule.SearchProductScreen;

// Click handler shared by several views; the index picks the action.
public final class HomeTileClickListener implements View.OnClickListener {

    /**
     * The constructor appears before the fields it assigns. This is legal Java, because each final
     * field is still set exactly once here.
     */
    public HomeTileClickListener(HomeFragment owner , int selector) {
        this.owner=owner;
        this.selector=selector;
    }

    public final int selector;
    public final HomeFragment owner;

    @Override
    public final void onClick(android.view.View view) {
       switch(selector) {
           case 0:
               // Search is the only case with no tracking call. It dereferences getActivity(), so
               // the fragment must be attached when tapped.
               owner.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
               owner.startActivity(new Intent(owner.context, SearchProductScreen.class));
               return;
           case 1:
               owner.tracker.trackViewAll(owner.context, "view all", "home page|perfect combos|view all");
               owner.openProductListing("461");
               return;
           case 2:
               owner.tracker.trackViewAll(owner.context, "view all", "home page|recently viewed products|view all");
               // Recently viewed opens its screen with no category id or extras.
               owner.startActivity(new Intent(owner.context, RecentViewedProductScreen.class));
               return;
           case 3:
               owner.tracker.trackClick(owner.context, "Cakes", "Our BestSellers|Cakes",
                       "homepage|na|cakes|widget click|1|best seller categories");
               // openCategory takes the target activity as well as the id, while openProductListing and
               // openBirthdayFlowers take only an id.
               owner.openCategory("415", ProductListingPage.class);
               return;
           case 4:
               owner.tracker.trackClick(owner.context, "Birthday Special Gifts", "home page|Birthday Special Gifts",
                       "homepage|birthday special gifts|na|banner click|1|occasion category");
               // The birthday and anniversary tiles use openCategory with their own screens,
               // BirthdayGiftScreen and AnniversaryScreen, instead of ProductListingPage.
               owner.openCategory("50", BirthdayGiftScreen.class);
               return;
           case 5:
               owner.tracker.trackClick(owner.context, "Australia", "International Gifts Delivery|Australia",
                       "homepage|na|australia|widget click|1|international");
               // The three values go straight to the owner. The UK case below uses the same call
               // with "601", "44" and "UK".
               owner.switchToInternationalHome("593", "61", "Australia");
               return;
           case 6:
               owner.tracker.trackClick(owner.context, "UK", "International Gifts Delivery|UK", "homepage|na|uk|widget click|4|international");
               owner.switchToInternationalHome("601", "44", "UK");
               return;
           case 7:
               owner.tracker.trackClick(owner.context, "Anniversary Special Gifts", "home page|Anniversary Special Gifts",
                       "homepage|anniversary special gifts|na|banner click|2|occasion category");
               owner.openCategory("166", AnniversaryScreen.class);
               return;
           case 8:
               owner.tracker.trackViewAll(owner.context, "view all", "home page|yummy cakes|view all");
               // The cakes "view all" goes through openBirthdayFlowers, not openProductListing, unlike the
               // combos tile above.
               owner.openBirthdayFlowers("4");
               return;
           // Example: selector 9 or -1 reaches this branch, logs the handpicked-for-him banner
           // event and opens listing 252.
           default:
               owner.tracker.trackClick(owner.context, "HANDPICKED FOR HIM", "home page|HANDPICKED FOR HIM",
                       "homepage|handpicked for him|na|banner click|1|relation category");
               owner.openProductListing("252");
               return;
        }
    }
}

/*
 * Handles a tap on one of CategoryFragment's menu tiles, chosen by the position given at
 * construction. Positions 0 and 1 record the click and open a product listing through the owner.
 * Every other position records a stores click and opens PrivacyScreen with a fixed stores page
 * address.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.dashboardModule.PrivacyScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;

public final class MenuClickListener implements View.OnClickListener {
    public final int index;
    public final CategoryFragment owner;

    public MenuClickListener(CategoryFragment fragment, int position) {
        this.index = position;
        this.owner =fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0 -> {
                owner.trackCategoryClick("and|categories page", "category-Menu|BEST SELLER | Cake", "and|category page", "Cake", "category page click");
                owner.openProductListing("415", ProductListingPage.class);
            }
            case 1 -> {
                owner.trackCategoryClick("and|categories page", "category-Menu|BEST SELLER | Gifts", "and|category page", "Gifts", "category page click");
                owner.openProductListing("265", ProductListingPage.class);
            }
            default -> {
                owner.trackCategoryClick("and|categories page", "category-Menu|na | stores", "and|category page", "stores", "category page click");
                // This is the only entry that starts an activity directly instead of going through
                // openProductListing; the address is passed in the "url" extra.
                Intent webPageIntent = new Intent(owner.context, PrivacyScreen.class);
                webPageIntent.putExtra("url", "https://www.giftshop.example/stores");
                owner.startActivity(webPageIntent);
            }
        }
    }
}

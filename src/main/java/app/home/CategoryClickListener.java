/*
 * Handles a tap on one fixed category tile of CategoryFragment. The position given at construction
 * picks the analytics labels and the category id, and the owner records the click and opens the
 * listing. Position 0 opens DiwaliScreen, while 1 and every other value open ProductListingPage.
 */
package app.home;

import android.view.View;

import in.taldanex.app.activity.productModule.DiwaliScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;

public final class CategoryClickListener implements View.OnClickListener {
    public final int index;
    public final CategoryFragment owner;

    public CategoryClickListener(CategoryFragment fragment, int position) {
        this.index = position;
        this.owner =fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0 -> {
                owner.trackCategoryClick("and|categories page", "category-Menu|occasions | diwali gifts", "and|category page", "teacher's day gifts", "category page click");
                owner.openProductListing("149", DiwaliScreen.class);
            }
            case 1 -> {
                owner.trackCategoryClick("and|categories page", "category-Menu|BEST SELLER | Combos", "and|category page", "Combos", "category page click");
                owner.openProductListing("690", ProductListingPage.class);
            }
            // Any position other than 0 or 1 lands here, so all such tiles open the same deals
            // listing.
            default -> {
                owner.trackCategoryClick("and|categories page", "category-Menu|na | deals", "and|category page", "deals", "category page click");
                owner.openProductListing("1906", ProductListingPage.class);
            }
        }
    }
}

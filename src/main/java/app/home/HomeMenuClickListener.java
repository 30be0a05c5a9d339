/*
 * Handles a tap on one of CategoryFragment's menu tiles, chosen by the position given at
 * construction. Position 0 rebuilds the owner's occasion data as a single "Same day" entry and
 * shows it in an expandable list dialog. Position 1 and every other value record the click and
 * open a product listing.
 */
package app.home;

import android.view.View;

import in.taldanex.app.activity.productModule.ProductListingPage;

import model.BestSellerItem;
import model.CategoryItem;
import app.navigation.AppDialogs;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final int index;
    public final CategoryFragment owner;

    public HomeMenuClickListener(CategoryFragment fragment, int position) {
        this.index = position;
        this.owner =fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0 -> {
                // The list is cleared first, so repeated taps rebuild it instead of appending
                // another copy.
                owner.occasionItems.clear();
                // The LinkedHashMap keeps groups in insertion order; here it holds one group, "By
                // Type", with six entries.
                LinkedHashMap<String, ArrayList<BestSellerItem>> bestSellerSubItem = new LinkedHashMap<>();

                ArrayList<BestSellerItem> byTypeList = new ArrayList<>();
                byTypeList.add(new BestSellerItem("581", "Express Cake", "ProductScreen", "", "category-menu|by type|express cake"));
                byTypeList.add(new BestSellerItem("582", "Express Flowers", "ProductScreen", "", "category-menu|by type|express flowers"));
                byTypeList.add(new BestSellerItem("583", "Express Combo", "ProductScreen", "", "category-menu|by type|express combo"));
                byTypeList.add(new BestSellerItem("1196", "Plants", "ProductScreen", "", "category-menu|by type|plants"));
                byTypeList.add(new BestSellerItem("66", "Express Chocolate Bouquet", "ProductScreen", "", "category-menu|by type|express chocolate bouquet"));
                byTypeList.add(new BestSellerItem("1054", "Gifts Same Day", "ProductScreen", "", "category-menu|by type|gifts same day"));
                bestSellerSubItem.put("By Type", byTypeList);

                CategoryItem sameDayItem = new CategoryItem("groot/2023/07/14/mobileNavigation/sameDay.png", "Same day", "All Same Day Delivery", "135", "ProductScreen", bestSellerSubItem);
                owner.occasionItems.add(sameDayItem);

                // Unlike the other positions, no click is tracked here. The owner is passed into
                // the dialog, and the returned dialog is stored in owner.occasionPopup.
                owner.occasionPopup = AppDialogs.showExpandableList(owner.context, owner.occasionItems, owner, false);
            }
            case 1 -> {
                owner.trackCategoryClick("and|categories page", "category-Menu|BEST SELLER | Flowers", "and|category page", "Flowers", "category page click");
                owner.openProductListing("416", ProductListingPage.class);
            }
            // Any position other than 0 or 1 opens the plants listing.
            default -> {
                owner.trackCategoryClick("and|categories page", "category-Menu|BEST SELLER | Plants", "and|category page", "Plants", "category page click");
                owner.openProductListing("959", ProductListingPage.class);
            }
        }
    }
}

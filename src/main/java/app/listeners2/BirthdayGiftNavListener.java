/*
 * Is a second tap handler for the birthday gift screen, again picking one action from an integer
 * fixed at construction. Type 0 logs an event with four "NA" values and opens search. Types 5 and
 * 8 start a given screen class through openCategoryScreen, and the rest open a product listing by
 * fixed id. After navigating, each branch except type 0 reports the tap through the screen's
 * wishlistApi with a label and a pipe-separated analytics string.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import in.taldanex.app.activity.productModule.FlowerGenericPage;
import in.taldanex.app.activity.productModule.KidsCakeScreen;

public final class BirthdayGiftNavListener implements View.OnClickListener {

    /**
     * Values 0 to 9 each have a case. Any other value runs the default branch with id "1211".
     */
    public final int clickType;

    public final BirthdayGiftScreen screen;

    public BirthdayGiftNavListener(BirthdayGiftScreen birthdayGiftScreen, int i) {
        this.clickType = i;
        this.screen = birthdayGiftScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                // Case 0 calls trackEvent with the screen's context rather than trackClick. It
                // logs before calling openSearch, so the event is already sent if openSearch
                // throws.
                BirthdayGiftScreen birthdayGiftScreen = this.screen;
                birthdayGiftScreen.wishlistApi.trackEvent(birthdayGiftScreen.context, "NA", "NA", "NA", "NA");
                this.screen.openSearch();
                return;
            case 1:
                this.screen.openProductListing("252");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "Gift For him-Shop Now", "product listing|gift for him|na|Banner click|2|by relation card");
                return;
            case 2:
                this.screen.openProductListing("195");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "roses", "product listing|na|roses|widget click|1|flower by type");
                return;
            case 3:
                this.screen.openProductListing("200");
                // The label is passed exactly as written, with its leading space. The analytics
                // string has no such space.
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, " mixed flowers", "product listing|na|mixed flowers|widget click|4|flower by type");
                return;
            case 4:
                this.screen.openProductListing("50");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "Birthday Gifts - Shop Now", "product listing|birthday gifts|na|banner click|1|category banner");
                return;
            case 5:
                // openCategoryScreen takes an id together with the Activity class to start, which
                // here is KidsCakeScreen.
                this.screen.openCategoryScreen("222", KidsCakeScreen.class);
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "Cakes For Kids - Shop Now", "product listing|cakes for kids|na|banner click|1|category strip");
                return;
            case 6:
                this.screen.openProductListing("389");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "handbag", "product listing|na|handbag|widget click|2|more gifts");
                return;
            case 7:
                this.screen.openProductListing("426");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "home decor", "product listing|na|home decor|widget click|5|more gifts");
                return;
            case 8:
                // Uses the same call form as case 5, with FlowerGenericPage as the class to start.
                this.screen.openCategoryScreen("12", FlowerGenericPage.class);
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "Flowers", "product listing|na|flowers|widget click|2|category cards");
                return;
            case 9:
                this.screen.openProductListing("1775");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "Hamper", "product listing|na|hamper|widget click|5|category cards");
                return;
            default:
                this.screen.openProductListing("1211");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "Best sellers", "product listing|na|best sellers|widget click|8|category cards");
                return;
        }
    }
}

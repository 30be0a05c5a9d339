/*
 * Handles taps on a birthday gift screen, where the integer chosen at construction picks what a
 * tap opens. Type 0 opens the cart. Types 1 to 9, and any other value, open a product listing or a
 * category by a fixed id and then report the tap to the screen's wishlistApi with a label and a
 * pipe-separated analytics string. The screen is held by reference, so its context and pageType
 * are read when the tap happens, not at construction.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import in.taldanex.app.activity.productModule.CartScreen;

import java.util.Objects;

public final class BirthdayGiftClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Any value outside 0 to 9, negatives included, falls to the
     * default branch, which opens the listing with id "457".
     */
    public final int clickType;

    public final BirthdayGiftScreen screen;

    /**
     * A screen can own several of these listeners, one per clickable view, each with its own click
     * type.
     */
    public BirthdayGiftClickListener2(BirthdayGiftScreen birthdayGiftScreen, int i) {
        this.clickType = i;
        this.screen = birthdayGiftScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                // A null screen throws NullPointerException here, before the Intent is built.
                Objects.requireNonNull(this.screen);
                this.screen.startActivity(new Intent(this.screen.context, CartScreen.class));
                return;
            case 1:
                // Navigation comes before tracking, so if openProductListing throws, the analytics
                // call is skipped.
                this.screen.openProductListing("259");
                // The last argument packs six fields joined by "|". Every branch in this class
                // follows that same six-field layout.
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "Gift For her- Shop Now", "product listing|gift for her|na|banner click|1|by relation card");
                return;
            case 2:
                this.screen.openProductListing("164");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "Premium Cakes", "product listing|na|premium cakes|widget click|2|premium cards");
                return;
            case 3:
                this.screen.openProductListing("133");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "exotic flowers", "product listing|na|exotic flowers|widget click|3|flower by type");
                return;
            case 4:
                this.screen.openProductListing("197");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "gerberas", "product listing|na|gerberas|widget click|6|flower by type");
                return;
            case 5:
                this.screen.openProductListing("416");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "bestsellers", "product listing|na|bestsellers|widget click|8|flower by type");
                return;
            case 6:
                this.screen.openProductListing("429");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "gift basket", "product listing|na|gift basket|widget click|1|more gifts");
                return;
            case 7:
                this.screen.openProductListing("395");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "jewellery", "product listing|na|jewellery|widget click|4|more gifts");
                return;
            case 8:
                // Case 8 is the only branch here that uses openCategory instead of
                // openProductListing.
                this.screen.openCategory("4");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "Cakes", "product listing|na|cakes|widget click|1|category cards");
                return;
            case 9:
                this.screen.openProductListing("447");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "First Birthday Cakes", "product listing|na|first birthday cakes|widget click|4|category cards");
                return;
            default:
                this.screen.openProductListing("457");
                this.screen.wishlistApi.trackClick(this.screen, this.screen.pageType, "Plants", "product listing|na|plants|widget click|7|category cards");
                return;
        }
    }
}

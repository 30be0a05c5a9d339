/*
 * Routes clicks on the father's day screen's views by a fixed index. Index 0 starts the cart
 * screen with an Intent built from the screen's context. Every other case opens a product listing
 * by id and then logs an event through the screen's listingTracker, using its context and
 * categorySlug. Any index not matched by cases 0 to 5 takes the default, which opens listing
 * "467".
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.FathersDayScreen;

public final class FathersDayClickListener2 implements View.OnClickListener {
    public final FathersDayScreen screen;
    public final int index;

    public FathersDayClickListener2(FathersDayScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    // index selects which banner or widget of the screen was clicked
    @Override
    public final void onClick(View view) {
        // The local variable shadows the field, so each case assigns this.screen to it explicitly
        // before use.
        FathersDayScreen screen;
        switch (this.index) {
            case 0:
                screen = this.screen;
                // This case is the only one that logs no analytics event and uses an Intent
                // instead of a screen helper.
                screen.startActivity(new Intent(screen.context, CartScreen.class));
                return;
            case 1:
                screen = this.screen;
                screen.openProductListing("468");
                // The descriptor follows the banner/widget layout. Banner clicks carry the name in
                // the second field, while widget clicks such as case 2 carry it in the third.
                screen.listingTracker.trackEvent(screen.context, screen.categorySlug, "best seller for father's day - gift now", "product listing|best seller for father's day|na|banner click|3|category banner");
                return;
            case 2:
                screen = this.screen;
                screen.openProductListing("439");
                screen.listingTracker.trackEvent(screen.context, screen.categorySlug, "cushion", "product listing|na|cushion|widget click|3|explore more gifts");
                return;
            case 3:
                screen = this.screen;
                screen.openProductListing("429");
                screen.listingTracker.trackEvent(screen.context, screen.categorySlug, "gift basket", "product listing|na|gift basket|widget click|6|explore more gifts");
                return;
            case 4:
                screen = this.screen;
                screen.openProductListing("242");
                screen.listingTracker.trackEvent(screen.context, screen.categorySlug, "flowers", "product listing|na|flowers|widget click|2|specially designed for fatherhood");
                return;
            case 5:
                screen = this.screen;
                screen.openProductListing("243");
                screen.listingTracker.trackEvent(screen.context, screen.categorySlug, "gifts", "product listing|na|gifts|widget click|5|specially designed for fatherhood");
                return;
            // For example, index 6 or -1 lands here and logs the "father's day gift from daughter"
            // banner.
            default:
                screen = this.screen;
                screen.openProductListing("467");
                screen.listingTracker.trackEvent(screen.context, screen.categorySlug, "father's day gift from daughter - gift now", "product listing|father's day gift from daughter|na|banner click|2|category banner");
                return;
        }
    }
}

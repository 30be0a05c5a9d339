/*
 * Dispatches taps on the generic flower page by a fixed index: 0 opens the cart, 3 to 5 open
 * product listings, and the rest open categories. Each non-cart branch then logs an analytics
 * event through page.tracker, passing the page itself as context and page.category in place of a
 * page name.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.FlowerGenericPage;

public final class FlowerPageClickListener2 implements View.OnClickListener {

    public final FlowerGenericPage page;
    public final int clickIndex;

    public FlowerPageClickListener2(FlowerGenericPage page, int clickIndex) {
        this.clickIndex = clickIndex;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Indexes 0 to 6 have their own branches; any other value opens id 199 in the default
        // branch.
        switch (clickIndex) {
            case 0:
                page.startActivity(new Intent(page.context, CartScreen.class));
                break;
            case 1:
                page.openCategory("416");
                page.tracker.trackEvent(page, page.category, "Bestseller-Shop Now", "product listing|bestseller most picked bouquets|na|banner click|2|featured cards");
                break;
            case 2:
                page.openCategory("9");
                page.tracker.trackEvent(page, page.category, "Chocolates", "product listing|na|chocolates|widget click|3|category cards");
                break;
            case 3:
                page.openProductListing("432");
                page.tracker.trackEvent(page, page.category, "Personalised", "product listing|na|personalised|widget click|6|category cards");
                break;
            case 4:
                // The three-argument overload adds lower and upper price bounds, here 1000 and
                // 1999, matching the range shown in the event label.
                page.openProductListing("12", "1000", "1999");
                page.tracker.trackEvent(page, page.category, "Between ₹1000-₹1999", "product listing|na|between 1000-₹1999|widget click|3|by price");
                break;
            case 5:
                // Only the lower bound 2500 is given here; the upper bound is passed as an empty
                // string.
                page.openProductListing("12", "2500", "");
                page.tracker.trackEvent(page, page.category, "Above ₹2500", "product listing|na|above 2500|widget click|5|by price");
                break;
            case 6:
                page.openCategory("196");
                page.tracker.trackEvent(page, page.category, "carnations", "product listing|na|carnations|widget click|2|flower by type strip");
                break;
            default:
                page.openCategory("199");
                page.tracker.trackEvent(page, page.category, "Orchids", "product listing|na|orchids|widget click|5|flower by type strip");
        }
    }
}

/*
 * Sends a tap on a flower category page to a product listing, chosen by the index fixed when the
 * listener is built, and then logs an analytics event through the page's tracker. The page itself
 * is passed as the tracker's first argument, together with its category.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.FlowerGenericPage;

public final class FlowerPageClickListener3 implements View.OnClickListener {

    /**
     * Values 0 to 6 select their own case, and anything else, including negative values, falls to
     * the default branch.
     */
    public final int index;
    public final FlowerGenericPage page;

    public FlowerPageClickListener3(FlowerGenericPage page, int index) {
        this.index = index;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {

        switch (this.index) {

            case 0: {
                FlowerGenericPage page = this.page;
                page.openProductListing("582");
                page.tracker.trackEvent(page, page.category, "Flower Express Delivery - Shop Now", "product listing|flower express delivery|na|banner click|1|category page banner");
                return;
            }

            case 1: {
                FlowerGenericPage page = this.page;
                page.openProductListing("461");
                page.tracker.trackEvent(page, page.category, "Combos", "product listing|na|combos|widget click|2|category cards");
                return;
            }

            case 2: {
                FlowerGenericPage page = this.page;
                page.openProductListing("457");
                page.tracker.trackEvent(page, page.category, "Plants", "product listing|na|plants|widget click|5|category cards");
                return;
            }

            case 3: {
                FlowerGenericPage page = this.page;
                // The three-argument overload receives "12" plus the two price bounds that appear
                // in the label, here 600 and 999. Case 4 passes 2000 and 2499 in the same way.
                page.openProductListing("12", "600", "999");
                page.tracker.trackEvent(page, page.category, "Between ₹600-₹999", "product listing|na|between ₹600-₹999|widget click|2|by price");
                return;
            }

            case 4: {
                FlowerGenericPage page = this.page;
                page.openProductListing("12", "2000", "2499");
                page.tracker.trackEvent(page, page.category, "Between ₹2000-2499", "product listing|na|between ₹2000-2499|widget click|4|by price");
                return;
            }

            case 5: {
                FlowerGenericPage page = this.page;
                page.openProductListing("195");
                page.tracker.trackEvent(page, page.category, "roses", "product listing|na|roses|widget click|1|flower by type strip");
                return;
            }

            case 6: {
                FlowerGenericPage page = this.page;
                page.openProductListing("200");
                page.tracker.trackEvent(page, page.category, "Mixed Flowers", "product listing|na|mixed flowers|widget click|4|flower by type strip");
                return;
            }

            default: {
                FlowerGenericPage page = this.page;
                // The default opens "457", the same listing as case 2, but logs a different label
                // and pipe string, so a banner tap can be told apart from a category-card tap.
                page.openProductListing("457");
                page.tracker.trackEvent(page, page.category, "Plants-Shop Now", "product listing|plants that grow love|na|banner click|1|featured cards");
                return;
            }
        }

    }
}

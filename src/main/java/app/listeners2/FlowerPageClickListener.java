/*
 * Maps an integer fixed at construction to one action on FlowerGenericPage. The action opens
 * search, a category or a product listing, and each one is paired with an event on the page's
 * tracker.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.FlowerGenericPage;

public final class FlowerPageClickListener implements View.OnClickListener {
    public final int actionId;
    public final FlowerGenericPage page;

    public FlowerPageClickListener(FlowerGenericPage flowerGenericPage, int i) {
        this.actionId = i;
        this.page = flowerGenericPage;
    }

    @Override
    public final void onClick(View view) {
        FlowerGenericPage flowerGenericPage = this.page;
        // Ids 0 to 6 have their own case; any other value, negatives included, falls to the
        // Gerberas default.
        switch (this.actionId) {
            case 0:
                // The search tap logs four "NA" placeholders through logEvent and then opens
                // search.
                flowerGenericPage.tracker.logEvent(flowerGenericPage.context, "NA", "NA", "NA", "NA");
                flowerGenericPage.openSearch();
                return;
            case 1:
                flowerGenericPage.openCategory("4");
                // Unlike the birthday listener, this one passes the page object itself as the
                // first argument and page.category as the second.
                flowerGenericPage.tracker.logClickEvent(flowerGenericPage, flowerGenericPage.category, "Cakes", "product listing|na|cakes|widget click|1|category cards");
                return;
            case 2:
                flowerGenericPage.openProductListing("431");
                flowerGenericPage.tracker.logClickEvent(flowerGenericPage, flowerGenericPage.category, "Mugs", "product listing|na|mugs|widget click|4|category cards");
                return;
            case 3:
                // The only three-argument listing call; its last argument matches the 599 in the
                // logged label.
                flowerGenericPage.openProductListing("12", "1", "599");
                flowerGenericPage.tracker.logClickEvent(flowerGenericPage, flowerGenericPage.category, "Below ₹599", "product listing|na|Below ₹599|widget click|1|by price");
                return;
            case 4:
                flowerGenericPage.openProductListing("225");
                flowerGenericPage.tracker.logClickEvent(flowerGenericPage, flowerGenericPage.category, "Birthday", "product listing|na|birthday|widget click|1|featured category");
                return;
            case 5:
                flowerGenericPage.openProductListing("226");
                flowerGenericPage.tracker.logClickEvent(flowerGenericPage, flowerGenericPage.category, "Anniversary", "product listing|na|anniversary|widget click|2|featured category");
                return;
            case 6:
                flowerGenericPage.openProductListing("133");
                flowerGenericPage.tracker.logClickEvent(flowerGenericPage, flowerGenericPage.category, "exotic flowers", "product listing|na|exotic flowers|widget click|3|flower by type strip");
                return;
            default:
                flowerGenericPage.openProductListing("197");
                flowerGenericPage.tracker.logClickEvent(flowerGenericPage, flowerGenericPage.category, "Gerberas", "product listing|na|gerberas|widget click|6|flower by type strip");
                return;
        }
    }
}

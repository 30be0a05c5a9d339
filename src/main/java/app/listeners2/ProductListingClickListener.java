/*
 * Click handler for a product listing page, where a fixed index picks one action. The options are
 * back, cart, scroll to top, the main screen's tab 2, or a reset of sort and filters that reloads
 * from page 1.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.productModule.ProductListingPage;

public final class ProductListingClickListener implements View.OnClickListener {
    public final int index;
    public final ProductListingPage page;
    public ProductListingClickListener(ProductListingPage productListingPage, int offerCount) {
        index = offerCount;
        this.page = productListingPage;
    }

    // index selects which view of the page this listener is attached to
    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                page.onBackPressed();
                return;
            case 1:
                page.openCart();
                return;
            case 2:
                new AnalyticsTracker().trackButtonClick(page.context, page.listingType, "Ride To Top");
                // Both the layout manager and the RecyclerView are scrolled to position 0. The
                // filter and sort card is brought back through updateFilterSortVisibility only if
                // it is hidden.
                page.layoutManager.scrollToPositionWithOffset(0, 0);
                page.productList.scrollToPosition(0);
                if (!page.filterSortCard.isShown()) {
                    page.updateFilterSortVisibility();
                    return;
                }
                return;
            case 3:
                page.context.startActivity(new Intent(page.context, MainActivity.class).putExtra("selectedTabPos", 2));
                // finishAffinity closes this activity and the ones below it in the same task,
                // leaving MainActivity as the new screen.
                page.finishAffinity();
                return;
            default:
                // clear sort and filters and reload from the first page
                page.sortBy = "";
                page.minPrice = "";
                page.maxPrice = "";
                page.products.clear();
                page.filterDot.setVisibility(View.GONE);
                page.sortingDot.setVisibility(View.GONE);
                page.pageNumber = 1;
                // Paging restarts here: page 1 is loaded now, and nextPageIndex points at page 2.
                page.nextPageIndex = 2;
                page.loadProducts(1);
                page.showLoading();
                return;
        }
    }
}

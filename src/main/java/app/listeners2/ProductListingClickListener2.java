package app.listeners2;

import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductListingPage;

import app.navigation.AppDialogs;

public final class ProductListingClickListener2 implements View.OnClickListener {
    public final ProductListingPage page;
    public final int type;

    public ProductListingClickListener2(ProductListingPage page, int type) {
        this.type = type;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {

            default:
                page.openCategory(page.flowerCategoryId);
                break;

            case 2:
                // Sort, prices, product list and paging counters are reset together before
                // loadProducts(1), so the next fetch continues at page 2 of a fresh list.
                page.sortBy = "";
                page.minPrice = "";
                page.maxPrice = "";
                page.products.clear();
                page.sortingDot.setVisibility(View.GONE);
                page.filterDot.setVisibility(View.GONE);
                page.pageNumber = 1;
                page.nextPageIndex = 2;
                page.loadProducts(1);
                page.filterSortCard.setVisibility(View.VISIBLE);

                break;

            case 1:
                if (!page.isNetworkAvailable()) {
                    page.showToast(page.getString(R.string.noInternet));
                } else {
                    // The sheet is built with the value 54 and the page as its listener, and is
                    // kept in bottomSheet.
                    page.bottomSheet =
                            AppDialogs.showSortFilterSheet
                                    (page.context, 54, page.isIndia, page.minPrice, page.maxPrice, page.sortBy, page);

                }

                break;

            case 0:
                page.onBackPressed();
                break;
        }


    }
}

/*
 * Drives paging and the position counter of the product listing page on every scroll event. When
 * the page's currentPageCount is 30 or more, it asks the page to load nextPageIndex once the last
 * visible row is within five of the end of products, guarded by isLoadingMore; otherwise it hides
 * the loading row. From the twelfth row on, it shows "category   position/total".
 */
package app.listeners2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.activity.productModule.ProductListingPage;

public class ProductListingScrollListener extends RecyclerView.OnScrollListener {

    public final ProductListingPage listingPage;

    public ProductListingScrollListener(ProductListingPage page){
        super();
        this.listingPage = page;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    /**
     * Runs on every scroll movement, so this work repeats many times during a single fling.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        listingPage.itemCount = listingPage.layoutManager.getItemCount();
        // currentPageCount must be a numeric string; anything else throws NumberFormatException
        // out of the scroll callback.
        int i = Integer.parseInt(listingPage.currentPageCount);
        if (i < 30) {
            listingPage.layoutManager.findLastVisibleItemPosition();
            listingPage.loadingLayout.setVisibility(View.GONE);
        } else {
            // Load the next page once the list is scrolled close to its end
            if (!listingPage.isLoadingMore && listingPage.layoutManager.findLastVisibleItemPosition() >= (listingPage.products.size() - 5)) {
                // The flag is set before loading, so later scroll events start no second load
                // while it stays true. Example: with 30 products, the load starts once the last
                // visible position reaches 25.
                listingPage.isLoadingMore = true;
                listingPage.loadingLayout.setVisibility(View.VISIBLE);
                listingPage.loadProducts(listingPage.nextPageIndex);
            }
        }
        int pos = listingPage.layoutManager.findLastVisibleItemPosition();
        if (pos > 10) {
            listingPage.productCountText.setVisibility(View.VISIBLE);
            // The counter shows pos + 1, so a 40-item list ends at 40/total.
            listingPage.productCountText.setText(listingPage.categoryName + "   " + String.valueOf(pos + 1) + "/" + listingPage.productsCount);
        } else {
            listingPage.productCountText.setVisibility(View.GONE);
        }
    }
}

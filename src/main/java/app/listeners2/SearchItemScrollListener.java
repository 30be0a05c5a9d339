/*
 * Drives paging and a position counter for SearchItemList's product list on every scroll callback.
 * It refreshes the cached item count, requests the next page when the last item is visible and no
 * load is running, and shows a position counter past the first items. All the state it reads and
 * changes lives on SearchItemList.
 */
package app.listeners2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.activity.productModule.SearchItemList;

public class SearchItemScrollListener extends RecyclerView.OnScrollListener {
    public final SearchItemList searchItemList;
    
    public SearchItemScrollListener(SearchItemList searchItemList) {
        this.searchItemList = searchItemList;
    }
    
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.searchItemList.itemCount = this.searchItemList.layoutManager.getItemCount();
        // When nextPage is empty, no request is made and the loading row is hidden.
        if (this.searchItemList.nextPage.isEmpty()) {
            this.searchItemList.loadingLayout.setVisibility(View.GONE);
        } else if (!(this.searchItemList.loadingMore || this.searchItemList.pendingLoads != 0 || this.searchItemList.layoutManager.findLastVisibleItemPosition() < this.searchItemList.itemCount - 1)) {
            this.searchItemList.pendingLoads++;
            this.searchItemList.loadingMore = true;
            this.searchItemList.loadingLayout.setVisibility(View.VISIBLE);
            this.searchItemList.loadProducts(this.searchItemList.pageNumber);
        }
        int lastVisiblePosition = this.searchItemList.layoutManager.findLastVisibleItemPosition();
        // The counter shows only once lastVisiblePosition is past 10, as lastVisiblePosition + 1, so
        // position 49 with 50 items reads "query   50/total".
        if (lastVisiblePosition > 10) {
            this.searchItemList.countText.setVisibility(View.VISIBLE);
            this.searchItemList.countText.setText(this.searchItemList.searchQuery + "   " + String.valueOf(lastVisiblePosition + 1) + "/" + this.searchItemList.totalProducts);
            return;
        }
        this.searchItemList.countText.setVisibility(View.GONE);
    }
}

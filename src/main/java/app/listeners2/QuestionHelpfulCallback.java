/*
 * Handles the server's reply to marking a question as helpful on the product detail page. On 200
 * it sets helpful on the item at selectedPosition and, if an adapter is attached, redraws that one
 * row. On 401 it passes the "questionHelpful" action to an OrdersPageLoader together with the
 * current retry count, then increments the count. Loading is hidden on every response, on any
 * exception and in onFailure.
 */
package app.listeners2;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.activity.productModule.ProductDetailPage;

import app.network.OrdersPageLoader;

public class QuestionHelpfulCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final ProductDetailPage page;

    public QuestionHelpfulCallback(ProductDetailPage productDetailPage) {
        this.page = productDetailPage;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> apiCall, retrofit2.Response<com.google.gson.JsonObject> apiResponse) {
        try {
            int code = apiResponse.code();
            if (code == 200) {
                ProductDetailPage productDetailPage = this.page;
                // selectedPosition must still index questionItems; an out-of-range value throws,
                // and only hideLoading runs in the catch.
                productDetailPage.questionItems.get(productDetailPage.selectedPosition).helpful = true;
                RecyclerView.Adapter adapter = this.page.questionAnswerAdapter;
                // The helpful flag is set even when no adapter exists yet; only the row refresh is
                // skipped.
                if (adapter != null) {
                    adapter.notifyItemChanged(this.page.selectedPosition);
                }
            } else if (code == 401) {
                // Unauthorized: hand the "questionHelpful" action over for a retry and count the attempt
                ProductDetailPage productDetailPage2 = this.page;
                new OrdersPageLoader(productDetailPage2.context, "questionHelpful", productDetailPage2.retryCount, this.page);
                // The count is incremented after the loader is built, so the loader receives the
                // value from before this attempt.
                this.page.retryCount++;
            }
            this.page.hideLoading();
        } catch (Exception exception) {
            exception.printStackTrace();
            this.page.hideLoading();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> apiCall, Throwable throwable) {
        apiCall.cancel();
        this.page.hideLoading();
    }
}

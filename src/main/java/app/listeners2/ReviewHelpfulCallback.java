/*
 * Handles the reply to marking a review helpful on ProductDetailPage. A 200 sets feedbackGiven on
 * the review at selectedPosition and refreshes that row. A 401 hands off to OrdersPageLoader.
 * Every outcome hides the loading indicator.
 */
package app.listeners2;

import in.taldanex.app.activity.productModule.ProductDetailPage;

import app.network.OrdersPageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;

public class ReviewHelpfulCallback implements Callback<JsonObject> {
   public final ProductDetailPage page;

   public ReviewHelpfulCallback(ProductDetailPage productDetailPage) {
      page = productDetailPage;
   }

   @Override
   public void onResponse(Call<JsonObject> call, Response<JsonObject> raw) {
      try {
         int code = raw.code();
         if (code == 200) {
            // selectedPosition must still index reviewItems when the reply arrives. Out of range,
            // it throws and the catch only hides loading.
            page.reviewItems.get(page.selectedPosition).feedbackGiven = true;
            // With no adapter, the flag is still set on the item and only the row refresh is
            // skipped.
            if (page.reviewsAdapter != null) {
               page.reviewsAdapter.notifyItemChanged(page.selectedPosition);
            }
         } else if (code == 401) {
            // A 401 passes "reviewHelpful" and the current retryCount to OrdersPageLoader, then
            // advances the counter.
            new OrdersPageLoader(page.context, "reviewHelpful", page.retryCount, page);
            page.retryCount++;
         }

         // Runs after every code, including the 401 retry. Codes other than 200 and 401 only hide
         // progress.
         page.hideLoading();
      } catch (Exception e) {
         e.printStackTrace();
         page.hideLoading();
      }

   }

   @Override
   public void onFailure(Call<JsonObject> call, Throwable t) {
      call.cancel();
      page.hideLoading();
   }
}

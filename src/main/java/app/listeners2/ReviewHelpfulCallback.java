package app.listeners2;

import in.taldanex.app.activity.productModule.ProductDetailPage;

import app.network.OrdersPageLoader;

import app.api.ApiCall;
import app.api.ApiCallback;
import app.api.ApiResponse;

import app.json.JsonBody;

/**
 * Handles the response to marking a review helpful on the product page.
 */
public class ReviewHelpfulCallback implements ApiCallback<JsonBody> {
   public final ProductDetailPage page;

   public ReviewHelpfulCallback(ProductDetailPage productDetailPage) {
      page = productDetailPage;
   }

   @Override
   public void onResponse(ApiCall<JsonBody> call, ApiResponse<JsonBody> raw) {
      try {
         int code = raw.httpResponse.code;
         if (code == 200) {
            // A selectedPosition outside reviewItems throws; the catch still hides progress.
            page.reviewItems.get(page.selectedPosition).helpful = true;
            if (page.reviewsAdapter != null) {
               page.reviewsAdapter.i(page.selectedPosition);
            }
         } else if (code == 401) {
            // A 401 passes "reviewHelpful" and the current pendingAction to OrdersPageLoader, then
            // advances the counter.
            new OrdersPageLoader(page.context, "reviewHelpful", page.pendingAction, page);
            page.pendingAction++;
         }

         // Progress is hidden for every status code.
         page.hideProgress();
      } catch (Exception e) {
         e.printStackTrace();
         page.hideProgress();
      }

   }

   @Override
   public void onFailure(ApiCall<JsonBody> call, Throwable t) {
      call.cancel();
      page.hideProgress();
   }
}

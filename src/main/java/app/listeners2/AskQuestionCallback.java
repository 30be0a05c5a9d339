/*
 * Handles the server's reply to a question posted from ProductDetailPage. The body is reparsed
 * with org.json and sorted three ways. If it has a "result" object whose code is "401", an
 * OrdersPageLoader is started and the page's retryCount goes up. If success is true and code is
 * "200", the server's message is shown as a toast. Every other reply, a failure or a parse error
 * hides the loading indicator.
 */
package app.listeners2;

import in.taldanex.app.activity.productModule.ProductDetailPage;

import org.json.JSONObject;

import app.network.OrdersPageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;

public class AskQuestionCallback implements Callback<JsonObject> {
   public final ProductDetailPage page;

   public AskQuestionCallback(ProductDetailPage productDetailPage) {
      page = productDetailPage;
   }

   @Override
   public void onResponse(Call<JsonObject> call, Response<JsonObject> raw) {
      try {
         // A non-200 code or a null body only hides progress.
         if (raw.code() == 200 && raw.body() != null) {
            // Turns the Gson body into text and parses it again. A malformed body throws, and the
            // catch below handles it.
            JSONObject json = new JSONObject(raw.body().toString());
            if (json.has("result")) {
               if (json.getJSONObject("result").getString("code").equals("401")) {
                  // Passes retryCount to the loader before incrementing it. Progress stays on
                  // screen on this path, and also when "result" holds any other code.
                  new OrdersPageLoader(page.context, "askQuestion", page.retryCount, page);
                  page.retryCount++;
               }
            } else if (json.getBoolean("success") && json.has("code") && json.getString("code").equalsIgnoreCase("200")) {
               String msg = json.getString("message");
               page.showToast(msg);
               page.hideLoading();
            } else {
               page.hideLoading();
            }
         } else {
            page.hideLoading();
         }
      } catch (Exception e) {
         e.printStackTrace();
         // Progress is also hidden here on exceptions.
         page.hideLoading();
      }

   }

   @Override
   public void onFailure(Call<JsonObject> call, Throwable t) {
      call.cancel();
      page.hideLoading();
   }
}

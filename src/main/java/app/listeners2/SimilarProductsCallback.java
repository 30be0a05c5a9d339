/*
 * Handles the Retrofit reply to a similar-products request for a product detail page. When an HTTP
 * 200 body holds result.similarProducts, it copies at most the first four entries into
 * detailPage.suggestedProducts. It then shows pickUpgradeLayout with a new SimilarProductAdapter
 * whose listener is the page; an empty array hides that layout instead. Other status codes, a
 * missing result key and network failures leave the page's UI untouched.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.ProductDetailPage;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.SimilarProductAdapter;
import model.SimilarProduct;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.JsonObject;

public class SimilarProductsCallback implements Callback<JsonObject> {
    public final ProductDetailPage detailPage;

    public SimilarProductsCallback(ProductDetailPage detailPage) {
        this.detailPage = detailPage;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (response.raw().code() == 200) {
                // The Gson JsonObject is turned back into JSON text and re-parsed with org.json; a
                // null body or any missing key throws and lands in the catch below.
                JSONObject jsonObject = new JSONObject(response.body().toString());
                if (jsonObject.has("result")) {
                    JSONArray resultArray = jsonObject.getJSONObject("result").getJSONArray("similarProducts");
                    if (resultArray.length() > 0) {
                        // Show at most four similar products
                        int len = 4;
                        // For example, 7 entries give len 4 and 2 entries give len 2.
                        if (resultArray.length() < 4)
                            len = resultArray.length();
                        // Because the list is cleared before the loop, a parse error midway leaves
                        // it partly filled while the adapter is not replaced.
                        detailPage.suggestedProducts.clear();
                        for (int i = 0; i < len; i++) {
                            SimilarProduct product = new SimilarProduct();
                            JSONObject sObject = (JSONObject) resultArray.get(i);
                            product.deliveryZoneId = sObject.getString("deliveryZoneId");
                            product.productId = sObject.getString("productId");
                            product.pictureUrl = sObject.getString("pictureUrl");
                            product.productName = sObject.getString("productName");
                            product.productPrice = sObject.getString("productPrice");
                            detailPage.suggestedProducts.add(product);
                        }
                        if (detailPage.suggestedProducts.size() > 0) {
                            detailPage.pickUpgradeLayout.setVisibility(View.VISIBLE);
                            SimilarProductAdapter adapter = new SimilarProductAdapter(detailPage.context, detailPage.suggestedProducts);
                            adapter.listener = detailPage;
                            detailPage.pickUpgradeList.setAdapter(adapter);
                        }
                    } else {
                        detailPage.pickUpgradeLayout.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A failure only cancels the call; no message is shown and the layout keeps its previous
        // visibility.
        call.cancel();
    }
}

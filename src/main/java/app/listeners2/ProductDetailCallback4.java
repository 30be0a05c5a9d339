/*
 * Turns a Retrofit JsonObject response into up to four ProductItem entries on a ProductDetailPage
 * and binds them to that page's combo list. The Gson body is serialized again and parsed with
 * org.json, then read down to result.productFinal. The adapter is set only when the status is 200,
 * success reads "true" and no parse step throws.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.ProductDetailPage;

import org.json.JSONArray;
import org.json.JSONObject;

import model.ProductItem;
import app.adapter.ProductComboAdapter;

/**
 * Handles the combo-list request: onResponse fills the combos section from a 200 response and
 * onFailure cancels the call.
 */
public class ProductDetailCallback4 implements retrofit2.Callback<com.google.gson.JsonObject> {
    /**
     * The page owns reviewItemsA, mostBuyingCombosList and buyingCombosLayout, and onResponse
     * writes to all three.
     */
    public final ProductDetailPage page;

    public ProductDetailCallback4(ProductDetailPage productDetailPage) {
        this.page = productDetailPage;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (response.code() == 200) {
                // A null body makes body.toString() throw, and the catch below swallows that
                // exception like any other parse error.
                com.google.gson.JsonElement body = (com.google.gson.JsonObject) response.body();
                JSONObject responseJson = new JSONObject(body.toString());
                if (responseJson.has("success")) {
                    String success = responseJson.getString("success");
                    // The comparison ignores case, so "TRUE" also passes; any other value leaves
                    // the page untouched.
                    boolean isSuccess = success.equalsIgnoreCase("true");
                    if (isSuccess) {
                        // The section becomes visible only after this call has set the adapter
                        // from a non-empty array.
                        JSONArray productArray = responseJson.getJSONObject("result").getJSONArray("productFinal");

                        if (productArray.length() > 0) {

                            // At most four combos are shown
                            int count = Math.min(productArray.length(), 4);
                            // For example, 7 combos in the array give a count of 4, and 2 combos
                            // give a count of 2.
                            for (int i = 0; i < count; i++) {
                                ProductItem item = new ProductItem();
                                // A missing key, such as price or pictures, or an empty pictures
                                // array throws inside this loop. Items already added in the loop
                                // stay in reviewItemsA, but the adapter is never set.
                                JSONObject jsonObject = (JSONObject) productArray.get(i);
                                item.productId = jsonObject.getString("id");
                                item.name = jsonObject.getString("name");
                                item.deliveryZoneId = jsonObject.getString("deliveryZoneId");
                                item.price = jsonObject.getJSONObject("price").getString("price");
                                item.listPrice = jsonObject.getJSONObject("price").getString("listPrice");
                                item.imageUrl = jsonObject.getJSONArray("pictures").getJSONObject(0).getString("extraSmallUrl");

                                if (jsonObject.getJSONObject("price").has("discount")) {
                                    String saving = jsonObject.getJSONObject("price").getJSONObject("discount").getString("saving");
                                    item.discountPercent = jsonObject.getJSONObject("price").getJSONObject("discount").getString("percent");
                                } else {
                                    // When there is no discount object, the percent is stored as
                                    // "0" rather than left unset.
                                    item.discountPercent = "0";
                                }
                                // Items are appended without clearing the list, so a second
                                // successful response adds to whatever the list already holds.
                                this.page.reviewItemsA.add(item);
                            }
                            ProductDetailPage page = this.page;
                            page.mostBuyingCombosList.setAdapter(new ProductComboAdapter(page, page.reviewItemsA));
                            page.buyingCombosLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        // On a transport failure the call is only cancelled. No items are added, and the combos
        // section is left as it was.
        call.cancel();
    }
}

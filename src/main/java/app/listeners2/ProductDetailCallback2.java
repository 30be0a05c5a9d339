/*
 * Fills the product page's related product strip from a product list reply. The page changes only
 * on a 200 reply marked success true with a non-empty products array. Then the page's shared list
 * is cleared, refilled with one item per entry and handed to a new adapter, and the strip and its
 * view-all link are shown according to the item count. Other status codes, an unsuccessful or
 * empty reply and network failures leave the page unchanged, and no loader is touched.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.ProductDetailPage;

import model.ProductItem;
import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.ProductListAdapter2;

public class ProductDetailCallback2 implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final ProductDetailPage page;

    public ProductDetailCallback2(ProductDetailPage page){
        this.page = page;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> responseBody) {
        try {
            switch (responseBody.code()) {
                case 200:
                    JSONObject result = new JSONObject(responseBody.body().toString());
                    if (result.has("success") && result.getString("success").equalsIgnoreCase("true")) {
                        JSONObject object = result.getJSONObject("result");
                        JSONArray jsonArray = object.getJSONArray("products");
                        if (jsonArray.length() > 0) {
                            // The page list is cleared before parsing. A missing key in any entry
                            // throws mid-loop, leaving the list holding only the entries before it
                            // and no new adapter set.
                            page.reviewItemsC.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ProductItem review = new ProductItem();
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                review.productId = jsonObject.getString("productId");
                                review.name = jsonObject.getString("name");
                                review.price = jsonObject.getJSONObject("price").getString("price");
                                review.listPrice = jsonObject.getJSONObject("price").getString("listPrice");
                                review.imageUrl = jsonObject.getString("imageUrl");
                                review.deliveryZoneId = jsonObject.getString("deliveryZoneId");
                                if (jsonObject.getJSONObject("price").has("discount")) {
                                    // the saving amount is read but not kept
                                    jsonObject.getJSONObject("price").getJSONObject("discount").getString("saving");
                                    review.discountPercent = jsonObject.getJSONObject("price").getJSONObject("discount").getString("percent");
                                } else {
                                    // Entries with no discount object get the string 0 rather than
                                    // a missing value.
                                    review.discountPercent = "0";
                                }
                                page.reviewItemsC.add(review);
                            }
                            page.recentlyViewedList.setAdapter(new ProductListAdapter2(page.context, page.reviewItemsC, 23));

                            // One item sets the adapter but leaves the layout as it was, two to
                            // five items show the layout, and six or more also show the view-all
                            // text. For example, 6 items make both visible.
                            if (page.reviewItemsC.size() > 1) {
                                page.recentlyViewedLayout.setVisibility(View.VISIBLE);

                                if (page.reviewItemsC.size() >= 6) {
                                    page.viewAllRecentlyText.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        call.cancel();
    }
}

/*
 * Fills HomeFragment's two-column product grid from a category products response. When the
 * category's "currentPageCount" is 0 the grid is hidden. Otherwise up to six products are parsed,
 * copied into owner.recentlyViewed and shown through a new grid layout manager and
 * RelatedProductAdapter2. Any exception during parsing is printed and ends the update, and a
 * failed call is only cancelled, with no change to the screen.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.RelatedProductAdapter2;
import model.ProductItem;

public class CategoryProductsCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final HomeFragment owner;

    public CategoryProductsCallback(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            int statusCode = response.code();
            if (statusCode == 200) {
                com.google.gson.JsonObject body = response.body();
                JSONObject jsonObject = new JSONObject(body.toString());
                // "result", "category", "currentPageCount", "name" and "products" must all be
                // present; if any is missing the code throws and nothing on screen changes.
                JSONObject result = jsonObject.getJSONObject("result");
                JSONObject category = result.getJSONObject("category");
                String currentPageCount = category.getString("currentPageCount");
                category.getString("name");
                JSONArray products = result.getJSONArray("products");

                // currentPageCount arrives as a string; a non-numeric value throws
                // NumberFormatException, which the catch below also absorbs.
                if (Integer.parseInt(currentPageCount) == 0) {
                    owner.premiumGiftList.setVisibility(View.GONE);
                } else {
                    // Products are parsed into a local list first, so a bad item leaves the shown
                    // list untouched.
                    ArrayList<ProductItem> parsed = new ArrayList<>();
                    // The grid is made visible before parsing, so a failure on a later item leaves
                    // it visible with its previous contents.
                    owner.premiumGiftList.setVisibility(View.VISIBLE);
                    // At most six products are shown: 10 returned products give 6 cards, and 4
                    // give 4.
                    int listSize = Math.min(products.length(), 6);
                    for (int i = 0; i < listSize; i++) {
                        ProductItem item = new ProductItem();
                        JSONObject productItem = (JSONObject) products.get(i);
                        // Every product needs a "price" object with "price" and "listPrice", plus
                        // name, productId and deliveryZoneId.
                        item.price = productItem.getJSONObject("price").getString("price");
                        item.listPrice = productItem.getJSONObject("price").getString("listPrice");
                        item.name = productItem.getString("name");
                        item.productId = productItem.getString("productId");
                        if (productItem.has("imageUrl")) {
                            item.imageUrl = productItem.getString("imageUrl");
                        } else {
                            item.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
                        }
                        if (productItem.getJSONObject("price").has("discount")) {
                            // A trailing ".0" is stripped, so "15.0" shows as "15". Products without
                            // a discount show "0".
                            item.discountPercent = productItem.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0$", "");
                            String saving = productItem.getJSONObject("price").getJSONObject("discount").getString("saving").replaceAll("\\.0$", "");
                        } else {
                            item.discountPercent = "0";
                        }
                        item.deliveryZoneId = productItem.getString("deliveryZoneId");
                        parsed.add(item);
                    }
                    // The owner's list is refilled in place and then passed to a newly built
                    // adapter, so the adapter and the owner share one list object.
                    owner.recentlyViewed.clear();
                    owner.recentlyViewed.addAll(parsed);

                    // A new two-column layout manager and a new adapter are created on every
                    // successful response, and both are stored on the owner.
                    owner.recentlyViewedLayoutManager = new GridLayoutManager(owner.context, 2);
                    owner.premiumGiftList.setLayoutManager(owner.recentlyViewedLayoutManager);
                    owner.recentlyViewedAdapter = new RelatedProductAdapter2(owner.context, owner.recentlyViewed, 19);
                    owner.premiumGiftList.setAdapter(owner.recentlyViewedAdapter);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        // The failure is not shown to the user, and the grid keeps whatever it showed before.
        call.cancel();
    }
}

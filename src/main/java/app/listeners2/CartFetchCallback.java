/*
 * Retrofit callback that turns the addonsProductList of a cart reply into AddOnProduct entries in
 * CartScreen.addons. It then refreshes the add-on list and shows or hides its section. Every entry
 * starts unselected with an empty extraInfo.
 */
package app.listeners2;

import android.view.View;

import model.AddOnProduct;
import in.taldanex.app.activity.productModule.CartScreen;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartFetchCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final CartScreen cartScreen;

    public CartFetchCallback(CartScreen cartScreen) { this.cartScreen = cartScreen; }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            // A null body or malformed JSON throws here and lands in the catch, leaving the list
            // and section untouched.
            JSONObject jsonObject = new JSONObject(response.body().toString());
            if (jsonObject.getBoolean("success")) {
                // The list is cleared on any successful reply, even one without addonsProductList.
                // In that case the adapter is not notified and the section keeps its visibility.
                cartScreen.addons.clear();
                if (jsonObject.has("addonsProductList")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("addonsProductList");
                    // A missing key in any entry throws and ends the loop, keeping the entries
                    // already added without notifying the adapter.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        AddOnProduct addOnProduct = new AddOnProduct();
                        // Drops an all-zero fractional part from the price text, so "499.0" becomes "499".
                        String productPrice = jsonObject2.getString("price").replaceAll("\\.0+$", "");
                        String imageUrl = jsonObject2.getString("pictureUrl");
                        addOnProduct.selected = false;
                        addOnProduct.productId = jsonObject2.getString("productId");
                        addOnProduct.name = jsonObject2.getString("name");
                        addOnProduct.sku = jsonObject2.getString("sku");
                        addOnProduct.deliveryZoneId = jsonObject2.getString("productDeliveryZoneId");
                        addOnProduct.price = productPrice;
                        addOnProduct.imageUrl = imageUrl;
                        addOnProduct.extraInfo = "";
                        cartScreen.addons.add(addOnProduct);
                    }
                    if (cartScreen.addons.size() > 0) {
                        cartScreen.addonsAdapter.notifyDataSetChanged();
                        // The list scrolls back to its first item after each refresh.
                        cartScreen.addonsRecycler.smoothScrollToPosition(0);
                        cartScreen.addonsSectionLayout.setVisibility(View.VISIBLE);
                    } else {
                        cartScreen.addonsSectionLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // A reply with success false hides the section without touching the list.
                cartScreen.addonsSectionLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable th) {
    }
}

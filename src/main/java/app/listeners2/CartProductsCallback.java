package app.listeners2;

import in.taldanex.app.activity.productModule.CartScreen;

import app.adapter.RelatedProductAdapter2;
import model.ProductItem;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartProductsCallback implements Callback<JsonObject> {

    public final CartScreen cartScreen;

    public CartProductsCallback(CartScreen cartScreen) {
        this.cartScreen = cartScreen;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> responseObject) {

        try {
            if (responseObject.code() == 200) {

                JSONObject responseRef = new JSONObject(responseObject.body().toString());
                JSONObject resultRef = responseRef.getJSONObject("result");
                JSONArray productArray = resultRef.getJSONArray("products");

                // Caps the count at six: 10 products give 6, 4 give 4, and an empty array gives
                // none after the list is cleared.
                int len = Math.min(productArray.length(), 6);

                // The list is cleared before refilling, so repeated responses don't stack
                // products.
                cartScreen.extraProducts.clear();
                for (int i = 0; i < len; i++) {
                    ProductItem currentProduct = new ProductItem();
                    JSONObject tempRef = (JSONObject) productArray.get(i);

                    currentProduct.price = tempRef.getJSONObject("price").getString("price");
                    currentProduct.listPrice = tempRef.getJSONObject("price").getString("listPrice");
                    currentProduct.name = tempRef.getString("name");
                    currentProduct.productId = tempRef.getString("productId");

                    if (tempRef.has("imageUrl")) {
                        currentProduct.imageUrl = tempRef.getString("imageUrl");
                    } else {
                        // A fixed placeholder image URL is used when imageUrl is missing.
                        currentProduct.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
                    }

                    // Without a discount block the percent is "0". With one, a trailing ".0" is
                    // removed, so "15.0" becomes "15".
                    if (tempRef.getJSONObject("price").has("discount")) {
                        currentProduct.discountPercent = tempRef.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0+$", "");
                        tempRef.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0", "");
                    } else {
                        currentProduct.discountPercent = "0";
                    }

                    currentProduct.deliveryZoneId = tempRef.getString("deliveryZoneId");

                    // secondaryCategory is "na" when the block is missing or its name is blank;
                    // for example, "  " gives "na".
                    if (tempRef.has("secondaryCategory")) {
                        String subCat = tempRef.getJSONObject("secondaryCategory").getString("name");
                        if (!subCat.isEmpty() && subCat.trim().length() != 0) {
                            currentProduct.secondaryCategory = subCat;

                        } else {
                            currentProduct.secondaryCategory = "na";

                        }
                    } else {
                        currentProduct.secondaryCategory = "na";

                    }

                    cartScreen.extraProducts.add(currentProduct);
                    // A new adapter is set after each item is added, so the last pass leaves one
                    // over the full list.
                    cartScreen.bestSellerRecycler.setAdapter(new RelatedProductAdapter2(cartScreen.context, cartScreen.extraProducts, 20));

                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A failure only cancels the call, and the cart screen shows nothing.
        call.cancel();
    }
}

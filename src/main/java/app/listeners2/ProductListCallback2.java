/*
 * Fills the listing page's best-seller strip from a product-list response. On a 200 reply it reads
 * up to six entries from result.products and turns each into a ProductItem with prices, name, id,
 * image, discount percent, delivery zone and secondary category. After each addition it rebinds
 * the page's bestSellerList. Errors are logged, and whatever was added before them stays.
 */
package app.listeners2;

import app.adapter.RelatedProductAdapter2;
import model.ProductItem;

import in.taldanex.app.activity.productModule.ProductListingPage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback for processing product list API response.
 */
public class ProductListCallback2 implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final ProductListingPage listingPage;

    public ProductListCallback2(ProductListingPage page){
        this.listingPage = page;
    }


    /**
     * No "success" flag is checked; a missing "result" or "products" key throws and is caught
     * below.
     */
    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (response.code() == 200){
                JSONObject jsonObject = new JSONObject(response.body().toString());
                JSONObject result = jsonObject.getJSONObject("result");
                JSONArray products = result.getJSONArray("products");
                // At most six products are used: a 10-item reply yields 6 and a 4-item reply
                // yields 4. An empty reply clears bestSellerProducts without setting a new
                // adapter.
                int minLength = Math.min(products.length(), 6);
                // The list is cleared before filling, so each reply replaces the earlier items
                // rather than appending to them.
                listingPage.bestSellerProducts.clear();
                for (int i=0;i < minLength;i++){
                    ProductItem product = new ProductItem();
                    JSONObject productInfo = (JSONObject) products.get(i);
                    product.price = productInfo.getJSONObject("price").getString("price");
                    product.listPrice = productInfo.getJSONObject("price").getString("listPrice");
                    product.name = productInfo.getString("name");
                    product.productId = productInfo.getString("productId");
                    // Items without "imageUrl" get the fixed fallback URL below.
                    if (productInfo.has("imageUrl"))
                        product.imageUrl = productInfo.getString("imageUrl");
                    else
                        product.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
                    if (productInfo.getJSONObject("price").has("discount")) {
                        // Only a trailing ".0" is removed: "15.0" becomes "15" and "12.5" stays as
                        // it is.
                        product.discountPercent = productInfo.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0$","");
                        String DiscountAmount = productInfo.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0","");
                    } else {
                        // With no discount object the percent is "0".
                        product.discountPercent = "0";
                    }
                    product.deliveryZoneId = productInfo.getString("deliveryZoneId");
                    /* adding secondary category for listing page */
                    if (productInfo.has("secondaryCategory")) {
                        String categoryName = productInfo.getJSONObject("secondaryCategory").getString("name");
                        // An empty or whitespace-only name becomes "na", the same value a missing
                        // secondaryCategory gets.
                        if (categoryName.isEmpty() || (categoryName.trim().length() == 0)) {
                            product.secondaryCategory = "na";
                        } else {
                            product.secondaryCategory = categoryName;
                        }
                    } else {
                        product.secondaryCategory = "na";
                    }
                    listingPage.bestSellerProducts.add(product);
                    // A new adapter over the same list is set after every addition, so the strip
                    // is rebound up to six times per reply, and the last adapter covers all items.
                    RelatedProductAdapter2 productsAdapter = new RelatedProductAdapter2(listingPage.context,listingPage.bestSellerProducts,20);
                    listingPage.bestSellerList.setAdapter(productsAdapter);
                }
            }
        }
        catch (Exception e){
            // Parsing stops at the first bad entry; items added before it remain in the list and
            // stay bound.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        // A failed call only cancels itself, and the strip keeps its previous items.
        call.cancel();
    }
}

/*
 * Retrofit callback that fills the home fragment's recently viewed product row. For a 200 response
 * whose success field is the string true, in any case, the result.products array is parsed into
 * ProductItem objects. These replace recentProducts, and a horizontal list with a new
 * ProductListAdapter2 is attached. The row and its title show only for two or more products, and
 * the view-all link only for six or more. Any exception is caught and printed. Because
 * recentProducts is cleared before the loop, a bad item can leave it holding only the items parsed
 * so far, without the view being rebound.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ProductListAdapter2;
import model.ProductItem;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Получение продуктов
 */
public class ProductsCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final HomeFragment homeFragment;

    public ProductsCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                String json = response.body().toString();
                JSONObject jsObj = new JSONObject(json);

                if (jsObj.has("success")) {
                    String success = jsObj.getString("success");
                    if (success.equalsIgnoreCase("true")) {

                        JSONObject res = jsObj.getJSONObject("result");
                        JSONArray jsonArray = res.getJSONArray("products");

                        // An empty array skips everything, so the previous products and visibility
                        // stay as they were.
                        if (jsonArray.length() > 0) {
                            homeFragment.recentProducts.clear();
                            for (int m = 0; m < jsonArray.length(); ++m) {
                                String saving;
                                ProductItem productItem = new ProductItem();
                                JSONObject rProduct = (JSONObject) jsonArray.get(m);
                                productItem.productId = rProduct.getString("productId");
                                productItem.name = rProduct.getString("name");
                                productItem.price = rProduct.getJSONObject("price").getString("price");
                                productItem.listPrice = rProduct.getJSONObject("price").getString("listPrice");
                                productItem.imageUrl = rProduct.getString("imageUrl");
                                productItem.deliveryZoneId = rProduct.getString("deliveryZoneId");
                                // The discount object is optional. Without it, discountPercent is
                                // set to "0".
                                if (rProduct.getJSONObject("price").has("discount")) {
                                    saving = rProduct.getJSONObject("price").getJSONObject("discount").getString("saving");
                                    productItem.discountPercent = rProduct
                                            .getJSONObject("price")
                                            .getJSONObject("discount")
                                            .getString("percent");
                                } else {
                                    productItem.discountPercent = "0";
                                }
                                homeFragment.recentProducts.add(productItem);
                            }

                            Context context = homeFragment.context;
                            LinearLayoutManager layoutManager =
                                    new LinearLayoutManager(context, 0, false);
                            homeFragment.recentlyViewedList.setLayoutManager(layoutManager);
                            homeFragment.recentlyViewedList.setAdapter(
                                    new ProductListAdapter2(
                                    homeFragment.context, homeFragment.recentProducts, 22));

                            // A single product is parsed and bound but stays hidden, along with
                            // the title.
                            if (homeFragment.recentProducts.size() > 1) {
                                homeFragment.recentlyViewedList.setVisibility(View.VISIBLE);
                                homeFragment.recentlyViewedTitle.setVisibility(View.VISIBLE);
                                // This callback only ever makes viewAllRecentView visible and
                                // never hides it, so it stays shown if a later response has fewer
                                // than six items.
                                if (homeFragment.recentProducts.size() >= 6) {
                                    homeFragment.viewAllRecentView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                homeFragment.recentlyViewedList.setVisibility(View.GONE);
                                homeFragment.recentlyViewedTitle.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        // On failure the call is only cancelled, and the UI is left unchanged.
        call.cancel();
    }
}

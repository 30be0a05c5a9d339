/*
 * Loads the recently viewed screen's product list from a server reply. A 200 reply marked success
 * true with products is parsed entry by entry into a local list, with fixed defaults for missing
 * discount, rating and delivery data. The list is then copied into the screen's list, bound to a
 * new adapter and made visible. Status codes above 500 also show the server dialog. Every path
 * that does not throw, and every caught exception, ends by hiding the loader, and a network
 * failure goes to the screen's error handler.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.RecentViewedProductScreen;

import app.adapter.ProductListAdapter2;
import model.ProductItem;
import app.navigation.AppDialogs;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class RecentViewedCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final RecentViewedProductScreen screen;

    public RecentViewedCallback(RecentViewedProductScreen screen){
        this.screen = screen;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> responseBody) {
        try {
            switch (responseBody.code()) {
                case 200:
                    // A null body on a 200 reply throws here and is caught, which still hides the
                    // loader.
                    JSONObject result = new JSONObject(responseBody.body().toString());
                    if (result.has("success") && result.getString("success").equalsIgnoreCase("true")) {
                        JSONObject object = result.getJSONObject("result");
                        JSONArray jsonArray = object.getJSONArray("products");
                        if (jsonArray.length() > 0) {
                            // Parsing into a local list first means a bad entry throws before the
                            // screen list is touched, so the items already shown stay in place.
                            ArrayList<ProductItem> parsedItems = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ProductItem item = new ProductItem();
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                                item.productId = jsonObject.getString("productId");
                                item.name = jsonObject.getString("name");
                                item.price = jsonObject.getJSONObject("price").getString("price");
                                item.listPrice = jsonObject.getJSONObject("price").getString("listPrice");
                                item.imageUrl = jsonObject.getString("imageUrl");
                                item.deliveryZoneId = jsonObject.getString("deliveryZoneId");
                                if (jsonObject.getJSONObject("price").has("discount")) {
                                    // the saving amount is read but not kept
                                    jsonObject.getJSONObject("price").getJSONObject("discount").getString("saving");
                                    item.discountPercent = jsonObject.getJSONObject("price").getJSONObject("discount").getString("percent");
                                } else {
                                    item.discountPercent = "0";
                                }
                                // Rating and review count are read only as a pair, and without an
                                // aggregate object both become the string 0.
                                if(jsonObject.has("aggregate")){
                                    item.ratingValue = jsonObject.getJSONObject("aggregate").getString("ratingValue");
                                    item.reviewCount = jsonObject.getJSONObject("aggregate").getString("reviewCount");
                                } else {
                                    item.reviewCount = "0";
                                    item.ratingValue = "0";
                                }
                                // Without deliveryConstraint, earliestDay becomes 0 and
                                // earliestDate the text na, so code reading these fields has to
                                // accept those values.
                                if(jsonObject.has("deliveryConstraint")) {
                                    item.earliestDay = jsonObject.getJSONObject("deliveryConstraint").getString("earliestDay");
                                    item.earliestDate = jsonObject.getJSONObject("deliveryConstraint").getString("earliestDate");
                                } else {
                                    item.earliestDay = "0";
                                    item.earliestDate = "na";
                                }
                                parsedItems.add(item);
                            }
                            screen.recentItems.clear();
                            screen.recentItems.addAll(parsedItems);
                            if (screen.recentItems.size() > 0) {
                                // The adapter gets 24 as its third argument, where
                                // ProductDetailCallback2 passes 23 for the same item type.
                                screen.recentlyViewedList.setAdapter(new ProductListAdapter2(screen.context, screen.recentItems, 24));
                                screen.recentlyViewedList.setVisibility(View.VISIBLE);
                                screen.recentlyViewedTitle.setVisibility(View.VISIBLE);
                            } else {
                                screen.recentlyViewedTitle.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                default:
                    // The test is strictly greater than 500, so a 500 reply only hides the loader
                    // here, while AddToCartCallback shows the dialog for 500 too.
                    if (responseBody.code() > 500)
                        AppDialogs.showServerNotResponding(screen.context);
            }
            screen.hideLoading();
        } catch (Exception e){
            e.printStackTrace();
            screen.hideLoading();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        // The loader is hidden before the error handler runs, in the same order as in
        // AddToCartCallback.
        call.cancel();
        screen.hideLoading();
        screen.handleNetworkError(t);
    }
}

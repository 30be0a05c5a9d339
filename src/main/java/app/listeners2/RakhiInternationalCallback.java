/*
 * Loads one category's products into the rakhi international screen from a Retrofit response. On
 * HTTP 200 it stores and logs the category name, then converts each product into a ProductItem,
 * filling missing optional fields with defaults. It appends the items to screen.productItems,
 * tracks the listing and sets a ProductListAdapter with the screen as handler. A non-200 code
 * hides the loader and shows a server-not-responding dialog, and a parse error only hides the
 * loader. A transport failure cancels the call, hides the loader and passes the throwable to
 * handleNetworkError.
 */
package app.listeners2;

import android.view.View;

import app.adapter.ProductListAdapter;
import model.ProductItem;
import app.navigation.AppDialogs;
import in.taldanex.app.activity.productModule.RakhiInternationalScreen;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class RakhiInternationalCallback implements Callback<JsonObject> {
    public final RakhiInternationalScreen screen;

    public RakhiInternationalCallback(RakhiInternationalScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (response.code() == 200) {
                // A null body, or a missing "result" or "category", throws and lands in the catch,
                // which hides the loader.
                JSONObject categoryData = new JSONObject(response.body().toString()).getJSONObject("result");
                JSONObject category = categoryData.getJSONObject("category");
                // The category name is kept and logged before the products are read. They therefore
                // happen even when the list turns out to be empty or fails to parse.
                screen.city = category.getString("name");
                screen.signUpLogger.logCategoryView(screen.firebaseAnalytics, screen.city);
                JSONArray products = categoryData.getJSONArray("products");
                // With no products, no adapter is set; the loader is hidden and the main layout shown.
                if (products.length() > 0) {
                    // Items are appended without clearing productItems first, so entries from an
                    // earlier response stay in the list.
                    for (int i = 0; i < products.length(); i++) {
                        ProductItem item = new ProductItem();
                        JSONObject jsonObject2 = (JSONObject) products.get(i);
                        JSONObject priceObject = jsonObject2.getJSONObject("price");
                        // Prices are kept as the strings the server sends, with no numeric
                        // conversion.
                        item.price = priceObject.getString("price");
                        item.listPrice = priceObject.getString("listPrice");
                        item.name = jsonObject2.getString("name");
                        item.promoTag = jsonObject2.getString("promoTag");
                        item.productId = jsonObject2.getString("productId");
                        // read but not stored; fails the parse when the product has no URI
                        jsonObject2.getString("productUri");
                        if (jsonObject2.has("imageUrl")) {
                            // A product without imageUrl gets a fixed placeholder image address
                            // instead.
                            item.imageUrl = jsonObject2.getString("imageUrl");
                        } else {
                            item.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
                        }
                        if (priceObject.has("discount")) {
                            // A trailing ".0" is removed from the value. For example, "15.0" becomes
                            // "15".
                            String percent = priceObject.getJSONObject("discount").getString("percent");
                            item.discountPercent = percent.endsWith(".0") ? percent.substring(0, percent.length() - 2) : percent;
                            // the saving is read but not stored
                            priceObject.getJSONObject("discount").getString("saving").replace(".0", "");
                        } else {
                            item.discountPercent = "0";
                        }
                        if (jsonObject2.has("aggregate")) {
                            // A missing aggregate sets both the rating and the review count to
                            // "0", and a present aggregate must carry both keys.
                            item.ratingValue = jsonObject2.getJSONObject("aggregate").getString("ratingValue");
                            item.reviewCount = jsonObject2.getJSONObject("aggregate").getString("reviewCount");
                        } else {
                            item.reviewCount = "0";
                            item.ratingValue = "0";
                        }
                        if (jsonObject2.has("deliveryConstraint")) {
                            // With no deliveryConstraint, earliestDay becomes "0" and earliestDate
                            // becomes "na".
                            item.earliestDay = jsonObject2.getJSONObject("deliveryConstraint").getString("earliestDay");
                            item.earliestDate = jsonObject2.getJSONObject("deliveryConstraint").getString("earliestDate");
                        } else {
                            item.earliestDay = "0";
                            item.earliestDate = "na";
                        }
                        // deliveryZoneId is required. Its absence throws, which aborts the whole
                        // list, and no adapter is set.
                        item.deliveryZoneId = jsonObject2.getString("deliveryZoneId");
                        if (jsonObject2.has("secondaryCategory")) {
                            item.secondaryCategoryName = jsonObject2.getJSONObject("secondaryCategory").getString("name");
                            // A whitespace-only name also becomes "na": for example, "  " trims to
                            // length 0.
                            if (item.secondaryCategoryName.isEmpty() || item.secondaryCategoryName.trim().length() == 0) {
                                item.secondaryCategoryName = "na";
                            }
                        } else {
                            item.secondaryCategoryName = "na";
                        }
                        screen.productItems.add(item);
                    }
                    // The count is passed as text; 12 products are tracked as "12", along with
                    // currentPage and an empty string.
                    screen.productTracker.trackListing(screen.context, screen.city, String.valueOf(products.length()), screen.currentPage, "");
                    screen.mainLayout.setVisibility(View.VISIBLE);
                    // A new adapter is built on every successful response and covers the whole
                    // accumulated productItems list, not just this response's items.
                    ProductListAdapter bestPickupAdapter = new ProductListAdapter(screen.context, screen.productItems);
                    bestPickupAdapter.handler = screen;
                    screen.bestPickupRecycler.setAdapter(bestPickupAdapter);
                    // The loader is hidden only after the adapter is attached, so it stays visible
                    // while the items are parsed.
                    screen.hideLoading();
                } else {
                    screen.mainLayout.setVisibility(View.VISIBLE);
                    screen.hideLoading();
                }
            } else {
                screen.hideLoading();
                // The dialog is shown after the loader is hidden, so it does not appear on top of
                // the loading view.
                AppDialogs.showServerNotResponding(screen.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            screen.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Unlike the non-200 path, a transport failure shows no dialog here and hands the
        // throwable to the screen instead.
        call.cancel();
        screen.hideLoading();
        screen.handleNetworkError(t);
    }
}

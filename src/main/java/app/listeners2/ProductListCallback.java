/*
 * Handles the response for one page of the KarvaChauthScreen product list, with firstPage 1
 * meaning the initial load. A 200 body is read as result.category, whose counts and name are
 * stored on the screen as strings, and result.products, each turned into a ProductItem appended to
 * screen.products. On the first page the list is set up, loadProducts is called and the scroll
 * view shown; on later pages the adapter is told which range was appended, with filterMode holding
 * the count already shown. Server errors, parse exceptions and network failures all end in
 * onRetryResult.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.KarvaChauthScreen;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import model.ProductItem;
import app.navigation.AppDialogs;

public class ProductListCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final KarvaChauthScreen screen;
    /**
     * Compared with 1 throughout: 1 takes the initial-load branches, any other value the
     * appended-page branches.
     */
    public final int firstPage;

    public ProductListCallback(KarvaChauthScreen screen, int firstPage) {
        this.screen = screen;
        this.firstPage = firstPage;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            // Only 200 is parsed and 500 or above shows a dialog; other codes, such as 404, fall
            // through with no action.
            int statusCode = response.code();
            if (statusCode == 200) {
                // The Gson body is re-parsed with org.json, so any missing required key throws
                // JSONException into the catch below.
                JSONObject jsonObject = new JSONObject(response.body().toString());
                JSONObject resultObject = jsonObject.getJSONObject("result");
                JSONObject categoryObject = resultObject.getJSONObject("category");
                // Each value is stored as a string under the key read: productsCount, pageSize,
                // currentPageCount and name; later checks parse them with Integer.parseInt.
                screen.discountFilter = categoryObject.getString("productsCount");
                screen.maxPriceFilter = categoryObject.getString("pageSize");
                screen.minPriceFilter = categoryObject.getString("currentPageCount");
                screen.listingSource = categoryObject.getString("name");
                screen.signUpLogger.logCategoryView(screen.firebaseAnalytics, screen.listingSource);
                JSONArray productsArray = resultObject.getJSONArray("products");

                if (Integer.parseInt(screen.minPriceFilter) == 0) {

                    if (firstPage != 1) {
                        screen.savedCityId = System.currentTimeMillis() / 1000L;
                        screen.savedCityId.longValue();
                        Objects.requireNonNull(screen);
                        throw null;
                    } else {
                        screen.trackScreen("KarvaChauthPage");
                        screen.productsRecycler.setVisibility(View.GONE);
                    }
                } else {
                    if (firstPage == 1) {
                        screen.productsRecycler.setVisibility(View.VISIBLE);
                        screen.trackScreen("KarvaChauthPage");
                        // Records how many items this first page supplied; later pages use it as
                        // the start of their inserted range.
                        screen.filterMode = productsArray.length();
                    }
                    for (int i = 0; i < productsArray.length(); i++) {
                        ProductItem productItem = new ProductItem();
                        JSONObject jsonObject1 = (JSONObject) productsArray.get(i);
                        // These keys are required; if one is missing in the third product, the
                        // first two stay in products and the rest are skipped via the catch.
                        productItem.price = jsonObject1.getJSONObject("price").getString("price");
                        productItem.listPrice = jsonObject1.getJSONObject("price").getString("listPrice");
                        productItem.name = jsonObject1.getString("name");
                        productItem.promoTag = jsonObject1.getString("promoTag");
                        productItem.productId = jsonObject1.getString("productId");
                        jsonObject1.getString("productUri");
                        // Only imageUrl is optional here; the fallback applies when the key is
                        // absent, not when its value is empty.
                        if (jsonObject1.has("imageUrl")) {
                            productItem.imageUrl = jsonObject1.getString("imageUrl");
                        } else {
                            // Placeholder image for products without one
                            productItem.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
                        }
                        if (jsonObject1.getJSONObject("price").has("discount")) {
                            // Strips a trailing ".0", for example "15.0" becomes "15".
                            productItem.discountPercent = jsonObject1.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0$", "");
                            jsonObject1.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0", "");
                        } else {
                            productItem.discountPercent = "0";
                        }
                        // Without an aggregate object both rating fields become "0".
                        if (jsonObject1.has("aggregate")) {
                            productItem.ratingValue = jsonObject1.getJSONObject("aggregate").getString("ratingValue");
                            productItem.reviewCount = jsonObject1.getJSONObject("aggregate").getString("reviewCount");
                        } else {
                            productItem.reviewCount = "0";
                            productItem.ratingValue = "0";
                        }

                        // Missing delivery data gives day "0" and date "na".
                        if (jsonObject1.has("deliveryConstraint")) {
                            productItem.earliestDay = jsonObject1.getJSONObject("deliveryConstraint").getString("earliestDay");
                            productItem.earliestDate = jsonObject1.getJSONObject("deliveryConstraint").getString("earliestDate");
                        } else {
                            productItem.earliestDay = "0";
                            productItem.earliestDate = "na";
                        }
                        productItem.deliveryZoneId = jsonObject1.getString("deliveryZoneId");


                        if (jsonObject1.has("secondaryCategory")) {
                            String secondaryCategory = jsonObject1.getJSONObject("secondaryCategory").getString("name");
                            // A name of "   " trims to length 0 and is stored as "na", like an
                            // absent secondaryCategory.
                            if (secondaryCategory.isEmpty() || secondaryCategory.trim().length() == 0) {
                                secondaryCategory = "na";
                            }
                            productItem.secondaryCategory = secondaryCategory;
                        } else {
                            productItem.secondaryCategory = "na";
                        }
                        // Items are appended in response order, so adapter positions follow the
                        // server's order.
                        screen.products.add(productItem);
                    }
                }

                    if (firstPage == 1) {
                        // For example, currentPageCount 12 and pageSize 30 take this branch and
                        // stamp savedCityId with the current epoch seconds.
                        if (Integer.parseInt(screen.minPriceFilter) < Integer.parseInt(screen.maxPriceFilter)) {
                            screen.savedCityId = System.currentTimeMillis() / 1000L;
                            screen.savedCityId.longValue();
                        }
                        // The list is set up before loadProducts runs and before the scroll view
                        // becomes visible.
                        KarvaChauthScreen.setupProductList(screen);
                        productsArray.length();
                        Objects.requireNonNull(screen);


                        screen.productIdValue.loadProducts(screen.context, screen.pageName, screen.discountFilter, screen.previousPage, screen.campaign);

                        screen.scrollView.setVisibility(View.VISIBLE);
                        // Called on success as well as on error, so the screen's retry handling
                        // runs after every outcome of a first-page request.
                        KarvaChauthScreen.onRetryResult(screen, firstPage);

                    } else {

                        // With 30 items shown before and 60 now, this notifies positions 30 to 59
                        // and then moves filterMode to 60 for the next page.
                        screen.productAdapter.notifyItemRangeInserted(screen.filterMode, screen.products.size() - screen.filterMode);
                        screen.filterMode = screen.products.size();
                        if (Integer.parseInt(categoryObject.getString("currentPageCount")) < 30) {
                            screen.savedCityId = System.currentTimeMillis() / 1000L;
                            screen.savedCityId.longValue();
                            Objects.requireNonNull(screen);
                            throw null;
                        }
                    }

            } else if (statusCode >= 500) {
                AppDialogs.showServerNotResponding(screen.context);
                KarvaChauthScreen.onRetryResult(screen, firstPage);
            }
        } catch (Exception e) {
            // Any parse or view error prints its trace and still resets through onRetryResult with
            // the same page value.
            e.printStackTrace();
            KarvaChauthScreen.onRetryResult(screen, firstPage);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        // Cancels the call, resets the retry state first, then passes the Throwable to the
        // screen's network error handling.
        call.cancel();
        KarvaChauthScreen.onRetryResult(screen, firstPage);
        screen.handleNetworkError(t);
    }
}

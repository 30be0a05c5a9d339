/*
 * Receives the network response for the kids cake category screen and fills that screen's product
 * list. On HTTP 200 it reads result.category and logs the category view. When currentPageCount is
 * 0 it hides the list and reports screen time; otherwise it builds up to four ProductItem objects
 * into the screen's cakeProducts, attaches a new ProductListAdapter and reports the listing. A
 * code of 500 or above, or any exception while parsing, shows the server-not-responding dialog,
 * and other codes only hide the loader. Both onResponse and onFailure hide the screen's loader.
 */
package app.listeners2;

import androidx.core.view.ViewCompat;
import android.view.View;

import app.adapter.ProductListAdapter;
import model.ProductItem;
import app.navigation.AppDialogs;
import in.taldanex.app.activity.productModule.KidsCakeScreen;

import java.util.WeakHashMap;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

public class KidsCakeResponseCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final KidsCakeScreen screen;

    public KidsCakeResponseCallback(KidsCakeScreen kidsCakeScreen) {
        this.screen = kidsCakeScreen;
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable th) {
        // Cancels the call, then hides the loader and hands the throwable to the screen's
        // handleNetworkError.
        call.cancel();
        this.screen.hideLoading();
        this.screen.handleNetworkError(th);
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            int code = response.code();
            if (code == 200) {
                // The Gson body goes through its toString into org.json. A null body throws here,
                // and the catch below shows the dialog.
                String jSONObject = response.body().toString();
                JSONObject jSONObject2 = new JSONObject(jSONObject);
                JSONObject jSONObject3 = jSONObject2.getJSONObject("result");
                JSONObject jSONObject4 = jSONObject3.getJSONObject("category");
                // productsCount stays a string and is only used as the count passed to
                // trackCategoryListing in the non-empty branch.
                String string = jSONObject4.getString("productsCount");
                // The category name is kept in locationId and is logged as the category viewed.
                this.screen.locationId = jSONObject4.getString("name");
                String string2 = jSONObject4.getString("currentPageCount");
                KidsCakeScreen kidsCakeScreen = this.screen;
                kidsCakeScreen.signUpLogger.logCategoryView(kidsCakeScreen.firebaseAnalytics, kidsCakeScreen.locationId);
                JSONArray jSONArray = jSONObject3.getJSONArray("products");
                // parseInt throws NumberFormatException on a non-numeric count, which lands in the
                // catch and shows the dialog.
                if (Integer.parseInt(string2) == 0) {
                    this.screen.trackScreen("KidsCakeScreen");
                    this.screen.itemList.setVisibility(View.GONE);
                    // Holds the current time in seconds. The difference from delayMillis is
                    // multiplied by 1000 when reported, so delayMillis is treated as seconds here.
                    // For example, 1000 minus 940 gives 60, and 60000 is passed to
                    // trackScreenDuration.
                    this.screen.pendingDelayMillis = System.currentTimeMillis() / 1000;
                    KidsCakeScreen kidsCakeScreen2 = this.screen;
                    kidsCakeScreen2.lastUpdateMillis = kidsCakeScreen2.pendingDelayMillis - this.screen.delayMillis;
                    KidsCakeScreen kidsCakeScreen3 = this.screen;
                    kidsCakeScreen3.trackScreenDuration("Categories", kidsCakeScreen3.lastUpdateMillis * 1000);
                } else {
                    this.screen.itemList.setVisibility(View.VISIBLE);
                    this.screen.trackScreen("KidsCakeScreen");
                    // Caps the count at four products. An array of 10 yields 4 items, and an array
                    // of 2 yields 2.
                    int min = Math.min(jSONArray.length(), 4);
                    for (int i = 0; i < min; i++) {
                        ProductItem item = new ProductItem();
                        // An entry that is not an object throws ClassCastException, which the
                        // catch below handles.
                        JSONObject product = (JSONObject) jSONArray.get(i);
                        item.price = product.getJSONObject("price").getString("price");
                        item.listPrice = product.getJSONObject("price").getString("listPrice");
                        item.name = product.getString("name");
                        item.promoTag = product.getString("promoTag");
                        item.productId = product.getString("productId");
                        // productUri is read and discarded. A missing key still throws
                        // JSONException and abandons the rest of the response.
                        product.getString("productUri");
                        if (product.has("imageUrl")) {
                            item.imageUrl = product.getString("imageUrl");
                        } else {
                            item.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
                        }
                        if (product.getJSONObject("price").has("discount")) {
                            // Strips a trailing ".0" from the percent, so "15.0" becomes "15". A
                            // missing "discount" gives "0".
                            item.discountPercent = product.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0$", "");
                            // The saving value is read and dropped, but a missing "saving" key
                            // still throws and ends parsing.
                            product.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0", "");
                        } else {
                            item.discountPercent = "0";
                        }
                        if (product.has("aggregate")) {
                            item.ratingValue = product.getJSONObject("aggregate").getString("ratingValue");
                            item.reviewCount = product.getJSONObject("aggregate").getString("reviewCount");
                        } else {
                            item.reviewCount = "0";
                            item.ratingValue = "0";
                        }
                        if (product.has("deliveryConstraint")) {
                            item.earliestDay = product.getJSONObject("deliveryConstraint").getString("earliestDay");
                            item.earliestDate = product.getJSONObject("deliveryConstraint").getString("earliestDate");
                        } else {
                            item.earliestDay = "0";
                            item.earliestDate = "na";
                        }
                        item.deliveryZoneId = product.getString("deliveryZoneId");
                        if (product.has("secondaryCategory")) {
                            String string4 = product.getJSONObject("secondaryCategory").getString("name");
                            // A blank or whitespace-only name becomes "na", the same value used
                            // when secondaryCategory is absent.
                            if (string4.isEmpty() || string4.trim().length() == 0) {
                                string4 = "na";
                            }
                            item.secondaryCategory = string4;
                        } else {
                            item.secondaryCategory = "na";
                        }
                        // Appends to the screen's existing cakeProducts. Nothing in this callback
                        // clears that list first.
                        this.screen.cakeProducts.add(item);
                    }
                    KidsCakeScreen kidsCakeScreen4 = this.screen;
                    // Builds a new adapter over the same list on each non-empty response and sets
                    // the screen as the adapter's handler.
                    ProductListAdapter productListAdapter = new ProductListAdapter(kidsCakeScreen4.context, kidsCakeScreen4.cakeProducts);
                    productListAdapter.handler = kidsCakeScreen4;
                    kidsCakeScreen4.itemList.setAdapter(productListAdapter);
                    RecyclerView recyclerView = kidsCakeScreen4.itemList;
                    ViewCompat.setNestedScrollingEnabled(recyclerView, false);
                    KidsCakeScreen kidsCakeScreen5 = this.screen;
                    // Sends the category slug, the product count string and the screen's
                    // previousPage, with an empty last argument.
                    kidsCakeScreen5.apiClient.trackCategoryListing(kidsCakeScreen5, kidsCakeScreen5.categorySlug, string, kidsCakeScreen5.previousPage, "");
                }
            } else if (code >= 500) {
                AppDialogs.showServerNotResponding(this.screen.context);
            }
        } catch (Exception e1) {
            // Any failure, including a malformed body, is logged and the server dialog is shown.
            // The loader is hidden below either way.
            e1.printStackTrace();
            AppDialogs.showServerNotResponding(this.screen.context);
        }
        this.screen.hideLoading();
    }
}

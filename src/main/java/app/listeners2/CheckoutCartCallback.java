/*
 * Reads the cart response for the checkout screen and, when it reports success and holds a cart,
 * records a begin-checkout event twice. One record is a Firebase Analytics event with one item
 * bundle per cart product. The other is AnalyticsTracker.trackCheckout, called with the joined ids
 * and names, the product count, the subtotal and the source given at construction. Item bundles
 * are appended to the screen's pendingBundles list, and that same list becomes the event's items.
 * Parse errors are caught and printed, and onFailure does nothing.
 */
package app.listeners2;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.taldanex.app.activity.productModule.CheckoutScreen;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutCartCallback implements Callback<JsonObject> {

    public final CheckoutScreen screen;
    /**
     * Passed unchanged to trackCheckout as its last argument.
     */
    public final String source;

    public CheckoutCartCallback(CheckoutScreen activity, String source) {
        this.screen = activity;
        this.source = source;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        try {

            // The Gson body is turned back into text and parsed again with org.json. A null body
            // throws here and ends in the catch, so no event is sent.
            JSONObject jsonObject = new JSONObject(response.body().toString());

            // getBoolean throws if "success" is missing, which also ends in the catch. A false
            // value sends nothing.
            if (jsonObject.getBoolean("success")) {

                JSONObject resultObj = jsonObject.getJSONObject("result");

                // A successful response without a "cart" key sends no event.
                if (resultObj.has("cart")) {

                    JSONObject cartObj = resultObj.getJSONObject("cart");
                    // The subtotal stays a string. It is parsed to a double for Firebase but
                    // passed as text to trackCheckout.
                    String total = cartObj.getJSONObject("cartSummary").getString("subTotal");

                    StringBuilder itemIds = new StringBuilder();
                    StringBuilder itemNames = new StringBuilder();
                    JSONArray items = cartObj.getJSONArray("cartProducts");
                    // Taken before the loop, so the count sent equals the number of cartProducts,
                    // even though the bundle list may hold more.
                    int count = items.length();

                    for (int i = 0; i < items.length(); i++) {

                        JSONObject itemObject = items.getJSONObject(i);

                        Bundle item = new Bundle();

                        item.putString(FirebaseAnalytics.Param.ITEM_ID, itemObject.getString("productId"));
                        item.putString(FirebaseAnalytics.Param.ITEM_NAME, itemObject.getString("productName"));
                        item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemObject.getString("primaryCategory"));
                        item.putLong(FirebaseAnalytics.Param.INDEX, i);
                        // totalPrice arrives as a string. A non-numeric value throws
                        // NumberFormatException partway through the loop; items added before it
                        // stay in pendingBundles, and no event is sent.
                        item.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(itemObject.getString("totalPrice")));

                        screen.pendingBundles.add(item);

                        // The first item starts both strings, and later items are added after a
                        // separator. Two products give ids "a,b" but names "A, B": ids use a bare
                        // comma and names a comma and a space.
                        if (itemIds.length() == 0) {
                            itemIds = new StringBuilder(itemObject.getString("productId"));
                            itemNames = new StringBuilder(itemObject.getString("productName"));
                        } else {
                            itemIds.append(",").append(itemObject.getString("productId"));
                            itemNames.append(", ").append(itemObject.getString("productName"));
                        }
                    }

                    Bundle checkoutParams = new Bundle();
                    checkoutParams.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                    // The whole pendingBundles list is attached, not only the bundles built in
                    // this call.
                    checkoutParams.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, screen.pendingBundles);
                    checkoutParams.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(total));
                    screen.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, checkoutParams);
                    new analytics.AnalyticsTracker().trackCheckout(screen.context, itemIds.toString(), itemNames.toString(), count, total, source);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A network failure is ignored: nothing is logged and no event is sent.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }
}

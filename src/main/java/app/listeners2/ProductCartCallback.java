/*
 * Receives Retrofit's reply to an add-to-cart request made from a ProductDetailPage and reads and
 * writes that page's fields directly. On HTTP 200 with success true, it sends three analytics
 * events. If the body also has cartQuantity, it stores the cart count, shows a toast and moves to
 * AddOnsScreen or CartScreen depending on page.deliveryAvailable. A false success is read as a
 * message code that sets addToCartPending and may relabel the add-to-cart button. Status 500 or
 * above shows a server dialog, and on every response path the loading indicator is hidden at the
 * end.
 */
package app.listeners2;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddOnsScreen;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.JsonObject;

import org.json.JSONObject;

// Handles the server reply to an add-to-cart request from the product page.
public class ProductCartCallback implements Callback<JsonObject> {
    /**
     * Retrofit's Android default delivers enqueued callbacks on the main thread, which the view
     * and toast calls below depend on.
     */
    public final ProductDetailPage page;

    public ProductCartCallback(ProductDetailPage page) {
        this.page = page;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Cancels the call and hides the loader before the throwable goes to the page's own error
        // handling.
        call.cancel();
        page.hideLoading();
        page.handleNetworkError(t);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            int code = response.code();
            // Only exactly 200 is handled; codes such as 201 or 204 skip to hideLoading with no
            // feedback.
            if (code == 200) {
                // The Gson JsonObject is turned back into text and parsed as org.json, so a
                // missing "success" key throws JSONException, which the catch below only prints.
                String body = response.body().toString();
                JSONObject responseJson = new JSONObject(body);
                boolean success = responseJson.getBoolean("success");
                if (success) {
                    // addToCartPending ends up true only after ALREADY_EXISTS, the one branch that
                    // also relabels the button; success, out-of-stock and any other message leave
                    // it false.
                    page.addToCartPending = false;
                    // These three tracking calls run on every successful reply, whether or not the
                    // cartQuantity check below passes.
                    page.eventHelper.trackAddToCart(page.firebaseAnalytics, page.productIdValue, page.productName, page.price);
                    page.eventHelper.trackAddToCartForUser(page.eventLogger, page.productName, page.productIdValue,
                        page.price, page.userId);
                    page
                        .eventHelper.trackAddToCartWithProduct(page.eventLogger, page.productName,
                            page.productIdValue, page.price,
                            page.productId, page.userId);
                    // cartQuantity only gates this block; the stored count comes from
                    // result.cart.totalProducts. A success reply without cartQuantity shows no
                    // toast and does not navigate.
                    if (responseJson.has("cartQuantity")) {
                        JSONObject cartDetails = responseJson
                            .getJSONObject("result")
                            .getJSONObject("cart");
                        EncryptedPrefs.putEncryptedString(page.context, "cartValue", cartDetails.getString("totalProducts"));
                        page.showToast(page.getString(R.string.product_added_in_cart_text));
                        page.analyticsTracker.trackProductAction(page.context, page.productId,
                            page.productsParam,
                            page.price, page.productNameText.getText().toString(), "add to cart");
                        // Matched ignoring case, so "yes" or "YES" opens add-ons, while "No" or an
                        // empty string goes straight to the cart.
                        if (page.deliveryAvailable.equalsIgnoreCase("Yes")) {
                            Intent in = new Intent(page.context, AddOnsScreen.class);
                            in.putExtra("product", page.pendingReview);
                            in.putExtra("pCategoryId", page.productSlug);
                            in.putExtra("totalPrice", page.price);
                            in.putExtra("productDetail", page.productsParam);
                            page.startActivity(in);
                        } else {
                            Intent in = new Intent(page.context, CartScreen.class);
                            page.startActivity(in);
                        }
                    }
                } else {
                    // getString throws if "message" is absent, so the catch below swallows that
                    // case and no toast is shown.
                    String message = responseJson.getString("message");
                    if (message.equalsIgnoreCase("ALREADY_EXISTS")) {
                            page.showToast(page.getString(R.string.already_added_in_cart_text));
                            page.addToCartPending = true;
                            // After this the button reads "GO TO CART" on an orange background,
                            // matching the true pending flag set above.
                            page.addCartText.setText("GO TO CART");
                            page.addCartText.setBackgroundColor(Color.parseColor("#FF9334"));
                    }
                    else if (message.equalsIgnoreCase("OUT_OF_STOCK")) {
                        page.addToCartPending = false;
                        page.showToast(page.getString(R.string.out_of_stock_text));
                    }
                    else {
                        page.addToCartPending = false;
                        // Any code other than the two known ones is shown to the user as sent by
                        // the server.
                        Toast.makeText(page.context, message, Toast.LENGTH_SHORT)
                            .show();
                    }
                }
            } else if (code >= 500) {
                // Codes from 300 to 499 match neither branch and end with only the loader hidden.
                AppDialogs.showServerNotResponding(page.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try so that a parse failure still clears the loading state.
        page.hideLoading();
    }
}

/*
 * Retrofit callback for an add-to-cart request made from CartScreen, carrying three analytics
 * strings that it reports on success. A 200 reply with success true and a cartQuantity key saves
 * the cart's totalProducts, shows a confirmation toast, logs the add and reloads the cart. A reply
 * with success false maps known error codes to toasts, and a 5xx reply shows the server dialog.
 */
package app.listeners2;

import android.widget.Toast;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.CartScreen;

import org.json.JSONObject;

public class CartAddCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final CartScreen cartScreen;
    /**
     * The three tracking strings go to both trackAddToCart and logAddToCart, in different argument
     * orders.
     */
    public final String trackingCategory;
    public final String trackingAction;
    public final String trackingLabel;

    public CartAddCallback(CartScreen cartScreen, String trackingCategory, String trackingAction, String trackingLabel) {
        this.cartScreen = cartScreen;
        this.trackingCategory = trackingCategory;
        this.trackingAction = trackingAction;
        this.trackingLabel = trackingLabel;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            int responseCode = response.code();
            if (responseCode == 200) {
                JSONObject jsonObject = new JSONObject(response.body().toString());
                if (jsonObject.getBoolean("success")) {
                    // Only the presence of cartQuantity is checked. The count saved is read from
                    // result.cart.totalProducts, and a success reply without cartQuantity ends
                    // with just the loader hidden.
                    if (jsonObject.has("cartQuantity")) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("result").getJSONObject("cart");
                        String productCount = jsonObject2.getString("totalProducts");
                        EncryptedPrefs.setValue(cartScreen.context, "cartValue", productCount);
                        cartScreen.showToast(cartScreen.getString(R.string.product_added_in_cart_text));
                        cartScreen.analyticsTracker.trackAddToCart(cartScreen.context, trackingCategory, trackingAction, trackingLabel);
                        cartScreen.analyticsTracker.logAddToCart(cartScreen.currentPage, trackingAction, trackingCategory, trackingLabel, cartScreen.cartAmount);
                        cartScreen.loadCartScreen();
                    }
                } else {
                    String errorMessage = jsonObject.getString("message");
                    // Codes are matched ignoring case. Any other message is shown to the user as
                    // received.
                    if (errorMessage.equalsIgnoreCase("ALREADY_EXISTS")) {
                        cartScreen.showToast(cartScreen.getString(R.string.already_added_in_cart_text));
                    } else if (errorMessage.equalsIgnoreCase("OUT_OF_STOCK")) {
                        cartScreen.showToast(cartScreen.getString(R.string.out_of_stock_text));
                    } else {
                        Toast.makeText(cartScreen.context, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (responseCode >= 500) {
                AppDialogs.showServerNotResponding(cartScreen.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the loader is hidden for every reply. That includes
        // codes below 500 other than 200, such as 404, which are otherwise ignored, and replies
        // whose JSON fails to parse.
        cartScreen.hideLoading();
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        // On transport failure, the loader is hidden before handleNetworkError receives the
        // Throwable.
        call.cancel();
        cartScreen.hideLoading();
        cartScreen.handleNetworkError(t);
    }
}

/*
 * Handles the server reply to one add-to-cart request from the add-ons screen, with one callback
 * per request in a batch. A successful reply does four things: it records the outcome strings on
 * the screen, may store the cart count in encrypted preferences, and logs two analytics events.
 * For the request whose index is the last in the batch, it also opens the cart and closes the
 * screen. A refused reply turns known codes into readable toast text. Every path that does not
 * throw, and every caught exception, ends by hiding the screen's loader, and network failures go
 * to the screen's error handler.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.AddOnsScreen;
import in.taldanex.app.activity.productModule.CartScreen;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import org.json.JSONObject;

public class AddToCartCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final AddOnsScreen screen;
    /**
     * Position of this request in the batch and the size of the batch. Only index equal to total -
     * 1 navigates: with total 3, only the callback built with index 2 opens the cart, whatever
     * order the replies arrive in.
     */
    public final int index, total;
    public final String productId, productName, imageUrl;

    public AddToCartCallback(AddOnsScreen screen, String productId, String productName, String imageUrl, int index, int total){
        this.screen = screen;
        this.productId = productId;
        this.productName = productName;
        this.imageUrl = imageUrl;
        this.index = index;
        this.total = total;
    }



    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> responseBody) {
        try {
            switch (responseBody.code()) {
                case 200:
                    screen.priceSection.setVisibility(View.VISIBLE);
                    // A null body on a 200 reply throws here and lands in the catch, which still
                    // hides the loader.
                    JSONObject result = new JSONObject(responseBody.body().toString());
                    if (result.has("success")) {
                        screen.addOnName = result.getString("success");
                        screen.addOnValue = result.getString("message");
                        if (result.has("cartQuantity")) {
                            // The presence of cartQuantity is only the trigger. The stored count
                            // comes from result.cart.totalProducts, and a missing step in that
                            // path throws into the catch.
                            JSONObject object = result.getJSONObject("result").getJSONObject("cart");
                            EncryptedPrefs.putEncryptedString(screen.context, "cartValue", object.getString("totalProducts"));
                        }
                        if (screen.addOnName.equalsIgnoreCase("true")) {
                            screen.priceHelper.trackAddToCart(screen.previousPage, productId, productName, imageUrl);
                            screen.priceHelper.trackAddToCartWithUser(screen.previousPage, productName, productId, imageUrl, screen.userId);
                            if (index == (total - 1)) {
                                screen.startActivity(new Intent(screen.context, CartScreen.class));
                                screen.finish();
                            }
                        } else if (screen.addOnName.equalsIgnoreCase("false")) {
                            if (screen.addOnValue.equalsIgnoreCase("ALREADY_EXISTS")) {
                                screen.addOnValue = "Product already exist";
                            } else if (screen.addOnValue.equalsIgnoreCase("PRODUCT_NOT_EXISTS")) {
                                screen.addOnValue = "Product doesn't exist";
                            }
                            screen.showToast(screen.addOnValue);
                        }
                    }
                    break;
                default:
                    // Values of 500 and above show the server dialog. Other values that are not 200 only
                    // hide the loader.
                    if (responseBody.code() >= 500)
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
        call.cancel();
        screen.hideLoading();
        screen.handleNetworkError(t);
    }
}

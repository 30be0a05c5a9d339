/*
 * Applies a cart-summary response to the cart screen. On a 200 reply whose JSON has "success"
 * true, it copies the totals from result.cartSummary into the screen's string fields, then calls
 * CartScreen.updatePriceDetails to redraw. For user type "1" it also reads the delivery,
 * convenience and coupon values, clears the stored coupon when none applies, and derives subTotal.
 */
package app.listeners2;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.activity.productModule.CartScreen;

import org.json.JSONObject;

/**
 * Callback for processing cart summary API response.
 */
public class CartSummaryCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final CartScreen cartScreen;

    public CartSummaryCallback(CartScreen cartScreen){
        this.cartScreen = cartScreen;
    }

    /**
     * A parsing error is caught below: fields already assigned keep their new values and
     * updatePriceDetails is skipped. A null body throws on toString and is caught the same way.
     */
    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            // Any status other than 200 is ignored without a message.
            if (response.code() == 200){
                JSONObject jsonObject = new JSONObject(response.body().toString());
                if (jsonObject.has("success") && jsonObject.getBoolean("success")){
                    JSONObject jb = jsonObject.getJSONObject("result");
                    JSONObject cartSummary = jb.getJSONObject("cartSummary");
                    cartScreen.mrpTotal = cartSummary.getString("mrpTotal");
                    cartScreen.mrpDiscount = cartSummary.getString("mrpDiscount");
                    cartScreen.cartAmount = cartSummary.getString("orderTotal");
                    if (cartScreen.userType.equalsIgnoreCase("1")) {
                        cartScreen.deliveryChargeValue = cartSummary.getString("deliveryCharge");
                        cartScreen.convenienceChargeValue = cartSummary.getString("convenienceCharge");
                        cartScreen.couponAmount = cartSummary.getString("discountCoupon");
                        // An empty or "0" coupon writes empty strings to the three stored coupon
                        // entries.
                        if (cartScreen.couponAmount.isEmpty() || cartScreen.couponAmount.equalsIgnoreCase("0")) {
                            EncryptedPrefs.putEncryptedString(cartScreen.context, "couponDiscount", "");
                            EncryptedPrefs.putEncryptedString(cartScreen.context, "couponMinAmount", "");
                            EncryptedPrefs.putEncryptedString(cartScreen.context, "couponCode", "");
                        }
                        // Empty charges become "0" so the parse below does not fail.
                        if (cartScreen.deliveryChargeValue.isEmpty())
                            cartScreen.deliveryChargeValue = "0";
                        if (cartScreen.convenienceChargeValue.isEmpty())
                            cartScreen.convenienceChargeValue = "0";
                        // subTotal is orderTotal minus delivery minus convenience, with
                        // convenience truncated to int: "500", "50", "19.5" gives 500 - 50 - 19 =
                        // 431. A decimal orderTotal or deliveryCharge makes parseInt throw, and
                        // the catch then skips updatePriceDetails.
                        cartScreen.subTotal = String.valueOf(
                                Integer.parseInt(cartScreen.cartAmount) - Integer.parseInt(cartScreen.deliveryChargeValue) - (int) Double.parseDouble(cartScreen.convenienceChargeValue));
                    }
                    // Runs for every user type once success holds; other types keep their earlier
                    // charges and subTotal.
                    CartScreen.updatePriceDetails(cartScreen);
                }

            }


        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        // A failed call only cancels itself and changes no field or view.
        call.cancel();
    }
}

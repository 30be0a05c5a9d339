package app.listeners2;

import in.taldanex.app.activity.productModule.CartScreen;

import app.navigation.AppDialogs;
import tc.p_2;
import vh.b_2;
import vh.d_2;
import vh.x_2;

import org.json.JSONObject;

/**
 * Updates one cart item's attributes from the response and refreshes only that row.
 */
public class CartAttributesCallback implements d_2<p_2> {

    public final CartScreen cartScreen;
    public final int position;

    public CartAttributesCallback(CartScreen cartScreen1, int position2) {
        cartScreen = cartScreen1;
        position = position2;
    }

    @Override
    public void a(b_2<p_2> call, x_2<p_2> responseObject) {


        try {

            if (responseObject.a.m == 200) {

                JSONObject response = new JSONObject(responseObject.b.toString());
                boolean success = response.getBoolean("success");

                if (success) {
                    JSONObject objRef = response.getJSONObject("result");
                    // The first cartProducts entry is taken as the result for position. An empty
                    // array throws, and the exception is only printed.
                    JSONObject responseObj = (JSONObject) objRef.getJSONArray("cartProducts").get(0);
                    String attr = responseObj.getString("attributes");
                    cartScreen.cartItems.get(position).attributes = attr;
                    cartScreen.cartAdapter.i(position);
                } else {
                    // Shown when a failed response carries no message.
                    String msg = "Something went wrong!!";
                    if (response.has("message")) {
                        msg = response.getString("message");
                    }
                    cartScreen.showToast(msg);
                }
            } else if (responseObject.a.m > 500) {
                // Only statuses above 500 show the dialog; 500 itself shows nothing.
                AppDialogs.showServerNotResponding(cartScreen.context);
            }


        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void b(b_2<p_2> call, Throwable t) {
        // Network failures are passed to the screen's handler.
        cartScreen.handleApiFailure(t);
    }
}

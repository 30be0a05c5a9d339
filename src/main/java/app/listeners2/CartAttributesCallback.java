package app.listeners2;

import in.taldanex.app.activity.productModule.CartScreen;

import app.navigation.AppDialogs;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class CartAttributesCallback implements Callback<JsonObject> {

    public final CartScreen cartScreen;
    /**
     * Adapter index of the cart item this request changed. It must still point to the same item
     * when the reply arrives.
     */
    public final int position;

    public CartAttributesCallback(CartScreen cartScreen1, int position2) {
        cartScreen = cartScreen1;
        position = position2;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> responseObject) {


        try {

            if (responseObject.code() == 200) {

                JSONObject response = new JSONObject(responseObject.body().toString());
                boolean success = response.getBoolean("success");

                if (success) {
                    JSONObject objRef = response.getJSONObject("result");
                    // Only the first element of cartProducts is read.
                    JSONObject responseObj = (JSONObject) objRef.getJSONArray("cartProducts").get(0);
                    String attr = responseObj.getString("attributes");
                    cartScreen.cartProducts.get(position).attributes = attr;
                    cartScreen.cartAdapter.notifyItemChanged(position);
                } else {
                    String msg = "Something went wrong!!";
                    if (response.has("message")) {
                        msg = response.getString("message");
                    }
                    cartScreen.showToast(msg);
                }
            } else if (responseObject.code() >= 500) {
                // Statuses of 500 and above show the dialog.
                AppDialogs.showServerNotResponding(cartScreen.context);
            }


        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A network failure is passed to the screen without touching the cart.
        cartScreen.handleNetworkError(t);
    }
}

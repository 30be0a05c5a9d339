/*
 * Handles the reply to a pincode lookup for the add or edit address screen. On HTTP 200, a
 * successful result fills the city field, and an unsuccessful one clears it and shows the server's
 * message. A 5xx shows the server-not-responding dialog, and every path, failure included, hides
 * the loading indicator started by the pincode watcher.
 */
package app.callback2;

import app.navigation.AppDialogs;

import in.taldanex.app.activity.profileModule.AddEditAddressScreen;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PincodeCallback implements Callback<com.google.gson.JsonObject> {
    public final AddEditAddressScreen screen;

    public PincodeCallback(AddEditAddressScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
        try {
            if (response.code() == 200) {
                com.google.gson.JsonObject apiResponse = response.body();
                JSONObject jsonObject = new JSONObject(apiResponse.toString());
                if (jsonObject.has("result")) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    boolean success = result.getBoolean("success");
                    if (success){
                        screen.cityEdit.setText(result.getString("city"));
                    } else{
                        // The city is cleared so that a city from an earlier lookup does not stay
                        // next to a rejected pincode.
                        screen.cityEdit.setText("");
                        screen.showToast(result.getString("message"));
                    }
                }
            } else if (response.code() >= 500) {
                AppDialogs.showServerNotResponding(screen.context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the loader is hidden even when a field such as city or message is
        // missing.
        screen.hideLoading();
    }

    @Override
    public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
        call.cancel();
        screen.hideLoading();
        screen.handleNetworkError(t);
    }
}

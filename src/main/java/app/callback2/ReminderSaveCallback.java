/*
 * Handles the reply to an add or edit reminder request. On HTTP 200 with success true, it closes
 * the screen and shows the server's message. When success is absent and result.code is "401", it
 * starts an OrdersPageLoader with the screen's action and retry count and then increments the
 * count. A 5xx shows the server-not-responding dialog, and the loading indicator is hidden on
 * every path.
 */
package app.callback2;

import app.navigation.AppDialogs;
import app.network.OrdersPageLoader;

import in.taldanex.app.activity.profileModule.AddEditRemainderScreen;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReminderSaveCallback implements Callback<com.google.gson.JsonObject> {
    public final AddEditRemainderScreen screen;

    public ReminderSaveCallback(AddEditRemainderScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
        try {
            com.google.gson.JsonObject apiResponse = response.body();
            // The body is parsed before the code check. A reply without a body, as a 5xx may be,
            // parses as empty so the code check still runs.
            JSONObject json = new JSONObject(apiResponse == null ? "{}" : apiResponse.toString());

            if (response.code() == 200) {
                if (json.has("success")) {
                    boolean success = json.getBoolean("success");
                    if (success) {
                        // With success false, nothing happens beyond hiding the loader.
                        screen.finish();
                        String msg = json.getJSONObject("result").getString("message");
                        screen.showToast(msg);
                    }
                } else {
                    if (json.has("result")) {
                        JSONObject result = json.getJSONObject("result");
                        String sCode = result.getString("code");
                        if (sCode.equalsIgnoreCase("401")) {
                            // The loader gets the count before the increment, so the first retry
                            // sees the value the screen started with.
                            new OrdersPageLoader(screen.getApplicationContext(), screen.action, screen.retryCount, screen);
                            screen.retryCount = screen.retryCount + 1;
                        }
                    }
                }
            } else if (response.code() >= 500) {
                AppDialogs.showServerNotResponding(screen.context);
            }
        } catch (Exception e) {
            // Any exception, including a missing result or message, is only printed, so
            // hideLoading below still runs.
            e.printStackTrace();
        }
        screen.hideLoading();
    }

    @Override
    public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
        call.cancel();
        screen.hideLoading();
        screen.handleNetworkError(t);
    }
}

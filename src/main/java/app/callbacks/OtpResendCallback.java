/*
 * Retrofit callback for an OTP resend request; it hides the loader first. A 200 reply whose result
 * has both success and rsend true shows the server message, updates resendTimeoutMillis from
 * leftTime when present and restarts the resend timer. A reply without success shows the server
 * message or a stock text, and 5xx codes open the server dialog.
 */
package app.callbacks;

import com.google.gson.JsonObject;
import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.OtpScreen;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import app.navigation.AppDialogs;

public class OtpResendCallback implements Callback<JsonObject> {
    public final OtpScreen screen;

    public OtpResendCallback(OtpScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<JsonObject> apiCall, Response<JsonObject> response) {
        try {

            screen.hideLoading();
            if (response.code() == 200) {
                JSONObject status = new JSONObject(response.body().toString());
                JSONObject result = status.getJSONObject("result");
                if (result.getBoolean("success")) {
                    if (result.getBoolean("rsend")) {
                        screen.showToast(result.getString("message"));
                        if (result.has("leftTime"))
                            screen.resendTimeoutMillis = Integer.parseInt(result.getString("leftTime")) * 1000;
                        screen.startResendTimer();
                    }
                } else {
                    if (result.has("message"))
                        screen.showToast(result.getString("message"));
                    else
                        screen.showToast(screen.getResources().getString(R.string.request_failed_text));
                }
            } else if (response.code() >= 500)
                AppDialogs.showServerNotResponding(screen.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> apiCall, Throwable t) {
        screen.hideLoading();
        screen.showError(t);
    }
}

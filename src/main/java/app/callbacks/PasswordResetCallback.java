/*
 * Retrofit callback for OTP verification in ForgetPasswordOtp. A successful result stores the new
 * requestUuid and identifierType and launches ResetPassword with what it needs to set the new
 * password. A rejected code shows a message and logs an error event, and server errors open a
 * dialog. The verify button is made clickable again on every path.
 */
package app.callbacks;

import android.content.Intent;

import app.navigation.AppDialogs;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.ForgetPasswordOtp;
import in.taldanex.app.activity.loginModule.ResetPassword;

import org.json.JSONObject;

public class PasswordResetCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final ForgetPasswordOtp otp;

    public PasswordResetCallback(ForgetPasswordOtp otp) {
        this.otp = otp;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            // Hidden before parsing, so an exception below cannot leave it on screen.
            otp.hideLoading();
            if (response.code() == 200) {
                JSONObject json = new JSONObject(response.body().toString());
                JSONObject result = json.getJSONObject("result");
                if (result.getBoolean("success")) {
                    otp.requestUuid = result.getString("requestUuid");
                    otp.identifierType = result.getString("identifierType");
                    // The extras are read after the two fields above are updated, so ResetPassword
                    // receives the uuid and identifierType from this reply.
                    otp.screenLauncher.launch(new Intent(otp.context, ResetPassword.class)
                            .putExtra("goToScreen", "resetPswrd")
                            .putExtra("verificationType", otp.verificationType)
                            .putExtra("uuid", otp.requestUuid)
                            .putExtra("identifierType", otp.identifierType)
                            .putExtra("rsh", otp.rsh)
                            .putExtra("countryCode", otp.stringCountryCode)
                            .putExtra("username", otp.email), null);
                } else {
                    // The shown text is kept so the error event reports the exact message. The
                    // status sent is "200" because the HTTP call itself succeeded.
                    String message;
                    if (result.has("message")) {
                        message = result.getString("message");
                        otp.showToast(message);
                    } else {
                        message = otp.getResources().getString(R.string.incorrect_verification_code_text);
                        otp.showToast(message);
                    }

                    String title = otp.screenTitle;
                    otp.tracker.trackEventWithDetails(
                            otp.context,
                            "login page",
                            "error",
                            "verify otp",
                            "verify otp page|verify otp",
                            "NA",
                            "200",
                            message);
                }
            } else if (response.code() >= 500) {
                AppDialogs.showServerNotResponding(otp.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any response, including one that threw while parsing, so the button can be
        // pressed again.
        otp.verifyOtpButton.setClickable(true);
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        otp.hideLoading();
        otp.verifyOtpButton.setClickable(true);
        otp.handleNetworkError(throwable);
    }
}

/*
 * Handles the server's reply to an OTP request for the social-login details screen. On a 200 reply
 * whose "result" reports success, it opens OtpScreen with the attempt and temp identifiers, mobile
 * number, country code, countdown, WhatsApp opt-in and login type. An unsuccessful result shows
 * the server message, or a generic error, as a toast. A reply of 500 or above shows the
 * server-not-responding dialog, and network failures go to the screen's own error handler.
 */
package app.callbacks;

import android.content.Intent;

import app.navigation.AppDialogs;
import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.OtpScreen;
import in.taldanex.app.activity.loginModule.SocialDetailData;

import org.json.JSONObject;

public class SocialOtpCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final SocialDetailData screen;

    public SocialOtpCallback(SocialDetailData socialDetailData) {
        this.screen = socialDetailData;
    }

    @Override // retrofit2.Callback
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        // One broad catch wraps parsing and the launch, so a missing key, bad JSON or a null body
        // only prints a trace.
        try {
            this.screen.hideLoading();
            if (response.code() == 200) {
                JSONObject jSONObject = new JSONObject(response.body().toString()).getJSONObject("result");
                if (jSONObject.getBoolean("success")) {
                    // Countdown sent to OtpScreen; it is "30" unless the reply carries leftTime.
                    String str = "30";
                    if (jSONObject.has("leftTime")) {
                        str = jSONObject.getString("leftTime");
                    }
                    this.screen.resultLauncher.launch(new Intent(this.screen.context, OtpScreen.class).putExtra("goToScreen", "socialsignUp").putExtra("verificationType", "social_login_otp").putExtra("attmptUuid", jSONObject.getString("attmptUuid")).putExtra("tempUuid", jSONObject.getString("tempUuid")).putExtra("strEmailMobile", this.screen.mobileNumber).putExtra("countryCode", this.screen.countryCode).putExtra("leftTime", str).putExtra("subscribe", this.screen.whatsappOptIn).putExtra("providerSystemName", this.screen.loginType), null);
                } else if (jSONObject.has("message")) {
                    this.screen.showToast(jSONObject.getString("message"));
                } else {
                    SocialDetailData socialDetailData = this.screen;
                    socialDetailData.showToast(socialDetailData.getResources().getString(R.string.server_error_text));
                }
            } else if (response.code() >= 500) {
                AppDialogs.showServerNotResponding(this.screen.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after any handled reply or caught exception, so the continue button is always
        // clickable again once this method returns.
        this.screen.continueButton4.setClickable(true);
    }

    @Override // retrofit2.Callback
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable th) {
        this.screen.hideLoading();
        this.screen.continueButton4.setClickable(true);
        this.screen.handleNetworkError(th);
    }
}

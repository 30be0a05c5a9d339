/*
 * Handles the server's reply to a sign-up request for SignUpScreen, hiding the loading indicator
 * before anything else. A 200 reply is parsed into its "result" object. A failed result shows the
 * server message or a generic error and may reinitialise reCAPTCHA. A successful one either opens
 * OtpScreen with the attempt identifiers, completes an already-verified email sign-up and closes
 * the screen, or shows the "already exist" message. Replies of 500 and above show a
 * server-not-responding dialog, and the failure branches log a signup_failure analytics event.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import analytics.AnalyticsTracker;
import app.navigation.AppDialogs;
import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.OtpScreen;
import in.taldanex.app.activity.loginModule.SignUpScreen;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpOtpCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final SignUpScreen screen;

    public SignUpOtpCallback(SignUpScreen signUpScreen) {
        this.screen = signUpScreen;
    }

    @Override // retrofit2.Callback
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        this.screen.hideLoading();
        int code = response.code();
        // Stays empty unless a failed 200 reply carries a message; it is the last argument of that
        // branch's analytics event, so a failure without a message is logged with an empty string.
        String message = "";
        if (code == 200) {
            try {
                // The Gson body is turned back into text and reparsed with org.json; a missing
                // "result" or "success" key throws JSONException, caught below, which leaves the
                // screen unchanged apart from the button.
                JSONObject jSONObject = new JSONObject(response.body().toString()).getJSONObject("result");
                if (jSONObject.getBoolean("success")) {
                    boolean isVerifiedOtp = jSONObject.getBoolean("isVerifiedOtp");
                    // Unverified reply with a message: only two texts are acted on, compared
                    // ignoring case, and any other message changes nothing but the button below.
                    if (!isVerifiedOtp && jSONObject.has("message")) {
                        if (jSONObject.getString("message")
                                .equalsIgnoreCase("This email already exist, Please validate your password")) {
                            this.screen.showError(jSONObject.getString("message"));
                            SignUpScreen signUpScreen = this.screen;
                            signUpScreen.analytics.logEvent(signUpScreen.context, "signup page", "signup_failure", "continue", "signup page|continue", signUpScreen.signupType,
                                    "200", jSONObject.getString("message"));
                        } else if (jSONObject.getString("message").equalsIgnoreCase("")) {
                            SignUpScreen.prepareToLeave(this.screen);
                            // Countdown passed to OtpScreen as a string; it is "30" when the
                            // server omits leftTime.
                            String leftTime = jSONObject.has("leftTime") ? jSONObject.getString("leftTime") : "30";
                            // getString throws if attmptUuid or tempUuid is missing, so no screen
                            // is launched then; subscribe carries unusedFlag, which
                            // CompoundCheckListener type 0 sets from a checkbox.
                            this.screen.resultLauncher.launch(new Intent(this.screen.context, OtpScreen.class).putExtra("goToScreen", "signUp")
                                    .putExtra("verificationType", "signup_user")
                                    .putExtra("attmptUuid", jSONObject.getString("attmptUuid"))
                                    .putExtra("tempUuid", jSONObject.getString("tempUuid"))
                                    .putExtra("strEmailMobile", this.screen.emailOrMobile).putExtra("leftTime", leftTime)
                                    .putExtra("subscribe", this.screen.unusedFlag).putExtra("countryCode", this.screen.countryCode)
                                    .putExtra("providerSystemName", this.screen.providerSystemName), null);
                        }
                    } else if (!isVerifiedOtp) {
                        SignUpScreen.prepareToLeave(this.screen);
                        String leftTime = jSONObject.has("leftTime") ? jSONObject.getString("leftTime") : "30";
                        this.screen.resultLauncher.launch(new Intent(this.screen.context, OtpScreen.class).putExtra("goToScreen", "signUp")
                                .putExtra("verificationType", "signup_user")
                                .putExtra("attmptUuid", jSONObject.getString("attmptUuid"))
                                .putExtra("tempUuid", jSONObject.getString("tempUuid"))
                                .putExtra("strEmailMobile", this.screen.emailOrMobile).putExtra("leftTime", leftTime)
                                .putExtra("subscribe", this.screen.unusedFlag).putExtra("countryCode", this.screen.countryCode)
                                .putExtra("providerSystemName", this.screen.providerSystemName), null);
                    } else {
                        // Already verified: the sign-up is treated as Email, completed with the
                        // stored email and an empty second argument, and the screen returns
                        // RESULT_OK (-1) with goToScreen to its caller.
                        SignUpScreen signUpScreen = this.screen;
                        signUpScreen.providerSystemName = "Email";
                        signUpScreen.completeLogin(signUpScreen.userEmail, "");
                        SignUpScreen.prepareToLeave(this.screen);
                        this.screen.setResult(-1, new Intent().putExtra("goToScreen", this.screen.goToScreen));
                        this.screen.finish();
                    }
                } else {
                    if (jSONObject.has("message")) {
                        message = jSONObject.getString("message");
                        this.screen.showError(message);
                    } else {
                        SignUpScreen signUpScreen = this.screen;
                        signUpScreen.showError(signUpScreen.getResources().getString(R.string.server_error_text));
                    }
                    // reCAPTCHA is reinitialised only when a key is set; an empty key skips it.
                    if (!this.screen.recaptchaKey.isEmpty()) {
                        this.screen.initRecaptcha();
                    }
                    SignUpScreen signUpScreen = this.screen;
                    signUpScreen.analytics.logEvent(signUpScreen.context, "signup page", "signup_failure", "continue", "signup page|continue", signUpScreen.signupType, "200", message);
                }
            } catch (JSONException e) {
                // A malformed body only prints the trace: nothing is shown or logged, but the
                // button below is still made clickable.
                e.printStackTrace();
            }
            this.screen.continueButton3.setClickable(true);
        } else if (code >= 500) {
            this.screen.continueButton3.setClickable(true);
            SignUpScreen signUpScreen = this.screen;
            // The status code is logged as text, for example "503", with the HTTP reason phrase as
            // the message.
            signUpScreen.analytics.logEvent(signUpScreen.context, "signup page", "signup_failure", "continue", "signup page|continue", signUpScreen.signupType,
                    "" + String.valueOf(response.code()), response.message());
            AppDialogs.showServerNotResponding(this.screen.context);
        } else {
            // Codes other than 200 and below 500, other 2xx included, are only logged; the user
            // sees nothing.
            this.screen.continueButton3.setClickable(true);
            SignUpScreen signUpScreen = this.screen;
            signUpScreen.analytics.logEvent(signUpScreen.context, "signup page", "signup_failure", "continue", "signup page|continue", signUpScreen.signupType,
                    "" + String.valueOf(response.code()), response.message());
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable th) {
        this.screen.hideLoading();
        this.screen.continueButton3.setClickable(true);
        SignUpScreen signUpScreen = this.screen;
        AnalyticsTracker analyticsTracker = signUpScreen.analytics;
        Context context = signUpScreen.context;
        String str = signUpScreen.errorText;
        // No HTTP reply exists here, so the event gets an empty code and the throwable's message,
        // which may be null.
        analyticsTracker.logEvent(context, "signup page", "signup_failure", "continue", "signup page|continue", signUpScreen.signupType, "", th.getMessage());
    }
}

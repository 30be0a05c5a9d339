/*
 * Validates and submits the sign-up form, or starts Google sign-in for any action other than 0.
 * Action 0 logs a continue event and reads the trimmed email, name and mobile into the screen's
 * fields. It stops at the first failing check with a toast, moving focus to the field where the
 * check names one. Once all checks pass, it calls prepareSubmit, disables continueButton3, shows
 * the loader and posts the form with device and captcha data through apiService.signup.
 */
package app.callbacks;

import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.SignUpScreen;

import java.util.HashMap;

import app.navigation.EncryptedPrefs;

public final class SignUpSubmitListener implements View.OnClickListener {
    public final int action;
    public final SignUpScreen screen;
    public SignUpSubmitListener(SignUpScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SignUpScreen signUpScreen = screen;
                int defaultValue = SignUpScreen.defaultValue;
                signUpScreen.analytics.trackSignupEvent(signUpScreen.context, "signup page", "registration", "continue", "signup page|continue",
                        "email with password");
                // The trimmed values are written to the screen's fields before validation, so they
                // are kept even when a check fails.
                signUpScreen.email = signUpScreen.emailField.getText().toString().trim();
                signUpScreen.name = signUpScreen.nameField.getText().toString().trim();
                signUpScreen.mobile = signUpScreen.mobileField.getText().toString().trim();
                if (signUpScreen.email.equals("")) {
                    signUpScreen.emailField.requestFocus();
                    signUpScreen.showToast(signUpScreen.getResources().getString(R.string.email_empty_text));
                } else if (!signUpScreen.isValidEmail(signUpScreen.email)) {
                    signUpScreen.showToast(signUpScreen.getResources().getString(R.string.enter_valid_email_msg_text));
                } else if (signUpScreen.name.equals("")) {
                    signUpScreen.nameField.requestFocus();
                    signUpScreen.showToast(signUpScreen.getResources().getString(R.string.name_empty_text));
                } else if (signUpScreen.name.length() < 2 || signUpScreen.name.length() > 70) {
                    signUpScreen.nameField.requestFocus();
                    signUpScreen.showToast(signUpScreen.getResources().getString(R.string.name_btwn_text));
                } else if (signUpScreen.mobile.isEmpty()) {
                    signUpScreen.mobileField.requestFocus();
                    signUpScreen.showToast(signUpScreen.getResources().getString(R.string.phone_blank_msg_text));
                } else if (signUpScreen.countryCode.equalsIgnoreCase("+91") && signUpScreen.mobile.length() != 10) {
                    signUpScreen.showToast(signUpScreen.getResources().getString(R.string.enter_india_valid_mobile_text));
                } else if (!signUpScreen.countryCode.equalsIgnoreCase("+91") &&
                        (signUpScreen.mobile.length() < 4 || signUpScreen.mobile.length() > 12)) {
                    signUpScreen.showToast(signUpScreen.getResources().getString(R.string.enter_valid_mobile_text));
                } else if (!signUpScreen.isNetworkAvailable()) {
                    signUpScreen.showToast(signUpScreen.getResources().getString(R.string.noInternet));
                } else {
                    signUpScreen.prepareSubmit();
                    // Making the button unclickable before the request blocks a second tap from
                    // sending a duplicate sign-up.
                    signUpScreen.continueButton3.setClickable(false);
                    signUpScreen.startLoading();
                    HashMap params = new HashMap<>();
                    params.put("countryCode", signUpScreen.countryCode);
                    params.put("mobile", signUpScreen.mobile);
                    params.put("name", signUpScreen.name);
                    params.put("email", signUpScreen.email);
                    params.put("userTitle", signUpScreen.userTitle);
                    // visitorId reuses the userID stored in EncryptedPrefs, which the login
                    // callbacks overwrite with the customer id.
                    params.put("visitorId", EncryptedPrefs.getDecryptedString(signUpScreen.context,
                            "userID"));
                    params.put("metaDID", signUpScreen.getAndroidId());
                    params.put("metaAV", signUpScreen.appVersion);
                    params.put("metaSV", "1");
                    params.put("platformId", "2");
                    params.put("cptchAttmpt", signUpScreen.captchaUuid);
                    params.put("gRecaptchaResponse", signUpScreen.emptyText);
                    // The form is posted as JSON to the sign-up endpoint, captchaUrl being its rsh
                    // header, and SignUpOtpCallback handles the reply.
                    signUpScreen.apiService.signup(signUpScreen.captchaUrl, "application/json",
                            params).enqueue(new SignUpOtpCallback(signUpScreen));
                    return;
                }
                return;
            default:
                GoogleLoginScreen googleLoginScreen = screen;
                int defaultValue2 = SignUpScreen.defaultValue;
                googleLoginScreen.startGoogleSignIn();
                return;
        }
    }
}

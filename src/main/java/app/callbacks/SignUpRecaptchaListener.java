/*
 * Serves SignUpScreen in two roles. As a country-picker listener it stores the selected dialling
 * code with a leading "+" and calls requestCaptchaUuid. As the success listener for reCAPTCHA
 * client creation it keeps the client and runs a SIGNUP action, with SignUpTaskListener on success
 * and SignUpResultListener on failure.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.hbb20.CountryCodePicker;

import app.util.TimeUtils;
import in.taldanex.app.activity.loginModule.SignUpScreen;

import java.util.Objects;

public final class SignUpRecaptchaListener implements OnSuccessListener, CountryCodePicker.OnCountryChangeListener {
    public final SignUpScreen screen;

    public SignUpRecaptchaListener(SignUpScreen signUpScreen) {
        this.screen = signUpScreen;
    }

    @Override // com.hbb20.CountryCodePicker.OnCountryChangeListener
    public void onCountrySelected() {
        SignUpScreen signUpScreen = this.screen;
        Objects.requireNonNull(signUpScreen);
        signUpScreen.countryCode = TimeUtils.getCountryCode(signUpScreen.countryCodePicker, new StringBuilder().append("+"));
        signUpScreen.requestCaptchaUuid();
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        // The result must be a RecaptchaTasksClient; it is stored on the screen before the action
        // runs on it.
        this.screen.recaptchaClient = (RecaptchaTasksClient) result;
        // Both listeners are tied to the screen as an Activity, so Play services drops them if the
        // activity stops first.
        this.screen.recaptchaClient.executeTask(RecaptchaAction.SIGNUP).addOnSuccessListener(this.screen, new SignUpTaskListener(this.screen)).addOnFailureListener(this.screen, new SignUpResultListener(this.screen));
    }
}

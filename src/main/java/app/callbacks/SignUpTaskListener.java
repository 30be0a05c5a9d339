/*
 * Receives the outcome of the reCAPTCHA SIGNUP action started by SignUpRecaptchaListener: the
 * token string on success, stored on SignUpScreen, or a retry of reCAPTCHA on failure.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import in.taldanex.app.activity.loginModule.SignUpScreen;

public final class SignUpTaskListener implements OnFailureListener, OnSuccessListener {
    public final SignUpScreen screen;

    public SignUpTaskListener(SignUpScreen signUpScreen) {
        this.screen = signUpScreen;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        SignUpScreen signUpScreen = this.screen;
        signUpScreen.retryRecaptcha();
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        // The result is cast to String, so a non-String value would throw here.
        this.screen.unusedBoolean = (String) result;
    }
}

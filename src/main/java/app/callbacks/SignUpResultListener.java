/*
 * Handles two outcomes for SignUpScreen: an activity result and a failed reCAPTCHA task. A
 * RESULT_OK (-1) result makes the screen return the same code and its goToScreen value to its own
 * caller and finish; any other code, such as a cancel, leaves it open. A failed reCAPTCHA task
 * calls retryRecaptcha.
 */
package app.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

import in.taldanex.app.activity.loginModule.SignUpScreen;

import java.util.Objects;

public final class SignUpResultListener implements ActivityResultCallback, OnFailureListener {
    public final SignUpScreen screen;

    public SignUpResultListener(SignUpScreen signUpScreen) {
        this.screen = signUpScreen;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        SignUpScreen signUpScreen = this.screen;
        ActivityResult activityResult = (ActivityResult) result;
        Objects.requireNonNull(signUpScreen);
        if (activityResult.getResultCode() == -1) {
            signUpScreen.setResult(-1, new Intent().putExtra("goToScreen", signUpScreen.goToScreen));
            signUpScreen.finish();
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        SignUpScreen signUpScreen = this.screen;
        signUpScreen.retryRecaptcha();
    }
}

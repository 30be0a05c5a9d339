/*
 * Two callbacks for LoginScreen. onSuccess takes a PendingIntent, wraps its IntentSender in an
 * IntentSenderRequest and launches it through hintLauncher. onActivityResult handles a returned
 * result. An OK result with actionType 42 reveals the password, forgot-password and change-link
 * views. Any other OK result opens home when goToScreen is "welcome", or else finishes LoginScreen
 * and passes goToScreen back. Results other than RESULT_OK are ignored.
 */
package app.callbacks;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.LoginScreen;

import java.util.Objects;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;

public final class LoginResultListener implements ActivityResultCallback, OnSuccessListener {
    public final LoginScreen screen;
    public LoginResultListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onActivityResult(Object o) {
        LoginScreen loginScreen = screen;
        ActivityResult result = (ActivityResult) o;
        int reservedFlag = LoginScreen.RESERVED_FLAG;
        Objects.requireNonNull(loginScreen);
        if(result.getResultCode()== Activity.RESULT_OK){
            // A missing actionType extra reads as 0, which takes the else branch below.
            loginScreen.currentStep = result.getData().getIntExtra("actionType",0);
            // Action type 42 switches the form to password entry
            if(loginScreen.currentStep==42){
                loginScreen.passwordLayout.setVisibility(View.VISIBLE);
                loginScreen.forgotPasswordText.setVisibility(View.VISIBLE);
                loginScreen.changeEmailNumberText.setVisibility(View.VISIBLE);
                // The change link text follows the input type: change_text when passwordRequired
                // (phone mode) and change_text_email otherwise.
                loginScreen.changeEmailNumberText.setText(loginScreen.getString(loginScreen.passwordRequired ? R.string.change_text : R.string.change_text_email));
                // The identifier field and country picker are frozen and the password is cleared,
                // so the password is typed against the identifier already chosen.
                loginScreen.emailMobileInput.setEnabled(false);
                loginScreen.countryCodePicker.setCcpClickable(false);
                loginScreen.passwordInput.setText("");
                loginScreen.currentStep = 42;
            }
            else{
                if(loginScreen.goToScreen.equals("welcome"))
                    loginScreen.openHome();
                else{
                    loginScreen.setResult(Activity.RESULT_OK,new Intent().putExtra("goToScreen", loginScreen.goToScreen));
                    loginScreen.finish();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        LoginScreen loginScreen = screen;
        PendingIntent intent = (PendingIntent) o;
        int reservedFlag = LoginScreen.RESERVED_FLAG;
        Objects.requireNonNull(loginScreen);
        IntentSender intentSender = intent.getIntentSender();
        IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(intentSender).build();
        loginScreen.hintLauncher.launch(intentSenderRequest, null);
    }
}

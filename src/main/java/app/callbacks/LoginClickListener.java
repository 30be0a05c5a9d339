/*
 * Click handler shared by three LoginScreen buttons, chosen by kind: 0 opens home, 1 toggles
 * password visibility, and any other value starts Google sign-in.
 */
package app.callbacks;

import androidx.core.content.ContextCompat;
import android.text.InputType;
import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

public final class LoginClickListener implements View.OnClickListener {

    public final int kind;

    public final LoginScreen screen;
    public LoginClickListener(LoginScreen screenVal, int kindVal) {
        this.kind = kindVal;
        this.screen = screenVal;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: { // go to the home screen
                BaseActivity activity = this.screen;
                int flag = LoginScreen.INIT_FLAG;
                activity.openHome();
                break;
            }
            case 1: // password visibility toggle
                // otpRequired serves here as the visible flag. When it is false, the password is
                // shown as plain text with the hide icon and the flag is set true. When it is
                // true, the input is masked again with the eye icon and the flag is cleared.
                if (!this.screen.otpRequired) {
                    this.screen.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    this.screen.passwordVisibilityButton.setBackground(ContextCompat.getDrawable(this.screen, R.drawable.ic_password_hide));
                    this.screen.otpRequired = true;
                } else {
                    this.screen.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    this.screen.passwordVisibilityButton.setBackground(ContextCompat.getDrawable(this.screen, R.drawable.ic_baseline_remove_red_eye_24));
                    this.screen.otpRequired = false;
                }
                break;
            default: { // Google sign-in
                // This assignment compiles only because LoginScreen extends GoogleLoginScreen, so
                // startGoogleSignIn runs on the same activity.
                GoogleLoginScreen loginScreen = this.screen;
                int flag = LoginScreen.INIT_FLAG;
                loginScreen.startGoogleSignIn();
                break;
            }
        }
    }
}

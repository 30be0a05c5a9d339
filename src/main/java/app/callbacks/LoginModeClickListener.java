/*
 * Handles two LoginScreen links by kind: 0 returns the form to identifier entry, and any other
 * value opens ForgotPasswordScreen. Both send a click event to analytics.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.ForgotPasswordScreen;
import in.taldanex.app.activity.loginModule.LoginScreen;

public final class LoginModeClickListener implements View.OnClickListener {

    public final int kind;

    public final LoginScreen screen;
    public LoginModeClickListener(LoginScreen screenVal, int kindVal) {
        this.kind = kindVal;
        this.screen = screenVal;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: // Use another account (back to email)
                // This reset hides the mobile and password parts, re-enables the email or mobile
                // input, and clears requestUuid and the typed password, so a new identifier starts
                // a fresh request.
                this.screen.currentStep = 41;
                this.screen.mobileLayout.setVisibility(View.GONE);
                this.screen.passwordLayout.setVisibility(View.GONE);
                this.screen.changeEmailNumberText.setVisibility(View.GONE);
                this.screen.continueButton2.setText(this.screen.getString(R.string.continue_text));
                this.screen.emailMobileInput.setEnabled(true);
                this.screen.countryCodePicker.setCcpClickable(true);
                // identifierType is rebuilt from the picker; for example, selected country code 91
                // gives "+91".
                this.screen.identifierType = "+" + this.screen.countryCodePicker.getSelectedCountryCode();
                this.screen.requestUuid = "";
                this.screen.passwordInput.setText("");
                // The analytics label is the link's own text, read after the link is hidden;
                // hiding a view does not clear its text.
                String tracker = this.screen.changeEmailNumberText.getText().toString();
                String target = "login page|" + tracker;
                this.screen.analytics.trackClick(this.screen.context, "login page",
                        "login", tracker, target, "na");
                break;

            default: // Forgot password
                ActivityResultLauncher<Intent> launcher = this.screen.screenLauncher;
                // The screen is launched only when screenLauncher exists, with goToScreen "login"
                // and the current rsh. The click is tracked either way.
                if (launcher != null) {
                    Intent intent = new Intent(this.screen.context, ForgotPasswordScreen.class)
                            .putExtra("goToScreen", "login")
                            .putExtra("rsh", this.screen.rsh);
                    launcher.launch(intent, null);
                }
                this.screen.analytics.trackClick(this.screen.context, "login page",
                        "login", "forgot your password", "login page|forgot your password", "na");
                break;
        }
    }
}

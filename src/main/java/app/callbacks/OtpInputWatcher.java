/*
 * Watches the OTP field and submits the code as soon as it reaches four characters, logging a
 * verify event first. Any other length keeps the verify button disabled through
 * OtpScreen.setVerifyButtonState.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import in.taldanex.app.activity.loginModule.OtpScreen;

public class OtpInputWatcher implements TextWatcher {
    public final OtpScreen screen;

    public OtpInputWatcher(OtpScreen screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No implementation required
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No implementation required
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a length of exactly 4 triggers verifyOtp, so pasting 5 characters or deleting one
        // goes to the else branch and disables the button.
        if (s.length() == 4) {
            String otpValue = screen.otpValue;
            screen.analytics.trackEvent(
                    screen.context,
                    screen.flowType + " page",
                    "verify otp",
                    "verify otp",
                    "verify otp page|verify otp"
            );
            screen.verifyOtp();
        } else {
            OtpScreen.setVerifyButtonState(screen, false);
        }
    }
}

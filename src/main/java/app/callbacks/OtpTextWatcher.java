/*
 * Watches the OTP field of ForgetPasswordOtp: it enables the verify button and verifies
 * automatically once the code reaches the expected length.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.ForgetPasswordOtp;

public class OtpTextWatcher implements TextWatcher {

    public final ForgetPasswordOtp otp;

    public OtpTextWatcher(ForgetPasswordOtp otp) {
        this.otp = otp;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Email codes have six digits, phone codes four
        int expectedLength = this.otp.verificationType.equalsIgnoreCase("Email") ? 6 : 4;

        // Any verificationType other than "Email", in any case, expects 4 characters. Only an
        // exact match enables the button; one character more or fewer disables it with the faded
        // tint. Each edit that lands on the expected length, such as deleting and retyping the
        // last digit, logs the event and calls verifyOtp again.
        if (s.length() == expectedLength) {
            this.otp.verifyOtpButton.setEnabled(true);
            this.otp.verifyOtpButton.setBackgroundTintList(ColorStateList.valueOf(this.otp.getResources().getColor(R.color.color_FF3378)));

            Context context = this.otp.context;
            String title = this.otp.screenTitle;
            this.otp.tracker.trackEvent(
                    context,
                    "login page",
                    "verify otp",
                    "verify otp",
                    "verify otp page|verify otp");

            this.otp.verifyOtp();
        } else {
            this.otp.verifyOtpButton.setEnabled(false);
            this.otp.verifyOtpButton.setBackgroundTintList(ColorStateList.valueOf(this.otp.getResources().getColor(R.color.color_80FF3378)));
        }
    }
}

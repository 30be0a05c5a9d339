/*
 * One click listener class serves two OtpScreen buttons, picked by the action number given at
 * construction. Action 0 logs a change-email or change-number analytics event and closes the
 * screen. Any other value starts Google sign-in.
 */
package app.callbacks;

import android.view.View;

import in.taldanex.app.activity.loginModule.OtpScreen;

public final class OtpClickListener implements View.OnClickListener {
    public final int action;
    public final OtpScreen screen;
    public OtpClickListener(OtpScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                OtpScreen otpScreen = screen;
                int defaultValue = OtpScreen.defaultValue;
                // An empty emailAddress sends the "change email" labels, and any other value sends
                // the "change number" labels.
                if (otpScreen.emailAddress.isEmpty()) {
                    otpScreen.analytics.trackEvent(otpScreen.context, otpScreen.flowType + " page", "verify otp", "change email", "verify otp page|change email");
                } else {
                    otpScreen.analytics.trackEvent(otpScreen.context, otpScreen.flowType + " page", "verify otp", "change number", "verify otp page|change number");
                }
                otpScreen.finish();
                return;
            // Every action other than 0 falls here, so a new button needs its own case above.
            default:
                GoogleLoginScreen googleLoginScreen = screen;
                int defaultValue2 = OtpScreen.defaultValue;
                googleLoginScreen.startGoogleSignIn();
                return;
        }
    }
}

/*
 * One click listener class serves three SignUpScreen controls, picked by the action number given
 * at construction. Action 0 acts as back, 1 logs a change-number event, and any other value logs
 * an existing-user login event. Both logging cases then close the screen.
 */
package app.callbacks;

import android.view.View;

import in.taldanex.app.activity.loginModule.SignUpScreen;
import in.taldanex.app.utility.BaseActivity;

public final  class SignUpClickListener implements View.OnClickListener {
    public final int action;
    public final SignUpScreen screen;
    public SignUpClickListener(SignUpScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The screen is used through its BaseActivity type, so onBackPressed here runs
                // whatever back handling the screen has.
                BaseActivity baseActivity = screen;
                int defaultValue = SignUpScreen.defaultValue;
                baseActivity.onBackPressed();
                return;
            case 1:
                SignUpScreen signUpScreen2 = screen;
                int defaultValue2 = SignUpScreen.defaultValue;
                signUpScreen2.analytics.trackSignupEvent(signUpScreen2.context, "signup page", "registration", "change number",
                        "signup page|change number", "na");
                signUpScreen2.finish();
                return;
            // Any action above 1 lands here.
            default:
                SignUpScreen signUpScreen3 = screen;
                int defaultValue3 = SignUpScreen.defaultValue;
                signUpScreen3.analytics.trackSignupEvent(signUpScreen3.context, "signup page", "registration", "existing user? log in",
                        "signup page|existing user? log in", "na");
                signUpScreen3.finish();
                return;
        }
    }
}

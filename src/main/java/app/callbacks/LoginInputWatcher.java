/*
 * After each edit of the login input, the text counts as a phone number when it is non-empty and
 * all digits, and as an email otherwise. The country code picker is shown only in phone mode.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.util.AnalyticsUtils;
import in.taldanex.app.activity.loginModule.LoginScreen;

public class LoginInputWatcher implements TextWatcher {
    public final LoginScreen screen;

    public LoginInputWatcher(LoginScreen screen) {
        this.screen = screen;
    }


    @Override
    public void beforeTextChanged(CharSequence com, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence com, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = AnalyticsUtils.getText(screen.emailMobileInput);
        // isDigitsOnly is true for an empty string, so a cleared field leaves passwordRequired
        // true while the length check still picks Email. For example, "98" gives Phone and "a9"
        // gives Email.
        screen.passwordRequired = TextUtils.isDigitsOnly(text);
        if (screen.passwordRequired && editable.length() > 0) {
            screen.loginMode = "Phone";
            screen.countryCodePicker.setVisibility(View.VISIBLE);
        } else {
            screen.loginMode = "Email";
            screen.countryCodePicker.setVisibility(View.GONE);
        }
    }

}

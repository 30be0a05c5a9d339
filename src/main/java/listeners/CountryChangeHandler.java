/*
 * Stores the dial code chosen in a picker on one of three screens, chosen by kind. The target and
 * kind are fixed at construction. On each change the handler casts target to the screen that kind
 * names and writes "+" and the picker's digits into that screen's field.
 */
package listeners;

import com.hbb20.CountryCodePicker;

import in.taldanex.app.activity.loginModule.ForgotPasswordScreen;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.loginModule.SocialDetailData;

/**
 * A new country in a phone field's picker: the screen keeps its dial code ("+" and the digits,
 * such as "+91"). 13 is password recovery, 16 login, 18 the social sign-up form.
 */
public final class CountryChangeHandler implements CountryCodePicker.OnCountryChangeListener {
    public final int kind;
    public final Object target;
    public final CountryCodePicker picker;

    /**
     * Leaves picker null; only kind 13 reads picker, so this form suits the kinds that read the
     * screen's own countryCodePicker.
     */
    public CountryChangeHandler(Object target, int kind) {
        this(target, null, kind);
    }

    public CountryChangeHandler(Object target, CountryCodePicker picker, int kind) {
        this.kind = kind;
        this.target = target;
        this.picker = picker;
    }

    @Override
    public void onCountrySelected() {
        switch (kind) {
            case 13:
                ((ForgotPasswordScreen) target).countryCode = "+" + picker.getSelectedCountryCode();
                return;
            case 16: {
                LoginScreen screen = (LoginScreen) target;
                screen.identifierType = "+" + screen.countryCodePicker.getSelectedCountryCode();
                return;
            }
            // Every kind other than 13 and 16 lands here, so target must then be a
            // SocialDetailData or the cast throws ClassCastException.
            default: {
                SocialDetailData screen = (SocialDetailData) target;
                screen.countryCode = "+" + screen.countryCodePicker.getSelectedCountryCode();
            }
        }
    }
}

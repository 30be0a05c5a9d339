/*
 * Click handler that switches ForgotPasswordScreen from email to phone recovery. It sets
 * verificationType to "Phone", shows the phone layout and its divider, hides the email ones,
 * recolors the two tabs and logs the choice.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;

import in.taldanex.app.activity.loginModule.ForgotPasswordScreen;

public final class PhoneOptionClickListener implements View.OnClickListener {

    public final ForgotPasswordScreen forgotScreen;
    public final LinearLayout emailLayout;
    public final LinearLayout phoneLayout;
    public final View phoneLayoutDivider;
    public final View emailDivider;
    public final TextView emailTab;
    public final TextView phoneTab;
    public final CountryCodePicker countryPicker;

    /**
     * view becomes the divider shown with the phone layout, and view2 the divider hidden with the
     * email layout. textView is the email tab and textView2 the phone tab.
     */
    public PhoneOptionClickListener(ForgotPasswordScreen forgotScreen, LinearLayout emailLayout,
                                    LinearLayout phoneLayout, View view, View view2,
                                    TextView textView, TextView textView2, CountryCodePicker countryCodePicker) {
        this.forgotScreen = forgotScreen;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.phoneLayoutDivider = view;
        this.emailDivider = view2;
        this.emailTab = textView;
        this.phoneTab = textView2;
        this.countryPicker = countryCodePicker;
    }

    @Override
    public final void onClick(View view) {
        this.forgotScreen.verificationType = "Phone";
        this.emailLayout.setVisibility(View.GONE);
        this.phoneLayout.setVisibility(View.VISIBLE);
        this.phoneLayoutDivider.setVisibility(View.VISIBLE);
        this.emailDivider.setVisibility(View.GONE);
        this.emailTab.setTextColor(Color.parseColor("#333333"));
        this.phoneTab.setTextColor(Color.parseColor("#FF236E"));
        // countryCode is refreshed from the picker on every click; for example, selected code 44
        // gives "+44".
        this.forgotScreen.countryCode = "+" + this.countryPicker.getSelectedCountryCode();
        this.forgotScreen.tracker.trackEvent(this.forgotScreen.context, "login page", "change password",
                "phone number", "recover password page|phone number");
    }
}

package in.taldanex.app.authjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.loginModule.OtpScreen;
import in.taldanex.app.activity.loginModule.SocialDetailData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A social sign-in whose account has no verified mobile gives one on SocialDetailData. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialDetailTest {

    @Test
    public void mobileGivenThenOtpMakesCustomer() {
        Accounts a = Accounts.fresh();
        LoginScreen login = Screens.loginFromWelcome();
        // The backend's reply to a social login of a new account, as LoginScreen stores it.
        JsonObject pending = Accounts.post("app/v5/auth/customer/social/login", "{\"email\":\"" + a.email
                + "\",\"profileId\":\"g-" + a.mobile + "\",\"name\":\"Meera Iyer\",\"providerSystemName\":\"Google\"}");
        login.attemptUuid = pending.get("attmptUuid").getAsString();
        login.tempUuid = pending.get("tempUuid").getAsString();
        login.userName = "Meera Iyer";
        login.email = a.email;
        login.loginType = "google";
        login.openSocialDetail(true);
        SocialDetailData form = (SocialDetailData) AppStart.follow(login);
        assertEquals(a.email, form.emailField.getText().toString());
        assertEquals("Meera Iyer", form.nameField.getText().toString());

        // The WhatsApp box shows the opt-in the form starts with; Continue and the back arrow show.
        assertTrue(form.whatsappCheckBox.isChecked());
        assertEquals("Get updates on WhatsApp", AppStart.words(form.whatsappCheckBox));
        assertEquals("Continue", AppStart.words(form.continueButton4));
        assertTrue(form.findViewById(in.taldanex.app.R.id.toolbarLogo).getHeight() > 0);
        // The social login block stays hidden on this form; nothing is drawn over anything.
        assertEquals(android.view.View.GONE, form.findViewById(in.taldanex.app.R.id.ll_social_login).getVisibility());
        assertEquals(java.util.List.of(), AppStart.overlaps(AppStart.layout(form)));

        form.mobileField.setText(a.mobile);
        AppStart.tap(form.continueButton4);
        Intent next = Screens.awaitStarted(form);
        assertNotNull("no OTP screen opened", next);
        assertTrue(next.getBooleanExtra("subscribe", false));
        assertEquals("social_login_otp", next.getStringExtra("verificationType"));
        OtpScreen otp = (OtpScreen) AppStart.follow(form);
        // The OTP went to the number with the country picked on the form.
        String code = AppStart.backend().lastOtp("+" + form.countryCodePicker.getSelectedCountryCode() + a.mobile);
        assertNotNull("no OTP sent to the number with its country code", code);
        otp.otpInput.setText(code);
        assertTrue(Screens.awaitPref(otp, "Token"));
        assertEquals(a.mobile, Screens.pref(otp, "stringMobile"));
        JsonObject info = Accounts.get("app/myshop/user-info", Screens.pref(otp, "Token"));
        assertEquals(a.email, info.get("email").getAsString());
        assertEquals(a.mobile, info.get("mobileNumber").getAsString());
    }
}

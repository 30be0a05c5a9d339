/*
 * Exercises sign-up under Robolectric: an unknown e-mail on the login screen opens SignUpScreen,
 * and the signUp helper fills its name and mobile and submits it, returning the OtpScreen that
 * opens. The tests then type the OTP the backend logged for otp.countryCode followed by the
 * mobile, type a wrong code, or resend and use the newer code. Each waits on the stored token or a
 * toast within 20 s and checks what the backend kept, or did not keep, for the new customer. A
 * separate test changes the e-mail to that of an existing customer and expects a refusal, with no
 * OTP sent.
 */
package in.taldanex.app.authjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.loginModule.OtpScreen;
import in.taldanex.app.activity.loginModule.SignUpScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Sign-up from an unknown e-mail, then the OTP sent to the mobile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpTest {

    /** Unknown e-mail on the login screen, the sign-up form filled and sent: the OTP screen it opens. */
    private static OtpScreen signUp(Accounts a) {
        LoginScreen login = Screens.loginFromWelcome();
        login.emailMobileInput.setText(a.email);
        login.continueButton2.performClick();
        // Failing here names the missing screen; without it the cast on the next line would fail
        // on a null intent.
        assertNotNull(Screens.awaitStarted(login));
        SignUpScreen form = (SignUpScreen) AppStart.follow(login);
        form.nameField.setText("Ravi Kumar");
        form.mobileField.setText(a.mobile);
        // Submitting the form makes the backend send an OTP to the mobile and opens the OTP
        // screen.
        form.continueButton3.performClick();
        Intent next = Screens.awaitStarted(form);
        // Screens.awaitStarted returns null after 20 s with no screen, hence the message.
        assertNotNull("no OTP screen opened", next);
        assertEquals(OtpScreen.class.getName(), next.getComponent().getClassName());
        return (OtpScreen) AppStart.follow(form);
    }

    @Test
    public void signUpThenOtpMakesCustomerAndLogsIn() {
        Accounts a = Accounts.fresh();
        OtpScreen otp = signUp(a);
        // The backend logs codes under the country code followed by the number; null means no code
        // was sent to it.
        String code = AppStart.backend().lastOtp(otp.countryCode + a.mobile);
        assertNotNull("no OTP sent to " + otp.countryCode + a.mobile, code);
        // The full code typed in verifies by itself, with no button press.
        otp.otpInput.setText(code);
        assertTrue(Screens.awaitPref(otp, "Token"));
        assertEquals("login", Screens.pref(otp, "loginStatus"));
        assertEquals("Ravi Kumar", Screens.pref(otp, "userName"));
        assertEquals(a.mobile, Screens.pref(otp, "stringMobile"));
        // The OTP screen reports back with RESULT_OK and goToScreen "signUp", which sets it apart
        // from the "loginOtp" result of OTP login.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(otp).getResultCode());
        assertEquals("signUp", Shadows.shadowOf(otp).getResultIntent().getStringExtra("goToScreen"));
        // The backend keeps the new customer, e-mail and mobile.
        com.google.gson.JsonObject info = Accounts.get("app/myshop/user-info", Screens.pref(otp, "Token"));
        // The user-info is fetched with the token just stored, so it also proves the token belongs
        // to the new customer.
        assertEquals(a.email, info.get("email").getAsString());
        assertEquals(a.mobile, info.get("mobileNumber").getAsString());
    }

    @Test
    public void wrongOtpShowsMessageAndStoresNoToken() {
        Accounts a = Accounts.fresh();
        OtpScreen otp = signUp(a);
        String code = AppStart.backend().lastOtp(otp.countryCode + a.mobile);
        // A code sure to be wrong: "1111" if the backend sent "0000", else "0000".
        otp.otpInput.setText("0000".equals(code) ? "1111" : "0000");
        assertTrue(Screens.awaitToast("Incorrect verification code"));
        assertEquals("", Screens.pref(otp, "Token"));
        assertFalse(otp.isFinishing());
        // The customer is not made.
        assertFalse(Accounts.post("app/v4/auth/email/verify", "{\"username\":\"" + a.email + "\"}").get("registered").getAsBoolean());
    }

    @Test
    public void resentOtpReplacesTheFirstAndLogsIn() {
        Accounts a = Accounts.fresh();
        OtpScreen otp = signUp(a);
        // The first code is captured before the resend so it can be tried after the backend has
        // replaced it.
        String number = otp.countryCode + a.mobile, first = AppStart.backend().lastOtp(number);
        otp.resendView.performClick();
        assertTrue(Screens.awaitToast("OTP sent to " + number));
        // Exactly two log lines for this number: the send at sign-up and the resend.
        assertEquals(2, AppStart.backend().log().stream().filter(l -> l.startsWith("OTP for " + number + ":")).count());
        String second = AppStart.backend().lastOtp(number);
        // The resend may repeat the same code; only a changed code lets the test check that the
        // old one is now refused.
        if (!second.equals(first)) {
            otp.otpInput.setText(first);
            assertTrue(Screens.awaitToast("Incorrect verification code"));
            // The field is cleared so the second code is typed on its own, not appended to the
            // refused one.
            otp.otpInput.setText("");
        }
        otp.otpInput.setText(second);
        assertTrue(Screens.awaitPref(otp, "Token"));
    }

    @Test
    public void emailOfExistingCustomerIsRefused() {
        // The known customer supplies an e-mail already in use, and the fresh account a mobile no
        // one has.
        Accounts known = Accounts.customer(), a = Accounts.fresh();
        LoginScreen login = Screens.loginFromWelcome();
        login.emailMobileInput.setText(a.email);
        login.continueButton2.performClick();
        assertNotNull(Screens.awaitStarted(login));
        SignUpScreen form = (SignUpScreen) AppStart.follow(login);
        // The e-mail prefilled from the login screen is replaced by the existing customer's one.
        form.emailField.setText(known.email);
        form.nameField.setText("Ravi Kumar");
        form.mobileField.setText(a.mobile);
        form.continueButton3.performClick();
        assertTrue(Screens.awaitToast("This email already exist, Please validate your password"));
        // The refusal keeps the form open: it starts no screen at all.
        assertEquals(null, Shadows.shadowOf(form).peekNextStartedActivity());
        // No OTP is logged for the fresh mobile under the +91 prefix, so the backend sent none.
        assertEquals(null, AppStart.backend().lastOtp("+91" + a.mobile));
    }
}

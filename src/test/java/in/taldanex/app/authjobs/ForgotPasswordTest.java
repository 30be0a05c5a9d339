/*
 * Walks the forgotten-password flow through the real screens: the login link, the request screen,
 * the OTP screen and the reset screen. Each started activity's intent is checked before the test
 * follows it. Customers come from Accounts, and OTPs are read from the backend rather than from a
 * message. Besides the e-mail path to a new password, the tests cover the mobile-number route as
 * far as the OTP screen, a wrong code, an e-mail with no account and reuse of the old password.
 * Each failure case must leave no token stored.
 */
package in.taldanex.app.authjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.loginModule.ForgetPasswordOtp;
import in.taldanex.app.activity.loginModule.ForgotPasswordScreen;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.loginModule.ResetPassword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** A forgotten password, from the login screen's link (by e-mail or mobile number) to the new password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForgotPasswordTest {

    /** Login screen, "forgot password", the e-mail sent: the OTP screen it opens. */
    private static ForgetPasswordOtp requestOtp(Accounts a) {
        // The result of follow(login) is cast to the screen that the forgot-password link opened.
        LoginScreen login = Screens.loginFromWelcome();
        login.forgotPasswordText.performClick();
        ForgotPasswordScreen forgot = (ForgotPasswordScreen) AppStart.follow(login);
        // The words on the screen confirm that it offers both e-mail and phone entry and a send
        // button.
        assertEquals("Email Phone number Send OTP", AppStart.words(forgot.findViewById(android.R.id.content)));
        forgot.emailField.setText(a.email);
        AppStart.tap(forgot.sendOtpLayout);
        // A null result means the send button started no activity.
        Intent next = Screens.awaitStarted(forgot);
        assertNotNull("no OTP screen opened", next);
        assertEquals(ForgetPasswordOtp.class.getName(), next.getComponent().getClassName());
        // The OTP screen receives the address the code was sent to as its email extra.
        assertEquals(a.email, next.getStringExtra("email"));
        return (ForgetPasswordOtp) AppStart.follow(forgot);
    }

    @Test
    public void otpFromEmailThenNewPasswordLogsIn() {
        Accounts a = Accounts.customer();
        ForgetPasswordOtp otp = requestOtp(a);
        String code = AppStart.backend().lastOtp(a.email);
        assertNotNull("the backend sent no OTP", code);

        // All six digits of an e-mail code typed: the screen verifies them by itself.
        otp.otpPinView.setText(code);
        Intent next = Screens.awaitStarted(otp);
        assertNotNull("no reset screen opened", next);
        assertEquals(ResetPassword.class.getName(), next.getComponent().getClassName());
        ResetPassword reset = (ResetPassword) AppStart.follow(otp);

        // Prefixing the old password guarantees the new one differs from it, so the reuse alert
        // tested below is not triggered.
        String fresh = "Fresh#" + a.password;
        reset.passwordField.setText(fresh);
        reset.confirmPasswordField.setText(fresh);
        reset.resetButton.performClick();
        // A stored Token shows that the reset also logged the user in.
        assertTrue(Screens.awaitPref(reset, "Token"));
        assertEquals("login", Screens.pref(reset, "loginStatus"));
        assertEquals(a.email, Screens.pref(reset, "stringEmail"));
        // The reset screen ends with RESULT_OK and finishes, returning to the screen that opened
        // it.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(reset).getResultCode());
        assertTrue(reset.isFinishing());
        // The backend now takes the new password, not the old one.
        assertTrue(Accounts.post("app/v6/auth/login", "{\"userName\":\"" + a.email + "\",\"password\":\"" + fresh + "\"}")
                .get("loginSuccess").getAsBoolean());
        // The old password must now be refused.
        assertFalse(Accounts.post("app/v6/auth/login", "{\"userName\":\"" + a.email + "\",\"password\":\"" + a.password + "\"}")
                .get("loginSuccess").getAsBoolean());
    }

    @Test
    public void mobileNumberReachesOtpScreen() {
        Accounts a = Accounts.customer();
        LoginScreen login = Screens.loginFromWelcome();
        login.forgotPasswordText.performClick();
        ForgotPasswordScreen forgot = (ForgotPasswordScreen) AppStart.follow(login);
        // Clicking this row switches the screen to phone entry before the number is typed.
        forgot.findViewById(in.taldanex.app.R.id.llPhoneForgot).performClick();
        forgot.phoneField.setText(a.mobile);
        AppStart.report(forgot);
        forgot.sendOtpLayout.performClick();
        Intent next = Screens.awaitStarted(forgot);
        assertNotNull("no OTP screen opened", next);
        assertEquals(ForgetPasswordOtp.class.getName(), next.getComponent().getClassName());
        // These extras tell the OTP screen that the code went to a mobile number with country code
        // +91.
        assertEquals("Phone", next.getStringExtra("verificationType"));
        assertEquals("+91", next.getStringExtra("stringCountryCode"));
        assertEquals("mobile", next.getStringExtra("identifierType"));
        // The backend keys a phone OTP by country code plus number, matching how Accounts reads
        // it.
        assertNotNull("the backend sent no OTP", AppStart.backend().lastOtp("+91" + a.mobile));
        AppStart.follow(forgot);
    }

    @Test
    public void wrongOtpShowsMessageAndOpensNothing() {
        Accounts a = Accounts.customer();
        ForgetPasswordOtp otp = requestOtp(a);
        String code = AppStart.backend().lastOtp(a.email);
        // Any code but the real one will do: 000000, or 111111 when the real code happens to be
        // 000000.
        otp.otpPinView.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(Screens.awaitToast("Incorrect verification code"));
        // peekNextStartedActivity() leaves the queue as it is; null means the failed check opened
        // nothing.
        assertNull(Shadows.shadowOf(otp).peekNextStartedActivity());
        assertEquals("", Screens.pref(otp, "Token"));
    }

    @Test
    public void unknownEmailShowsBackendMessage() {
        // fresh() never signs up, so the backend has no account for this e-mail.
        Accounts a = Accounts.fresh();
        LoginScreen login = Screens.loginFromWelcome();
        login.forgotPasswordText.performClick();
        ForgotPasswordScreen forgot = (ForgotPasswordScreen) AppStart.follow(login);
        forgot.emailField.setText(a.email);
        forgot.sendOtpLayout.performClick();
        // The toast carries the backend's message, which names the e-mail that was entered.
        assertTrue(Screens.awaitToast("No account was found for " + a.email));
        assertNull(Shadows.shadowOf(forgot).peekNextStartedActivity());
    }

    @Test
    public void samePasswordAgainIsRefusedWithAlert() {
        Accounts a = Accounts.customer();
        ForgetPasswordOtp otp = requestOtp(a);
        otp.otpPinView.setText(AppStart.backend().lastOtp(a.email));
        assertNotNull(Screens.awaitStarted(otp));
        ResetPassword reset = (ResetPassword) AppStart.follow(otp);
        // Typing the current password again makes the backend refuse the reset.
        reset.passwordField.setText(a.password);
        reset.confirmPasswordField.setText(a.password);
        reset.resetButton.performClick();
        // The alert appears only after the backend answers, so the test polls the latest dialog
        // until it is showing.
        assertTrue(AppStart.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), java.time.Duration.ofSeconds(20)));
        android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Please choose a password you have not used before",
                ((android.widget.TextView) alert.findViewById(in.taldanex.app.R.id.tv_alert_message)).getText().toString());
        // A refused reset stores no token.
        assertEquals("", Screens.pref(reset, "Token"));
        // OK takes the user back to log in.
        alert.findViewById(in.taldanex.app.R.id.bt_ok).performClick();
        assertTrue(reset.isFinishing());
    }
}

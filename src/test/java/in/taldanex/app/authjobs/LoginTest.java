/*
 * Drives the login screen under Robolectric against the backend that AppStart.backend() serves,
 * covering password login and its refusal, OTP login by a verified mobile, and the hand-off of an
 * unknown e-mail or mobile to sign-up. Each test takes an account from Accounts (customer for a
 * known one, fresh for an unknown one), reaches LoginScreen through Screens.loginFromWelcome,
 * types into its fields and clicks continueButton2. Replies arrive asynchronously, so results are
 * polled with the Screens helpers: an encrypted preference, a toast or a started intent, each
 * within 20 s. Stored tokens are then checked against the backend's user-info for that customer.
 */
package in.taldanex.app.authjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.loginModule.OtpScreen;
import in.taldanex.app.activity.loginModule.SignUpScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The login screen's account check, password login and its refusal, and where each identifier leads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    /** Types the e-mail, continues, then types mobile and password and continues again. */
    private static void passwordLogin(LoginScreen login, Accounts a, String password) {
        // The identifier goes in first, and the first click sends only the account check; the
        // mobile and password are typed only after the second step has appeared.
        login.emailMobileInput.setText(a.email);
        // The e-mail step shows no mobile field, password field, eye button or "Forgot password".
        assertFalse(login.mobileInput.isShown() || login.passwordInput.isShown()
                || login.passwordVisibilityButton.isShown() || login.forgotPasswordText.isShown());
        // The click starts the account check; nothing below may run until its reply has moved the
        // screen on.
        login.continueButton2.performClick();
        // AppStart.await polls until currentStep reaches 43 or 20 s pass; assertTrue turns a
        // timeout into a failure here rather than a later one on hidden fields.
        assertTrue(AppStart.await(() -> login.currentStep == 43, Duration.ofSeconds(20)));
        // An account whose mobile is not verified gets its mobile and password sections, drawn over nothing.
        assertTrue(login.mobileInput.isShown() && login.passwordInput.isShown());
        assertEquals(java.util.List.of(), AppStart.overlaps(AppStart.layout(login)));
        // Mobile and password go into the second step's fields, and the second click sends them
        // together as the login.
        login.mobileInput.setText(a.mobile);
        login.passwordInput.setText(password);
        login.continueButton2.performClick();
    }

    /**
     * Token is awaited first because it appears only once the login reply has been handled; the
     * other keys are read once, without waiting.
     */
    @Test
    public void passwordLoginStoresSessionAndGoesHome() {
        Accounts a = Accounts.customer();
        LoginScreen login = Screens.loginFromWelcome();
        passwordLogin(login, a, a.password);
        assertTrue(Screens.awaitPref(login, "Token"));
        assertEquals("login", Screens.pref(login, "loginStatus"));
        assertEquals(a.email, Screens.pref(login, "stringEmail"));
        // The stored userID and betaUserID must hold the same value after a password login.
        assertEquals(Screens.pref(login, "userID"), Screens.pref(login, "betaUserID"));
        assertEquals("Bearer", Screens.pref(login, "TokenType"));
        // The stored token is the backend's for this customer.
        assertEquals(a.email, Accounts.get("app/myshop/user-info", Screens.pref(login, "Token")).get("email").getAsString());
        // Opened from the welcome page, a login goes home.
        Intent next = Screens.awaitStarted(login);
        // Screens.awaitStarted only peeks at the started intent, so it can still be followed
        // elsewhere.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen closes behind the screen it opens.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsMessageAndStoresNoToken() {
        Accounts a = Accounts.customer();
        LoginScreen login = Screens.loginFromWelcome();
        // Prefixing "not-" makes the password differ from the real one whatever its value, so the
        // backend must refuse it.
        passwordLogin(login, a, "not-" + a.password);
        assertTrue(Screens.awaitToast("Invalid username or password"));
        // Neither the token nor the login status is written on a refused login; both read back as
        // they did before it.
        assertEquals("", Screens.pref(login, "Token"));
        assertEquals("", Screens.pref(login, "loginStatus"));
        // The screen stays open so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void unknownEmailOpensSignUpWithIt() {
        // A fresh account has no backend record, so the account check sends the user to sign-up
        // instead of asking for a password.
        Accounts a = Accounts.fresh();
        LoginScreen login = Screens.loginFromWelcome();
        login.emailMobileInput.setText(a.email);
        login.continueButton2.performClick();
        Intent next = Screens.awaitStarted(login);
        assertEquals(SignUpScreen.class.getName(), next.getComponent().getClassName());
        // The e-mail typed on the login screen is carried over and prefilled on the sign-up form.
        SignUpScreen signUp = (SignUpScreen) AppStart.follow(login);
        assertEquals(a.email, signUp.emailField.getText().toString());
    }

    @Test
    public void verifiedMobileLogsInWithOtp() {
        Accounts a = Accounts.customer();
        LoginScreen login = Screens.loginFromWelcome();
        // A mobile number goes into the same identifier field; for a customer whose mobile is
        // verified the check leads to OTP login, not the password step.
        login.emailMobileInput.setText(a.mobile);
        login.continueButton2.performClick();
        Intent next = Screens.awaitStarted(login);
        assertEquals(OtpScreen.class.getName(), next.getComponent().getClassName());
        // The verificationType extra tells OtpScreen which flow the code belongs to.
        assertEquals("login_with_otp", next.getStringExtra("verificationType"));
        OtpScreen otp = (OtpScreen) AppStart.follow(login);
        // The OTP the backend sent to the number, typed in: four digits verify by themselves.
        otp.otpInput.setText(AppStart.backend().lastOtp(login.identifierType + a.mobile));
        // The token is stored by the OTP screen, so the waits and reads below go through otp, not
        // login.
        assertTrue(Screens.awaitPref(otp, "Token"));
        assertEquals(a.email, Accounts.get("app/myshop/user-info", Screens.pref(otp, "Token")).get("email").getAsString());
        assertEquals(a.mobile, Screens.pref(otp, "stringMobile"));
        // OtpScreen hands its result back to its caller: RESULT_OK with goToScreen set to
        // "loginOtp".
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(otp).getResultCode());
        assertEquals("loginOtp", org.robolectric.Shadows.shadowOf(otp).getResultIntent().getStringExtra("goToScreen"));
    }

    @Test
    public void wrongOtpOnOtpLoginShowsMessageAndStoresNoToken() {
        Accounts a = Accounts.customer();
        LoginScreen login = Screens.loginFromWelcome();
        login.emailMobileInput.setText(a.mobile);
        login.continueButton2.performClick();
        assertEquals(OtpScreen.class.getName(), Screens.awaitStarted(login).getComponent().getClassName());
        OtpScreen otp = (OtpScreen) AppStart.follow(login);
        String code = AppStart.backend().lastOtp(login.identifierType + a.mobile);
        // A code sure to differ from the one sent: if the backend sent "0000", "1111" is typed,
        // otherwise "0000".
        otp.otpInput.setText("0000".equals(code) ? "1111" : "0000");
        assertTrue(Screens.awaitToast("Incorrect verification code"));
        assertEquals("", Screens.pref(otp, "Token"));
        // The OTP screen stays open for another try.
        assertFalse(otp.isFinishing());
    }

    @Test
    public void unknownMobileOpensSignUpWithNumberAndCountry() {
        Accounts a = Accounts.fresh();
        LoginScreen login = Screens.loginFromWelcome();
        login.emailMobileInput.setText(a.mobile);
        login.continueButton2.performClick();
        Intent next = Screens.awaitStarted(login);
        assertEquals(SignUpScreen.class.getName(), next.getComponent().getClassName());
        SignUpScreen signUp = (SignUpScreen) AppStart.follow(login);
        assertEquals(a.mobile, signUp.mobileField.getText().toString());
        // The country code chosen on the login screen travels to the sign-up form along with the
        // number.
        assertEquals(login.identifierType, signUp.countryCode);
    }
}

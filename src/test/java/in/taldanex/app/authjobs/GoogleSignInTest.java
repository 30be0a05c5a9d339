package in.taldanex.app.authjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.loginModule.LoginScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Google sign-in from the login screen, as far as the sign-in stand-in goes, with nobody signed in on the device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoogleSignInTest {

    @Test
    public void cancelledGoogleSignInLogsNobodyIn() {
        LoginScreen login = Screens.loginFromWelcome();
        int logged = AppStart.backend().log().size();
        login.googleButton.performClick();
        Intent signIn = Shadows.shadowOf(login).getNextStartedActivity();
        assertNotNull("the Google sign-in screen was not opened", signIn);
        login.googleButton.setClickable(false);
        // The user leaves Google's screen without choosing an account.
        Shadows.shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        AppStart.await(() -> false, java.time.Duration.ofMillis(500));
        // The Google button works again; nothing was sent to the backend and nobody is logged in.
        assertEquals(true, login.googleButton.isClickable());
        assertEquals(logged, AppStart.backend().log().size());
        assertEquals("", Screens.pref(login, "Token"));
        assertFalse(login.isFinishing());
    }
}

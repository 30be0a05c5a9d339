package in.taldanex.app.authjobs;

import android.app.Activity;
import android.content.Intent;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.loginModule.WelcomeActivity;

import java.time.Duration;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Steps the auth tests share: reaching the login screen as a first-run user does, and waiting for replies. */
final class Screens {
    private Screens() {
    }

    private static android.app.Application hosted;

    /**
     * AppStart.host() readies only the first test's application (its flag is static); each later
     * test gets a new one, which needs the same ANDROID_ID and online networks.
     */
    static void host() {
        AppStart.backend();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (app == hosted) return;
        hosted = app;
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                "5f2b1c9e7a3d4e60");
        AppStart.online(app);
        AppStart.beforeEachScreen(AppStart::online);
    }

    /** First run: splash, welcome, then its Login button. */
    static LoginScreen loginFromWelcome() {
        host();
        WelcomeActivity welcome = (WelcomeActivity) AppStart.launch();
        welcome.loginButton.performClick();
        return (LoginScreen) AppStart.follow(welcome);
    }

    /** The intent {@code from} starts next, once a reply has made it start one; null if none within 20 s. */
    static Intent awaitStarted(Activity from) {
        AppStart.await(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null, Duration.ofSeconds(20));
        return Shadows.shadowOf(from).peekNextStartedActivity();
    }

    static boolean awaitPref(Activity a, String key) {
        return AppStart.await(() -> !EncryptedPrefs.getDecryptedString(a, key).isEmpty(), Duration.ofSeconds(20));
    }

    static boolean awaitToast(String text) {
        return AppStart.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(20));
    }

    static String pref(Activity a, String key) {
        return EncryptedPrefs.getDecryptedString(a, key);
    }
}

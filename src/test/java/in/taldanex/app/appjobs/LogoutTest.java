/*
 * Checks logout from the profile tab of MainActivity for a signed-in customer who has a push
 * token, a country and a city stored. The test selects the profile tab, waits for its fragment's
 * view, clicks logout and confirms. Afterwards the session token and login status are cleared,
 * while the city, city id and push token are kept. A new visitor id and user type arrive from the
 * backend asynchronously.
 */
package in.taldanex.app.appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

import app.home.ProfileFragment;
import app.navigation.EncryptedPrefs;

import backend.ShopBackend;

import com.google.gson.JsonObject;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Logout from the profile tab ends the customer's session and leaves a fresh visitor. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void profileLogoutClearsSessionKeepsCityAndTokenAndMakesNewVisitor() throws Exception {
        ShopBackend backend = Jobs.host();
        // The push token is given before sign-in, so it is already stored when logout runs and can
        // be checked as kept.
        Jobs.pushToken("fcm-device-token-3");
        JsonObject login = Jobs.signIn(backend);
        Application app = RuntimeEnvironment.getApplication();
        EncryptedPrefs.putEncryptedString(app, "threeimages", "threeimages");
        EncryptedPrefs.putEncryptedString(app, "countryId", "91");
        EncryptedPrefs.putEncryptedString(app, "city", "Delhi");
        EncryptedPrefs.putEncryptedString(app, "cityId", "2");
        Activity a = AppStart.launch();
        assertEquals(MainActivity.class, a.getClass());
        MainActivity main = (MainActivity) a;
        // Tab index 3 is the profile tab; its fragment is created and attached only after
        // selection.
        main.tabLayout.getTabAt(3).select();
        ProfileFragment[] profile = new ProfileFragment[1];
        assertTrue(AppStart.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a ProfileFragment whose view exists counts, since the logout button is
                // looked up in that view.
                if (f instanceof ProfileFragment && f.getView() != null) profile[0] = (ProfileFragment) f;
            }
            return profile[0] != null;
        }, Duration.ofSeconds(10)));

        profile[0].getView().findViewById(R.id.logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Logout runs only after confirming with tv_yes in the newest dialog.
        confirm.findViewById(R.id.tv_yes).performClick();

        assertEquals("", Jobs.pref("Token"));
        assertEquals("", Jobs.pref("loginStatus"));
        assertEquals("Delhi", Jobs.pref("city"));
        assertEquals("2", Jobs.pref("cityId"));
        assertEquals("fcm-device-token-3", Jobs.pref("fcmToken"));
        // User type "2" comes from the backend after logout, so it is awaited, unlike the prefs
        // cleared at once.
        assertTrue(AppStart.await(() -> "2".equals(Jobs.pref("userTypeId")), Duration.ofSeconds(20)));
        // The user id is replaced with a new visitor's id instead of keeping the signed-out
        // customer's.
        assertNotEquals(login.get("customerId").getAsString(), Jobs.pref("userID"));
    }
}

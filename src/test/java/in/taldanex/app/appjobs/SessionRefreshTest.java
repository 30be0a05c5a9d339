/*
 * Signs in against the test backend, makes its tokens invalid with expireTokens(), then opens the
 * wallet screen. Each test then waits for one of two outcomes: the retried request's result, or
 * the redirect to login. Both tests depend on the wallet screen's first request being refused. The
 * second test also replaces the stored refresh token with one the backend does not accept, so the
 * refresh itself fails.
 */
package in.taldanex.app.appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import backend.ShopBackend;

import com.google.gson.JsonObject;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.profileModule.WalletScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A screen told "401" refreshes the session and repeats its request; a dead refresh token logs out. */
@RunWith(RobolectricTestRunner.class)
public class SessionRefreshTest {

    /**
     * setup() takes the activity through create, start and resume, so its first request is made
     * without any further step from the test.
     */
    private static WalletScreen openWallet() {
        return Robolectric.buildActivity(WalletScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletScreen.class)).setup().get();
    }

    @Test
    public void staleTokenIsRefreshedAndWalletLoads() throws Exception {
        ShopBackend backend = Jobs.host();
        JsonObject login = Jobs.signIn(backend);
        // The 250 credited here is the amount the balance must show once the retried request
        // succeeds.
        backend.creditWallet(login.get("customerId").getAsString(), 250, "Goodwill");
        String stale = Jobs.pref("Token");
        // The stored token is now refused, so the wallet's first request is answered with 401.
        backend.expireTokens();

        WalletScreen wallet = openWallet();
        TextView balance = wallet.findViewById(R.id.tv_current_amount);
        assertTrue(AppStart.await(() -> balance.getText().toString().contains("250"), Duration.ofSeconds(20)));
        // A different stored token shows that the refresh saved a new access token.
        assertNotEquals(stale, Jobs.pref("Token"));
        assertEquals("1", Jobs.pref("userTypeId"));
    }

    @Test
    public void refusedRefreshLogsOutAndOpensLoginAsExpired() throws Exception {
        ShopBackend backend = Jobs.host();
        Jobs.signIn(backend);
        backend.expireTokens();
        app.navigation.EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "RefreshToken", "rf-revoked");

        WalletScreen wallet = openWallet();
        // A one-element array lets the polling lambda hand the started Intent out, because a
        // lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(AppStart.await(() -> (next[0] = Shadows.shadowOf(wallet).getNextStartedActivity()) != null,
                Duration.ofSeconds(20)));
        assertEquals(LoginScreen.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("isSessionExpired", false));
        // Logging out leaves the stored token empty.
        assertEquals("", Jobs.pref("Token"));
    }
}

/*
 * Activity that drives Google sign-in and the final steps of a social login. onCreate builds the
 * Google sign-in client and the device hash rsh. startGoogleSignIn launches the Google intent
 * through signInLauncher, whose result goes to a ResultCallbackDispatcher. Callbacks such as
 * LoginResponseCallback then read the public fields, call saveLoginSession and finishLogin, and
 * call resetClickable to re-enable the button that was pressed. loginType is shared state that
 * picks both the success analytics event and the button to re-enable.
 */
package app.callbacks;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;

import analytics.AnalyticsTracker;

import dialogs.LoadingDialog;

import da.ResultCallbackDispatcher;

import app.navigation.CryptoUtils;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class GoogleLoginScreen extends BaseActivity {
    public static final int INIT_FLAG;
    public String socialToken;
    public String goToScreen;
    public String screenTitle;
    public String partnerId;
    public String attemptUuid;
    public String tempUuid;
    public ImageView facebookButton;
    public ImageView googleButton;
    public ImageView continueButton;
    public ImageView phoneButton;
    public ImageView emailButton;
    public ImageView otherButton;
    public AnalyticsTracker analytics;
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleApiClient;
    public LoadingDialog loadingDialog;
    public String email;
    public String userName;
    public String leftTime;
    public String loginMode = "Email";
    /**
     * Compared case-insensitively with "facebook"; any other value, including this default, is
     * handled as Google in resetClickable and in the success analytics.
     */
    public String loginType = "email";
    /**
     * Stays empty if hashing fails in onCreate, and is then stored empty on login.
     */
    public String rsh = "";
    public String countryCode = "";
    public String mobileNumber = "";
    public String hashValue = "";
    public String identifierType = "";
    public String requestUuid = "";
    public String verificationType = "";
    public String loginId = "";
    public ActivityResultLauncher<Intent> signInLauncher;

    static {
        INIT_FLAG = 0;
    }

    public GoogleLoginScreen() {
        // Registered during construction because a result launcher must be registered before the
        // activity reaches STARTED; registering later throws IllegalStateException.
        signInLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ResultCallbackDispatcher(this, 19));
    }

    public static void resetClickable(GoogleLoginScreen loginScreen) {
        // Only the button for the current loginType is re-enabled; for example, loginType "email"
        // re-enables googleButton.
        if (loginScreen.loginType.equalsIgnoreCase("facebook")) {
            loginScreen.facebookButton.setClickable(true);
        } else {
            loginScreen.googleButton.setClickable(true);
        }
    }

    public final void revokeGoogleAccess() {
        GoogleApiClient apiClient = googleApiClient.asGoogleApiClient();
        Auth.GoogleSignInApi.revokeAccess(apiClient).setResultCallback(StatusResultCallback.INSTANCE);
    }

    public void saveLoginSession(String email, String customerId) {
        signUpLogger.trackLogin(firebaseAnalytics, email, loginType);
        // The id-based event is sent only when the server returned a non-empty customerId; the
        // plain login event is sent every time.
        if (!customerId.isEmpty()) {
            signUpLogger.trackLoginWithId(context, email, loginType, customerId);
        }
    }

    public final void showGoogleFetchError() {
        showToast(getResources().getString(R.string.unable_google_fetch_text));
        // Revokes the grant after the toast, so the account's access for this app is dropped after
        // a failed fetch.
        revokeGoogleAccess();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        analytics = new AnalyticsTracker();
        firebaseAuth = FirebaseAuth.getInstance();
        partnerId = EncryptedPrefs.getDecryptedString(context, "pId");

        try {
            // rsh is the uppercase SHA-1 hex of the Android id, the build version, and "1" plus a
            // salt, joined with "|". If hashing fails, rsh keeps its empty default.
            rsh = CryptoUtils.sha1Hex(getAndroidId() + "|" + buildVersion + "|1" + "YOUR_RSH_SALT").toUpperCase(Locale.ENGLISH);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Sign-in options built from the defaults with the web client id
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // With these options, a sign-in result carries an ID token for the web client id as well
        // as the account email.
        googleApiClient = GoogleSignIn.getClient(this, options);
    }

    public void finishLogin() {
        // goToScreen "welcome" opens home; any other value is returned to the caller as a
        // RESULT_OK extra. finish runs in both cases.
        if (goToScreen.equals("welcome")) {
            openHome();
        } else {
            setResult(RESULT_OK, new Intent().putExtra("goToScreen", goToScreen));
        }
        finish();
    }

    public void startGoogleSignIn() {
        // When offline, it only shows a toast: no intent is launched and no click is tracked.
        if (!isNetworkAvailable()) {
            showToast(getResources().getString(R.string.noInternet));
            return;
        }
        GoogleSignInClient client = this.googleApiClient;
        Intent signInIntent = client.getSignInIntent();
        this.signInLauncher.launch(signInIntent, null);
        this.analytics.trackClick(this.context, "login page", "login", "login with google", "login page|login with google", "google");
    }
}

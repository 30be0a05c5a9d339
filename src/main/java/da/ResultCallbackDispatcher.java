/*
 * Routes an activity result to its caller by the kind fixed at construction, casting target to
 * that caller's type. Every branch but kind 19 acts only when the result code is RESULT_OK and
 * otherwise ignores the result; kind 19 reads the Google sign-in data whatever the code. Any kind
 * not listed treats target as CurrentOrdersFragment. Two static helpers hold the longer flows:
 * onGoogleSignIn turns a chosen Google account into a Firebase sign-in, and openScreen maps a
 * goToScreen string to an account activity.
 */
package da;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import app.callback.CallbackDispatcher;
import app.callbacks.GoogleLoginScreen;
import app.home.CurrentOrdersFragment;
import app.home.ProfileFragment;
import app.navigation.EncryptedPrefs;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import credentials.IdCredential;

import in.taldanex.app.activity.loginModule.ForgetPasswordOtp;
import in.taldanex.app.activity.profileModule.AddEditRemainderScreen;
import in.taldanex.app.activity.profileModule.AddressScreen;
import in.taldanex.app.activity.profileModule.CouponScreen;
import in.taldanex.app.activity.profileModule.EditProfile;
import in.taldanex.app.activity.profileModule.MyOrdersActivity;
import in.taldanex.app.activity.profileModule.ReminderScreen;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;
import in.taldanex.app.activity.profileModule.WalletScreen;

/**
 * Results of screens started for a result; kind selects the caller. A login that succeeds
 * (RESULT_OK) reloads what the caller shows.
 */
public final class ResultCallbackDispatcher implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ResultCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Computed once and checked by every branch except 19.
        boolean ok = result.getResultCode() == Activity.RESULT_OK;
        switch (kind) {
            case 15: {
                // The new password was saved and the user logged in: recovery ends here too.
                ForgetPasswordOtp otp = (ForgetPasswordOtp) target;
                if (ok) {
                    // goToScreen is handed back in the result's extras before this screen closes.
                    otp.setResult(Activity.RESULT_OK, new Intent().putExtra("goToScreen", otp.goToScreen));
                    otp.finish();
                }
                return;
            }
            case 19:
                onGoogleSignIn((GoogleLoginScreen) target, result);
                return;
            case 23:
                if (ok) {
                    ((AddEditRemainderScreen) target).fetchOccasionsAndRelations();
                }
                return;
            case 24:
                if (ok) {
                    ((SingleOrderDetail) target).loadOrderDetail();
                }
                return;
            case 28: {
                ProfileFragment fragment = (ProfileFragment) target;
                if (ok) {
                    fragment.refreshLoginState();
                    // The login state refreshes first, then the screen named by the result's
                    // goToScreen extra opens; getData is read without a null check, so a RESULT_OK
                    // result must carry data.
                    openScreen(fragment.getActivity(), result.getData().getStringExtra("goToScreen"));
                }
                return;
            }
            default:
                if (ok) {
                    ((CurrentOrdersFragment) target).loadOrders();
                }
        }
    }

    /**
     * The Google account chosen in the sign-in screen signs in to Firebase; CallbackDispatcher
     * case 1 then logs in to the shop with that user.
     */
    public static void onGoogleSignIn(GoogleLoginScreen screen, ActivityResult result) {
        try {
            // getResult(ApiException.class) throws the sign-in failure as ApiException, which is
            // caught below.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result.getData()).getResult(ApiException.class);
            // The id token is kept on the screen as socialToken before Firebase is called.
            screen.socialToken = account.getIdToken();
            // The listener is registered with the screen as its activity, so the Tasks API drops
            // it when that activity stops.
            screen.firebaseAuth.signInWithCredential(new IdCredential(account.getIdToken(), null))
                    .addOnCompleteListener(screen, new CallbackDispatcher(screen, 1));
        } catch (ApiException e) {
            // Cancelled or failed: the Google button works again.
            GoogleLoginScreen.resetClickable(screen);
            // Status 12501 only resets the button; any other status code also shows the fetch
            // error.
            if (e.getStatusCode() != 12501) {
                screen.showGoogleFetchError();
            }
        }
    }

    /**
     * The account screen the login was asked for; "home" stays on the home tabs.
     */
    public static void openScreen(FragmentActivity activity, String goToScreen) {
        // A fragment not attached to an activity gives null here, and with no goToScreen there is
        // nothing to open.
        if (activity == null || goToScreen == null) {
            return;
        }
        Class<?> screen = null;
        if (goToScreen.equals("address")) {
            screen = AddressScreen.class;
        } else if (goToScreen.equals("wallet")) {
            screen = WalletScreen.class;
        } else if (goToScreen.equals("reminder")) {
            screen = ReminderScreen.class;
        } else if (goToScreen.equals("order")) {
            // The orders flag is written before the orders screen starts.
            EncryptedPrefs.putEncryptedString(activity, "CurrentOrdersFirstTime", "Yes");
            screen = MyOrdersActivity.class;
        } else if (goToScreen.equals("edit-profile")) {
            screen = EditProfile.class;
        } else if (goToScreen.equals("coupons")) {
            screen = CouponScreen.class;
        }
        // Any other value, "home" among them, leaves screen null and starts nothing.
        if (screen != null) {
            activity.startActivity(new Intent(activity, screen));
        }
    }
}

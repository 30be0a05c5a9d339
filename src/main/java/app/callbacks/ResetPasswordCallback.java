/*
 * Retrofit callback for a password reset. A 200 reply with result.success true stores the session
 * fields, the JWT tokens and the screen's resetUrl under rsh through EncryptedPrefs, logs an email
 * login, and finishes ResetPassword with RESULT_OK and goToScreen. Otherwise, a true isPssCng
 * opens an alert dialog with the server message, or a toast shows the message or a stock failure
 * text. 5xx codes open the server dialog. The loader is hidden before the reply is read, and the
 * reset button is made clickable again afterwards.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import com.google.gson.JsonObject;
import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.ResetPassword;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Objects;

import org.json.JSONObject;

public class ResetPasswordCallback implements Callback<JsonObject> {
    public final ResetPassword screen;

    public ResetPasswordCallback(ResetPassword screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<JsonObject> apiCall, Response<JsonObject> response) {
        try {
            // Hiding the loader first means it is gone even when parsing throws. The catch below
            // takes any Exception, so the button is still made clickable after a parse error.
            screen.hideLoading();
            if (response.code() == 200) {
                JSONObject status = new JSONObject(response.body().toString());
                JSONObject result = status.getJSONObject("result");
                if (result.getBoolean("success")) {
                    EncryptedPrefs.putEncryptedString(screen.context, "userID", result.getString("customerId"));
                    EncryptedPrefs.putEncryptedString(screen.context, "betaUserID", result.getString("customerId"));
                    EncryptedPrefs.putEncryptedString(screen.context, "guid", result.getString("cid"));
                    EncryptedPrefs.putEncryptedString(screen.context, "userName", result.getString("name"));
                    if (result.has("cartItemsCount")) {
                        EncryptedPrefs.putEncryptedString(screen.context, "cartValue", result.getString("cartItemsCount"));
                    } else {
                        EncryptedPrefs.putEncryptedString(screen.context, "cartValue", "0");
                    }
                    if (result.has("userTitle"))
                        EncryptedPrefs.putEncryptedString(screen.context, "userTitle", result.getString("userTitle"));
                    else
                        EncryptedPrefs.putEncryptedString(screen.context, "userTitle", "");
                    EncryptedPrefs.putEncryptedString(screen.context, "loginStatus", "login");
                    EncryptedPrefs.putEncryptedString(screen.context, "userTypeId", "1");
                    EncryptedPrefs.putEncryptedString(screen.context, "rsh", screen.resetUrl);
                    EncryptedPrefs.putEncryptedString(screen.context, "stringEmail", result.getString("email"));
                    // Unlike the OTP callbacks, the mobile number here is read from the mobile
                    // field of the reply.
                    EncryptedPrefs.putEncryptedString(screen.context, "stringMobile", result.getString("mobile"));
                    EncryptedPrefs.putEncryptedString(screen.context, "Token", result.getJSONObject("jwtResponse").getString("token"));
                    EncryptedPrefs.putEncryptedString(screen.context, "RefreshToken", result.getJSONObject("jwtResponse").getString("refresh_token"));
                    EncryptedPrefs.putEncryptedString(screen.context, "TokenType", result.getJSONObject("jwtResponse").getString("type"));
                    EncryptedPrefs.putEncryptedString(screen.context, "updateFcmToken", "true");


                    // The login is logged with the screen's username and a fixed "email" method.
                    screen.signUpEventLogger.trackLogin(screen.firebaseAnalytics, screen.username, "email");
                    screen.signUpEventLogger.trackLoginWithId(screen.appContext, screen.username, "email", result.getString("customerId"));
                    ResetPassword resetPassword = screen;
                    Objects.requireNonNull(resetPassword);
                    resetPassword.setResult(Activity.RESULT_OK, new Intent().putExtra("goToScreen", resetPassword.goToScreen));
                    resetPassword.finish();
                } else if (result.optBoolean("isPssCng")) {
                    if (result.getBoolean("isPssCng")) {
                        String message = result.getString("message");
                        AppDialogs.showAlertMessage(screen.context, message, screen);
                    }
                } else if (result.has("message")) {
                    String message = result.getString("message");
                    screen.showToast(message);
                } else
                    screen.showToast(screen.getResources().getString(R.string.password_change_failed_text));
            } else if (response.code() >= 500)
                AppDialogs.showServerNotResponding(screen.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also runs after finish() on success, and after 4xx codes, which get no message in this
        // method.
        screen.resetButton.setClickable(true);
    }

    @Override
    public void onFailure(Call<JsonObject> apiCall, Throwable t) {
        screen.hideLoading();
        screen.resetButton.setClickable(true);
        screen.showError(t);
    }
}

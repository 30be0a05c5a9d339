/*
 * Retrofit callback for an OTP login request. A 200 reply with result.loginSuccess true stores the
 * session (customer ids, profile fields, cart count and the JWT token set) through EncryptedPrefs,
 * logs the login, and finishes OtpScreen with RESULT_OK and goToScreen. When loginSuccess is
 * false, the server message or a fallback is shown and an error event is logged. A 5xx code opens
 * the server dialog. After a reply is handled, and on network failure, the verify button is
 * re-enabled and the loading indicator hidden.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import com.google.gson.JsonObject;
import in.taldanex.app.activity.loginModule.OtpScreen;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpLoginCallback implements Callback<JsonObject> {
    public final OtpScreen screen;

    public OtpLoginCallback(OtpScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<JsonObject> apiCall, Response<JsonObject> response) {
        try {
            // Codes other than 200 and below 500, such as 4xx, get no message here, only the
            // button and loader reset below.
            if (response.code() == 200) {
                JSONObject status = new JSONObject(response.body().toString());
                JSONObject result = status.getJSONObject("result");
                // getBoolean throws JSONException when loginSuccess is absent or not a boolean;
                // the catch below logs it and the button and loader are still reset.
                if (result.getBoolean("loginSuccess")) {
                    EncryptedPrefs.putEncryptedString(screen.context, "userID", result.getString("customerId"));
                    EncryptedPrefs.putEncryptedString(screen.context, "betaUserID", result.getString("customerId"));
                    EncryptedPrefs.putEncryptedString(screen.context, "guid", result.getString("cid"));
                    // Missing optional fields are still written, as "" for userTitle and "0" for
                    // cartValue below, so each key gets a value for this account.
                    if (result.has("userTitle")) {
                        EncryptedPrefs.putEncryptedString(screen.context, "userTitle", result.getString("userTitle"));
                    } else {
                        EncryptedPrefs.putEncryptedString(screen.context, "userTitle", "");
                    }
                    EncryptedPrefs.putEncryptedString(screen.context, "loginStatus", "login");
                    EncryptedPrefs.putEncryptedString(screen.context, "userTypeId", "1");
                    EncryptedPrefs.putEncryptedString(screen.context, "stringEmail", result.getString("email"));
                    // The mobile number comes from the screen, not from the reply as email and
                    // name do.
                    EncryptedPrefs.putEncryptedString(screen.context, "stringMobile", screen.mobileNumber);
                    EncryptedPrefs.putEncryptedString(screen.context, "userName", result.getString("name"));
                    if (result.has("cartItemsCount")) {
                        EncryptedPrefs.putEncryptedString(screen.context, "cartValue", result.getString("cartItemsCount"));
                    } else {
                        EncryptedPrefs.putEncryptedString(screen.context, "cartValue", "0");
                    }
                    // jwtResponse must carry token, refresh_token and type. If any is missing, the
                    // JSONException stops the remaining writes, leaves the keys stored above in
                    // place and keeps the screen open.
                    EncryptedPrefs.putEncryptedString(screen.context, "Token", result.getJSONObject("jwtResponse").getString("token"));
                    EncryptedPrefs.putEncryptedString(screen.context, "RefreshToken", result.getJSONObject("jwtResponse").getString("refresh_token"));
                    EncryptedPrefs.putEncryptedString(screen.context, "TokenType", result.getJSONObject("jwtResponse").getString("type"));
                    EncryptedPrefs.putEncryptedString(screen.context, "updateFcmToken", "true");
                    screen.signUpEventLogger.trackLogin(screen.firebaseAnalytics, screen.mobileNumber, screen.loginMethod);
                    screen.signUpEventLogger.trackLoginWithId(screen.appContext, screen.mobileNumber, screen.loginMethod, result.getString("customerId"));
                    screen.setResult(Activity.RESULT_OK, new Intent().putExtra("goToScreen", screen.goToScreen));
                    screen.finish();
                } else {
                    String message;
                    if (result.has("message")) {
                        message = result.getString("message");
                        screen.showToast(message);
                    } else {
                        message = "Server Error";
                        Toast.makeText(screen.context, message, Toast.LENGTH_SHORT).show();
                    }
                    String otpValue = screen.otpValue;
                    // The message shown to the user is also the error label sent to analytics,
                    // lower-cased with Locale.ROOT so the result does not depend on the device
                    // locale. For example, "Invalid OTP" is sent as "invalid otp".
                    screen.analytics.trackErrorEvent(
                            screen.context,
                            screen.flowType + " page",
                            "error",
                            "verify otp",
                            "verify otp page|verify otp",
                            "NA",
                            "200",
                            message.toLowerCase(Locale.ROOT)
                    );

                }
            } else if (response.code() >= 500) {
                AppDialogs.showServerNotResponding(screen.context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after success too, when finish() has already been called on the screen.
        OtpScreen.setVerifyButtonState(screen, true);
        screen.hideLoading();
    }

    @Override
    public void onFailure(Call<JsonObject> apiCall, Throwable t) {
        OtpScreen.setVerifyButtonState(screen, true);
        screen.hideLoading();
        screen.showError(t);
    }
}

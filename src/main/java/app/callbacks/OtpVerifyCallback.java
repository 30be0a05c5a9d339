/*
 * Retrofit callback for OTP verification, where result may report loginSuccess or only success.
 * When loginSuccess is true it saves the session fields and JWT tokens through EncryptedPrefs,
 * logs a sign_up or login event depending on loginType, and finishes OtpScreen with RESULT_OK and
 * goToScreen. A false loginSuccess, or a reply with success but no loginSuccess, shows the server
 * message or a stock error text; only the latter also sends an error analytics event. A 5xx code
 * opens the server dialog. The verify button and loader are reset after handling and on network
 * failure.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import com.google.gson.JsonObject;
import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.OtpScreen;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerifyCallback implements Callback<JsonObject> {
    public final OtpScreen screen;

    public OtpVerifyCallback(OtpScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<JsonObject> apiCall, Response<JsonObject> response) {
        try {
            if (response.code() == 200) {
                JSONObject status = new JSONObject(response.body().toString());
                JSONObject result = status.getJSONObject("result");
                // A reply with neither loginSuccess nor success produces no message or event, only
                // the button and loader reset below.
                if (result.has("loginSuccess")) {
                    if (result.getBoolean("loginSuccess")) {
                        // A missing customerId, cid, name, email or jwtResponse field throws
                        // JSONException, so the writes stop partway and the screen stays open.
                        EncryptedPrefs.putEncryptedString(screen.context, "userID", result.getString("customerId"));
                        EncryptedPrefs.putEncryptedString(screen.context, "betaUserID", result.getString("customerId"));
                        EncryptedPrefs.putEncryptedString(screen.context, "guid", result.getString("cid"));
                        EncryptedPrefs.putEncryptedString(screen.context, "userName", result.getString("name"));
                        if (result.has("userTitle"))
                            EncryptedPrefs.putEncryptedString(screen.context, "userTitle", result.getString("userTitle"));
                        else
                            EncryptedPrefs.putEncryptedString(screen.context, "userTitle", "");
                        if (result.has("cartItemsCount"))
                            EncryptedPrefs.putEncryptedString(screen.context, "cartValue", result.getString("cartItemsCount"));
                        else
                            EncryptedPrefs.putEncryptedString(screen.context, "cartValue", "0");
                        EncryptedPrefs.putEncryptedString(screen.context, "loginStatus", "login");
                        EncryptedPrefs.putEncryptedString(screen.context, "userTypeId", "1");
                        // stringMobile comes from the screen's mobileNumber, not from the reply.
                        EncryptedPrefs.putEncryptedString(screen.context, "stringEmail", result.getString("email"));
                        EncryptedPrefs.putEncryptedString(screen.context, "stringMobile", screen.mobileNumber);
                        EncryptedPrefs.putEncryptedString(screen.context, "Token", result.getJSONObject("jwtResponse").getString("token"));
                        EncryptedPrefs.putEncryptedString(screen.context, "RefreshToken", result.getJSONObject("jwtResponse").getString("refresh_token"));
                        EncryptedPrefs.putEncryptedString(screen.context, "TokenType", result.getJSONObject("jwtResponse").getString("type"));
                        EncryptedPrefs.putEncryptedString(screen.context, "updateFcmToken", "true");


                        // Both signup_user and social_login_otp count as new accounts. A Firebase
                        // sign_up event with method and value is logged directly, and
                        // trackSignupWithId also receives the customer id. Any other loginType
                        // records a login instead.
                        if (screen.loginType.equalsIgnoreCase("signup_user") || screen.loginType
                                .equalsIgnoreCase("social_login_otp")) {
                            Objects.requireNonNull(screen.signUpEventLogger);
                            FirebaseAnalytics analytics = screen.firebaseAnalytics;
                            Bundle bundle = new Bundle();
                            bundle.putString("method", screen.loginMethod);
                            bundle.putString("value", screen.mobileNumber);
                            analytics.logEvent("sign_up", bundle);
                            screen.signUpEventLogger.trackSignupWithId(screen.appContext, screen.loginMethod, screen.mobileNumber,
                                    result.getString("customerId"));
                        } else {
                            screen.signUpEventLogger.trackLogin(screen.firebaseAnalytics, screen.mobileNumber, screen.loginMethod);
                        }
                        // The caller receives goToScreen unchanged in the result extras.
                        screen.setResult(Activity.RESULT_OK, new Intent().putExtra("goToScreen", screen.goToScreen));
                        screen.finish();
                    } else {
                        String message;
                        if (result.has("message")) {
                            message = result.getString("message");
                            screen.showToast(message);
                        } else
                            screen.showToast(screen.getResources().getString(R.string.server_error_text));
                    }
                } else {
                    // message starts as "", so the analytics label below is "" when the server
                    // sent no message, while the user sees server_error_text.
                    String message = "";
                    // Only the presence of the key is checked here, not its value.
                    if (result.has("success")) {
                        if (result.has("message")) {
                            message = result.getString("message");
                            screen.showToast(message);
                        } else
                            screen.showToast(screen.getResources().getString(R.string.server_error_text));

                        String otpValue = screen.otpValue;
                        // The error event is sent only in this branch, so a false loginSuccess
                        // shows a toast but logs no error event.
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
                }
            } else if (response.code() >= 500)
                AppDialogs.showServerNotResponding(screen.context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

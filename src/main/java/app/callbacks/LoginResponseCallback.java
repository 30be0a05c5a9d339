/*
 * Retrofit callback for a social login reply that reads and writes GoogleLoginScreen fields. A 200
 * reply with success and isVerifiedMobile stores the session and tokens in EncryptedPrefs, logs
 * analytics and calls finishLogin. Success without a verified mobile keeps the attempt ids and
 * shows the loading dialog. A failed result shows the server message or a generic error. Both
 * onResponse and onFailure end by hiding the loading view and re-enabling the pressed button
 * through resetClickable.
 */
package app.callbacks;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final GoogleLoginScreen screen;

    public LoginResponseCallback(GoogleLoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            int code = response.code();
            if (code == 200) {
                // The Gson body is converted to text and reparsed with org.json. A missing key in
                // any later getString or getBoolean throws JSONException, which skips the rest of
                // the parsing but not the cleanup at the end.
                JSONObject json = new JSONObject(response.body().toString());
                JSONObject result = json.getJSONObject("result");
                if (result.getBoolean("success")) {
                    if (result.getBoolean("isVerifiedMobile")) {
                        // customerId is stored twice, as userID and betaUserID, and cid is stored
                        // as guid.
                        EncryptedPrefs.putEncryptedString(screen.context, "userID", result.getString("customerId"));
                        EncryptedPrefs.putEncryptedString(screen.context, "betaUserID", result.getString("customerId"));
                        EncryptedPrefs.putEncryptedString(screen.context, "guid", result.getString("cid"));

                        // Optional keys fall back to defaults: cartValue becomes "0" and userTitle
                        // becomes empty.
                        if (result.has("cartItemsCount")) {
                            EncryptedPrefs.putEncryptedString(screen.context, "cartValue", result.getString("cartItemsCount"));
                        } else {
                            EncryptedPrefs.putEncryptedString(screen.context, "cartValue", "0");
                        }

                        if (result.has("userTitle")) {
                            EncryptedPrefs.putEncryptedString(screen.context, "userTitle", result.getString("userTitle"));
                        } else {
                            EncryptedPrefs.putEncryptedString(screen.context, "userTitle", "");
                        }

                        EncryptedPrefs.putEncryptedString(screen.context, "loginStatus", "login");
                        EncryptedPrefs.putEncryptedString(screen.context, "userTypeId", "1");
                        // userName, email and rsh come from the screen's fields, not from the
                        // reply, so they must be set before the reply arrives.
                        EncryptedPrefs.putEncryptedString(screen.context, "userName", screen.userName);
                        EncryptedPrefs.putEncryptedString(screen.context, "stringEmail", screen.email);
                        EncryptedPrefs.putEncryptedString(screen.context, "stringMobile", "");
                        EncryptedPrefs.putEncryptedString(screen.context, "rsh", screen.rsh);
                        // All three token values are read from the nested jwtResponse object.
                        EncryptedPrefs.putEncryptedString(screen.context, "Token", result.getJSONObject("jwtResponse").getString("token"));
                        EncryptedPrefs.putEncryptedString(screen.context, "RefreshToken", result.getJSONObject("jwtResponse").getString("refresh_token"));
                        EncryptedPrefs.putEncryptedString(screen.context, "TokenType", result.getJSONObject("jwtResponse").getString("type"));
                        EncryptedPrefs.putEncryptedString(screen.context, "updateFcmToken", "true");

                        // loginType "facebook", in any case, logs facebook_login_success; every
                        // other type logs google_login_success.
                        if (screen.loginType.equalsIgnoreCase("facebook")) {
                            String title = screen.screenTitle;
                            screen.analytics.trackEventWithDetails(
                                    screen.context,
                                    "login page",
                                    "facebook_login_success",
                                    "login with facebook",
                                    "login page|login with facebook",
                                    "login with facebook",
                                    "",
                                    "");
                        } else {
                            String title = screen.screenTitle;
                            screen.analytics.trackEventWithDetails(
                                    screen.context,
                                    "login page",
                                    "google_login_success",
                                    "login with google",
                                    "login page|login with google",
                                    "login with google",
                                    "",
                                    "");
                        }

                        // The session is logged with the returned customerId before finishLogin
                        // goes home or returns goToScreen to the caller.
                        screen.saveLoginSession(screen.email, result.getString("customerId"));
                        screen.finishLogin();
                    } else {
                        // Without a verified mobile, nothing is stored: attmptUuid and tempUuid
                        // are kept on the screen, and the loading dialog, if present, is marked as
                        // showing.
                        screen.attemptUuid = result.getString("attmptUuid");
                        screen.tempUuid = result.getString("tempUuid");
                        if (screen.loadingDialog != null) {
                            screen.loadingDialog.setShowing(true);
                        }
                    }
                } else {
                    // A failed result shows the server's message when there is one, and otherwise
                    // the generic server error text.
                    if (result.has("message")) {
                        String failureMessage = result.getString("message");
                        screen.showToast(failureMessage);
                    } else {
                        screen.showToast(screen.getResources().getString(R.string.server_error_text));
                    }
                }
            } else if (code >= 500) {
                // Only codes of 500 and above open this dialog; other non-200 codes show nothing
                // and go straight to cleanup.
                AppDialogs.showServerNotResponding(screen.context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after every response, including parse errors, so the loading view is hidden and the
        // button can be pressed again.
        screen.hideLoading();
        GoogleLoginScreen.resetClickable(screen);
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        screen.hideLoading();
        GoogleLoginScreen.resetClickable(screen);
        // Cleanup runs first, then the throwable goes to handleNetworkError.
        screen.handleNetworkError(throwable);
    }
}

/*
 * Handles a token-refresh response for the OrdersPageLoader it was created with and reports the
 * outcome through that owner's listener, tagged with the owner's requestTag. A successful refresh
 * stores the new access and refresh tokens under "Token" and "RefreshToken" in EncryptedPrefs
 * before reporting "200". A false rfrshtkn, an HTTP 401, a code of 401 or unparseable JSON reports
 * "401". A server message or a missing result is shown as a toast and reports nothing, and a
 * network failure is only logged.
 */
package app.network;

import android.util.Log;
import android.widget.Toast;

import app.navigation.EncryptedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import retrofit2.Response;

public class TokenRefreshCallback implements retrofit2.Callback<JsonObject> {

    public final OrdersPageLoader owner;

    public TokenRefreshCallback(OrdersPageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
        try {
            // An HTTP 401 is reported as code "401"; other non-200 responses return without any callback.
            if (response.code() == 200) {

                // The Gson tree is turned back into text so that org.json can walk it.
                JSONObject responseJson = new JSONObject(response.body().toString());

                if (responseJson.has("result")) {

                    JSONObject result_object = responseJson.getJSONObject("result");

                    if (result_object.has("rfrshtkn")) {

                        if (!result_object.getBoolean("rfrshtkn")) {
                            owner.listener.onTokenRefresh("401", owner.requestTag);
                        } else {

                            // A missing "code" throws JSONException, which is logged and reported
                            // to the listener as "401".
                            if (result_object.getString("code").equalsIgnoreCase("401")) {
                                owner.listener.onTokenRefresh("401", owner.requestTag);

                            } else if (result_object.getString("code").equalsIgnoreCase("200")) {

                                JSONObject jwtResponse = result_object.getJSONObject("jwtResponse");

                                String refreshToken = jwtResponse.getString("refresh_token");
                                String token = jwtResponse.getString("token");

                                // The tokens are saved before the listener hears "200", so
                                // whatever it starts can read the new values.
                                EncryptedPrefs.putEncryptedString(owner.context, "Token", token);
                                EncryptedPrefs.putEncryptedString(owner.context, "RefreshToken", refreshToken);

                                owner.listener.onTokenRefresh("200", owner.requestTag);
                            }
                        }
                    } else if (result_object.has("code")) {

                        // Without rfrshtkn, only code 401 is reported. Other codes end silently,
                        // and the message branch is not reached while a code is present.
                        if (result_object.getString("code").equalsIgnoreCase("401")) {
                            owner.listener.onTokenRefresh("401", owner.requestTag);

                        }

                    } else if (result_object.has("message")) {

                        Toast.makeText(owner.context, result_object.getString("message"), Toast.LENGTH_LONG).show();

                    }

                } else {
                    Toast.makeText(owner.context, "Server Error", Toast.LENGTH_LONG).show();
                }
            } else if (response.code() == 401) {
                owner.listener.onTokenRefresh("401", owner.requestTag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.listener.onTokenRefresh("401", owner.requestTag);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable throwable) {
        Log.e("refreshToken", "on failure");
    }
}

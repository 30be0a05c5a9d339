package app.network;

import android.content.Context;

import java.util.HashMap;

import app.navigation.EncryptedPrefs;

/**
 * Refreshes the session after a screen got code "401": posts the stored refresh token to
 * app/refresh/token with the stored access token and rsh. TokenRefreshCallback stores the new
 * tokens and tells the listener "200" or "401", with requestTag naming the request to repeat.
 */
public class OrdersPageLoader {
    public final Context context;
    public final String requestTag;
    public final int retryCount;
    public final ApiStatusListener listener;

    public OrdersPageLoader(Context context, String requestTag, int retryCount, ApiStatusListener listener) {
        this.context = context;
        this.requestTag = requestTag;
        this.retryCount = retryCount;
        this.listener = listener;
        HashMap<String, String> body = new HashMap<>();
        body.put("refreshToken", EncryptedPrefs.getDecryptedString(context, "RefreshToken"));
        String token = "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token");
        ApiClient.getRetrofit().create(ApiService.class)
                .refreshToken(token, EncryptedPrefs.getDecryptedString(context, "rsh"), "application/json", body)
                .enqueue(new TokenRefreshCallback(this));
    }
}

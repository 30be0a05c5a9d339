/*
 * Holds the per-test setup shared by the app tests. host() takes the backend from AppStart, gives
 * the device a fixed ANDROID_ID and keeps it online for every screen launched afterwards. signIn()
 * signs up a new customer over the backend's HTTP API and stores the session preferences the app
 * reads. pushToken() feeds a token through the messaging service. devices() reads the backend's
 * private device list by reflection, and pref() decrypts a stored preference.
 */
package in.taldanex.app.appjobs;

import android.app.Application;
import android.provider.Settings;

import app.navigation.EncryptedPrefs;

import backend.ShopBackend;

import in.taldanex.app.AppStart;

import org.robolectric.RuntimeEnvironment;

/** Per test: the backend stand-in, and a device that is online and has an ANDROID_ID. */
final class Jobs {
    /**
     * A fixed ANDROID_ID, so the device id the app reads is the same in every test.
     */
    static final String ANDROID_ID = "5f2b1c9e7a3d4e60";

    private Jobs() {
    }

    /**
     * Takes the backend first, then sets the secure ANDROID_ID setting, then marks the app online.
     * Registering online in beforeEachScreen makes each screen launched later also see the
     * network.
     */
    static ShopBackend host() {
        ShopBackend backend = AppStart.backend();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        AppStart.online(app);
        AppStart.beforeEachScreen(AppStart::online);
        return backend;
    }

    /** The messaging service hands the app a push token, as FCM does on a device with Play services. */
    static void pushToken(String token) {
        // Builds and creates the app's messaging service, then passes the token to onNewToken, the
        // method the token is delivered to.
        org.robolectric.Robolectric.buildService(in.taldanex.app.firebase.FirebaseMessagingService.class).create().get()
                .onNewToken(token);
    }

    /** A customer signed up over the backend's API (sign-up, then the OTP it sent), stored as the login screen stores it. */
    static com.google.gson.JsonObject signIn(ShopBackend backend) throws Exception {
        // Builds a ten-digit mobile from "97" plus the last eight digits of the microsecond clock,
        // zero-padded. For example, 1234567890123 µs keeps 67890123, giving 9767890123, so
        // repeated sign-ups get distinct numbers.
        String mobile = "97" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        com.google.gson.JsonObject up = post(backend, "app/v4/auth/customer/signup", "{\"name\":\"Meera Iyer\",\"email\":\"m" + mobile
                + "@mail.test\",\"mobile\":\"" + mobile + "\",\"countryCode\":\"91\",\"userTitle\":\"Ms\"}");
        // Completes sign-up with the attempt id from the first call and the OTP the backend last
        // issued for "+91" plus the mobile.
        com.google.gson.JsonObject res = post(backend, "app/v4/auth/customer/otp/verify", "{\"attmptUuid\":\""
                + up.get("attmptUuid").getAsString() + "\",\"otp\":\"" + backend.lastOtp("+91" + mobile) + "\"}");
        Application app = RuntimeEnvironment.getApplication();
        // These encrypted preferences are the session the app reads: user id, cid, user type "1",
        // login status, then the JWT and refresh token below.
        EncryptedPrefs.putEncryptedString(app, "userID", res.get("customerId").getAsString());
        EncryptedPrefs.putEncryptedString(app, "guid", res.get("cid").getAsString());
        EncryptedPrefs.putEncryptedString(app, "userTypeId", "1");
        EncryptedPrefs.putEncryptedString(app, "loginStatus", "login");
        com.google.gson.JsonObject jwt = res.getAsJsonObject("jwtResponse");
        EncryptedPrefs.putEncryptedString(app, "Token", jwt.get("token").getAsString());
        EncryptedPrefs.putEncryptedString(app, "RefreshToken", jwt.get("refresh_token").getAsString());
        return res;
    }

    private static com.google.gson.JsonObject post(ShopBackend backend, String path, String json) throws Exception {
        java.net.http.HttpRequest req = java.net.http.HttpRequest.newBuilder(java.net.URI.create(backend.baseUrl() + path))
                .header("Content-Type", "application/json").POST(java.net.http.HttpRequest.BodyPublishers.ofString(json)).build();
        String text = java.net.http.HttpClient.newHttpClient().send(req, java.net.http.HttpResponse.BodyHandlers.ofString()).body();
        // Unwraps the "result" object; a response without it yields null.
        return com.google.gson.JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("result");
    }

    /** The device records the backend stand-in keeps (it has no public view of them). */
    @SuppressWarnings("unchecked")
    static java.util.List<com.google.gson.JsonObject> devices(ShopBackend backend) {
        try {
            // The backend exposes no accessor for its device records, so the private "devices"
            // field is read by reflection.
            java.lang.reflect.Field f = ShopBackend.class.getDeclaredField("devices");
            f.setAccessible(true);
            return (java.util.List<com.google.gson.JsonObject>) f.get(backend);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the decrypted value stored under the key; other tests compare it with "" to check
     * for a cleared entry.
     */
    static String pref(String key) {
        return EncryptedPrefs.getDecryptedString(RuntimeEnvironment.getApplication(), key);
    }
}

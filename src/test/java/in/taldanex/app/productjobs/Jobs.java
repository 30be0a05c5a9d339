package in.taldanex.app.productjobs;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.AppStart;
import app.navigation.EncryptedPrefs;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the product and cart job tests. */
final class Jobs {
    private Jobs() {
    }

    /** The app launched once: the welcome screen registers this device as a visitor; its user id. */
    static String visitor() {
        // A device of its own for each test (after AppStart's fixed one), so each test has its own visitor and cart.
        String device = String.format("%016x", new java.util.Random().nextLong());
        AppStart.beforeEachScreen(a -> {
            android.provider.Settings.Secure.putString(a.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, device);
            AppStart.online(a);
        });
        AppStart.online(RuntimeEnvironment.getApplication());
        Activity welcome = AppStart.launch();
        if (!AppStart.await(() -> !pref("userID").isEmpty(), Duration.ofSeconds(20))) {
            throw new AssertionError("no visitor id from the welcome screen");
        }
        return pref("userID");
    }

    static String pref(String key) {
        return EncryptedPrefs.getDecryptedString(RuntimeEnvironment.getApplication(), key);
    }

    /** GET on the backend stand-in, as JSON. */
    static JSONObject get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppStart.backend().baseUrl() + pathAndQuery).openConnection();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** POST (empty form) on the backend stand-in, as JSON. */
    static JSONObject post(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppStart.backend().baseUrl() + pathAndQuery).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().close();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The backend cart's lines of a visitor or customer. */
    static JSONArray cart(String userId) {
        JSONObject cart = get("app/v4/cart/list?userId=" + userId).optJSONObject("result").optJSONObject("cart");
        return cart.optJSONArray("cartProducts");
    }

    /** The checkout web page's form posted for the signed-in customer (a new address, cash on delivery); the URL it ends on. */
    static String placeOrder() {
        try {
            java.net.http.HttpClient http = java.net.http.HttpClient.newHttpClient();
            String page = http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(AppStart.backend().baseUrl()
                    + "v1/app-customer-login/" + pref("userID"))).header("Authorization", "Bearer " + pref("Token")).build(),
                    java.net.http.HttpResponse.BodyHandlers.ofString()).body();
            java.util.regex.Matcher sid = java.util.regex.Pattern.compile("name=\"sid\" value=\"([^\"]+)\"").matcher(page);
            if (!sid.find()) throw new AssertionError("no checkout form: " + page);
            String form = "sid=" + sid.group(1) + "&name=Ravi+Kumar&address=12+MG+Road&postalCode=110001&phoneNumber=9812345678&payment=COD";
            return AppStart.backend().baseUrl() + http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(AppStart.backend().baseUrl()
                    + "checkout/place-order")).header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(java.net.http.HttpRequest.BodyPublishers.ofString(form)).build(), java.net.http.HttpResponse.BodyHandlers.ofString())
                    .headers().firstValue("Location").orElseThrow(AssertionError::new).substring(1);
        } catch (java.io.IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks view {@code id} in row {@code position} of a list (laid out first). */
    static void clickRow(Activity a, RecyclerView list, int position, int id) {
        AppStart.layout(a);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("row " + position + " not bound");
        h.itemView.findViewById(id).performClick();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}

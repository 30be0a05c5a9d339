/*
 * Sets up a signed-in customer for account-screen tests by calling the backend's HTTP API directly
 * and writing the same encrypted preferences the app's login writes, so screens opened afterwards
 * act for that customer. post, get and placeOrder build each URL from AppStart.backend().baseUrl()
 * joined through path, and post and get parse the reply as one JSON object. signIn must run before
 * token is read or a screen that needs a session is opened. open, online, await and row drive
 * screens under Robolectric: online prepares each application object once, and row lays a list out
 * so its row views exist.
 */
package in.taldanex.app.accountjobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.EncryptedPrefs;

import backend.ShopBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.taldanex.app.AppStart;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A signed-in customer for the account screens, and small screen helpers. */
final class Account {
    /**
     * Added to the microsecond clock in signIn, so two sign-ups in the same microsecond still get
     * different mobile numbers.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Account() {
    }

    /** The backend's JSON reply to a POST of a JSON body, with an optional bearer token. */
    static JsonObject post(String path, JsonObject body, String token) throws Exception {
        HttpRequest.Builder req = HttpRequest.newBuilder(URI.create(AppStart.backend().baseUrl() + path(path)))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body.toString()));
        // Sign-up and OTP verify pass null because no token exists yet, so no Authorization header
        // is sent.
        if (token != null) req.header("Authorization", "Bearer " + token);
        String text = HttpClient.newHttpClient().send(req.build(), HttpResponse.BodyHandlers.ofString()).body();
        // A reply that is not a JSON object makes getAsJsonObject throw; callers get the whole
        // object and pick fields such as result themselves.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The backend's JSON reply to a GET, with the bearer token. */
    static JsonObject get(String path, String token) throws Exception {
        HttpRequest req = HttpRequest.newBuilder(URI.create(AppStart.backend().baseUrl() + path(path)))
                .header("Authorization", "Bearer " + token).GET().build();
        return JsonParser.parseString(HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).body())
                .getAsJsonObject();
    }

    /**
     * Builds a flat object of string properties from alternating keys and values, so kv needs an
     * even length: json("pstlCode", "110001", "addressType", "home") gives
     * {"pstlCode":"110001","addressType":"home"}. A repeated key keeps its last value.
     */
    static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /**
     * Signs a new customer up over the backend's API (sign-up, then the OTP it sent) and stores what
     * LoginScreen's callback stores from that login reply. Returns the login result.
     */
    static JsonObject signIn() throws Exception {
        ShopBackend b = AppStart.backend();
        // The number is "98" followed by eight digits: (microseconds + SEQ) mod 100000000,
        // zero-padded. For example, a sum of 1234567890123 gives 67890123 and the mobile
        // 9867890123, so each run registers a customer the backend has not seen.
        String mobile = "98" + String.format("%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L);
        JsonObject up = post("app/v4/auth/customer/signup", json("name", "Asha Rao", "email", "asha" + mobile + "@mail.test",
                "mobile", mobile, "countryCode", "91", "userTitle", "Ms"), null).getAsJsonObject("result");
        // The OTP is not read from any message: the backend's lastOtp returns the code sent to the
        // number with the +91 prefix, which matches countryCode 91, and attmptUuid ties it to the
        // sign-up just made.
        JsonObject res = post("app/v4/auth/customer/otp/verify", json("attmptUuid", up.get("attmptUuid").getAsString(),
                "otp", b.lastOtp("+91" + mobile)), null).getAsJsonObject("result");
        Context c = RuntimeEnvironment.getApplication();
        // userID and betaUserID both get the customer id, while loginStatus and userTypeId below
        // are fixed values, not taken from the reply.
        EncryptedPrefs.putEncryptedString(c, "userID", res.get("customerId").getAsString());
        EncryptedPrefs.putEncryptedString(c, "betaUserID", res.get("customerId").getAsString());
        EncryptedPrefs.putEncryptedString(c, "guid", res.get("cid").getAsString());
        EncryptedPrefs.putEncryptedString(c, "cartValue", res.get("cartItemsCount").getAsString());
        EncryptedPrefs.putEncryptedString(c, "userTitle", res.get("userTitle").getAsString());
        EncryptedPrefs.putEncryptedString(c, "loginStatus", "login");
        EncryptedPrefs.putEncryptedString(c, "userTypeId", "1");
        EncryptedPrefs.putEncryptedString(c, "userName", res.get("name").getAsString());
        EncryptedPrefs.putEncryptedString(c, "stringEmail", res.get("email").getAsString());
        JsonObject jwt = res.getAsJsonObject("jwtResponse");
        // token() reads this Token back. AddressJobsTest overwrites the RefreshToken stored next
        // to it to make a session that cannot be renewed.
        EncryptedPrefs.putEncryptedString(c, "Token", jwt.get("token").getAsString());
        EncryptedPrefs.putEncryptedString(c, "RefreshToken", jwt.get("refresh_token").getAsString());
        EncryptedPrefs.putEncryptedString(c, "TokenType", jwt.get("type").getAsString());
        return res;
    }

    /**
     * An order placed as the app's checkout does it: a product added to the customer's cart over the
     * API, then the checkout web page's form posted with a new address. Returns the order id.
     */
    static String placeOrder(JsonObject login, String payment) throws Exception {
        // The customer id appears twice in the cart path. The reply is discarded: only the cart's
        // state on the backend matters.
        String customer = login.get("customerId").getAsString(), token = login.getAsJsonObject("jwtResponse").get("token").getAsString();
        post("app/v3/cart/add-product/1001/user/" + customer + "/" + customer + "/1/4", new JsonObject(), token);
        HttpClient http = HttpClient.newHttpClient();
        // The checkout page is fetched with the bearer token, and its hidden sid field is pulled
        // out with a regular expression; the form post that places the order carries that sid and
        // no token.
        String page = http.send(HttpRequest.newBuilder(URI.create(AppStart.backend().baseUrl() + path("v1/app-customer-login/" + customer)))
                .header("Authorization", "Bearer " + token).GET().build(), HttpResponse.BodyHandlers.ofString()).body();
        java.util.regex.Matcher sid = java.util.regex.Pattern.compile("name=\"sid\" value=\"([^\"]+)\"").matcher(page);
        if (!sid.find()) throw new AssertionError("no checkout form: " + page);
        // Form values are URL-encoded by hand ('+' for each space), and payment is appended as
        // given, so it must be a plain word.
        String form = "sid=" + sid.group(1) + "&name=Ravi+Kumar&address=12+MG+Road&postalCode=110001&phoneNumber=9812345678&payment=" + payment;
        HttpResponse<String> placed = http.send(HttpRequest.newBuilder(URI.create(AppStart.backend().baseUrl() + path("checkout/place-order")))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build(),
                HttpResponse.BodyHandlers.ofString());
        // A default HttpClient does not follow redirects, so a placed order comes back as a
        // response with a Location header; if that header is missing, the test fails and shows the
        // reply body.
        String location = placed.headers().firstValue("Location").orElseThrow(() -> new AssertionError("not placed: " + placed.body()));
        // The greedy match keeps what follows the last orderId=. For example,
        // ".../order-placed?orderId=57" gives "57".
        return location.replaceFirst(".*orderId=", "");
    }

    private static String path(String p) {
        return AppStart.backend().baseUrl().endsWith("/") ? p : "/" + p;
    }

    static String token() {
        return EncryptedPrefs.getDecryptedString(RuntimeEnvironment.getApplication(), "Token");
    }

    /** A screen opened with the intent its caller builds, online, created and shown. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Called only for its effect, before the device is put online and the activity is built;
        // its result is unused.
        AppStart.backend();
        online();
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // Runs the full start-up lifecycle up to visible(), which attaches the window, so views
        // can be clicked, measured and reported right away.
        T a = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().visible().get();
        return a;
    }

    private static android.app.Application hosted;

    /** Each screen sees the device online from its creation on, as AppStart's launch arranges. */
    static void online() {
        // Set-up runs only when the application object differs from the one last prepared, so
        // repeated open calls share it while a new application is prepared again.
        if (hosted == RuntimeEnvironment.getApplication()) return;
        hosted = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives the screens the same device id on every run.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f2b1c9e7a3d4e61");
        AppStart.online(RuntimeEnvironment.getApplication());
        AppStart.beforeEachScreen(AppStart::online);
    }

    /**
     * Every wait here has a 20-second limit and returns AppStart.await's result, which the tests
     * assert is true.
     */
    static boolean await(java.util.function.BooleanSupplier cond) {
        return AppStart.await(cond, Duration.ofSeconds(20));
    }

    /** The row view at a position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout, so the list is first measured at
        // 1080 wide and up to 1920 tall, then laid out. findViewHolderForAdapterPosition returns
        // null for a row that falls outside that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

/*
 * Creates test customers by calling the backend over real HTTP, and gives tests get and post
 * helpers that return the response's result object. fresh() only invents unique credentials.
 * customer() also runs those credentials through sign-up, the mobile OTP check and the
 * forgotten-password flow, reading each OTP from the backend's lastOtp. The account it returns has
 * a verified mobile and a known password.
 */
package in.taldanex.app.authjobs;

import backend.ShopBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.taldanex.app.AppStart;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.atomic.AtomicInteger;

/** Customers made through the backend stand-in's own sign-up and password endpoints, over HTTP. */
final class Accounts {
    /**
     * Seeded from the clock so different runs start at different numbers; the atomic counter keeps
     * numbers unique across threads within one run.
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));
    private static final HttpClient http = HttpClient.newHttpClient();

    final String email, mobile, password;

    private Accounts(String email, String mobile, String password) {
        this.email = email;
        this.mobile = mobile;
        this.password = password;
    }

    /** Fresh, unused e-mail and Indian mobile number. */
    static Accounts fresh() {
        int n = next.incrementAndGet();
        return new Accounts("buyer" + n + "@mail.example", "98" + String.format("%08d", n), "Secret#" + n);
    }

    /** A customer with a verified mobile and a password: sign-up, OTP, then the forgotten-password steps. */
    static Accounts customer() {
        Accounts a = fresh();
        ShopBackend b = AppStart.backend();
        // Sign-up answers with an attempt id, which the OTP check needs; the OTP is the one the
        // backend recorded for the number with +91 in front.
        JsonObject r = post("app/v4/auth/customer/signup", "{\"name\":\"Asha Rao\",\"email\":\"" + a.email
                + "\",\"mobile\":\"" + a.mobile + "\",\"countryCode\":\"+91\",\"userTitle\":\"Ms\"}");
        post("app/v4/auth/customer/otp/verify", "{\"attmptUuid\":\"" + r.get("attmptUuid").getAsString()
                + "\",\"otp\":\"" + b.lastOtp("+91" + a.mobile) + "\"}");
        // The forgotten-password flow is how the account gets its password: the request returns a
        // uuid, then the e-mailed OTP is verified, then the password is saved.
        String uuid = post("app/v1/forgotpassword", "{\"username\":\"" + a.email + "\"}").get("requestUuid").getAsString();
        post("app/verify/forgotpassword", "{\"uuid\":\"" + uuid + "\",\"otp\":\"" + b.lastOtp(a.email) + "\"}");
        JsonObject done = post("app/save/forgotpassword", "{\"uuid\":\"" + uuid + "\",\"password\":\"" + a.password + "\"}");
        // If the save does not report a login, this throws, so no test runs with a half-made
        // customer.
        if (!done.get("loginSuccess").getAsBoolean()) throw new AssertionError("no customer: " + done);
        return a;
    }

    /** The result object of a GET made with a customer's bearer token. */
    static JsonObject get(String path, String token) {
        try {
            HttpRequest req = HttpRequest.newBuilder(URI.create(AppStart.backend().baseUrl() + path))
                    .header("Authorization", "Bearer " + token).GET().build();
            String body = http.send(req, HttpResponse.BodyHandlers.ofString()).body();
            // Only the result member is returned, and a body without one gives null; any send or
            // parse failure becomes an AssertionError that fails the calling test.
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The result object of a JSON POST to the backend. */
    static JsonObject post(String path, String json) {
        try {
            HttpRequest req = HttpRequest.newBuilder(URI.create(AppStart.backend().baseUrl() + path))
                    .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build();
            String body = http.send(req, HttpResponse.BodyHandlers.ofString()).body();
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Part of the stand-in for the shop's backend API server (see ShopBackend): sign-up, logins
 * (password, OTP, social), forgotten passwords, tokens, visitors and devices, the profile,
 * addresses, reminders, wallet, coupons and offers.
 */
package backend;

import static backend.ShopBackend.obj;
import static backend.ShopBackend.ok;
import static backend.ShopBackend.okWith;
import static backend.ShopBackend.str;
import static backend.ShopBackend.unauthorized;

import backend.ShopBackend.Reply;
import backend.ShopBackend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class Accounts {
    private Accounts() {
    }

    /**
     * Sent as leftTime in every reply that starts or resends an OTP; nothing in this class counts
     * it down or rejects a code after it.
     */
    static final String LEFT_TIME = "30";

    /**
     * Adds all six route groups to the one backend; they share no state of their own and work only
     * through the maps and customer objects held by b.
     */
    static void register(ShopBackend b) {
        auth(b);
        otp(b);
        devices(b);
        profile(b);
        reminders(b);
        money(b);
    }

    /** The auth replies carry their outcome in result: {success, ...}. */
    static Reply authReply(JsonObject result) {
        // Keeps a success flag that the caller set (authRefused sets false) and defaults it to
        // true; the flag is then copied beside result, so screens can read it at either level. For
        // example, authReply(obj("registered", false)) yields success true both at the top level
        // and inside result.
        if (!result.has("success")) result.addProperty("success", true);
        return okWith(obj("success", result.get("success"), "result", result));
    }

    static Reply authRefused(String message) {
        // loginSuccess is false as well, so a screen that tests either flag sees the refusal.
        return authReply(obj("success", false, "loginSuccess", false, "message", message));
    }

    /** Logs a customer in: tokens, the visitor's cart merged into theirs, and the fields the screens store. */
    static JsonObject login(ShopBackend b, JsonObject c, String visitorId) {
        // The cart is merged before it is counted, so cartItemsCount already includes whatever the
        // visitor's cart brought over.
        Shop.mergeCart(b, visitorId, str(c, "customerId"));
        JsonObject r = obj("success", true, "loginSuccess", true, "isVerifiedMobile", true, "isVerifiedOtp", true,
                "customerId", str(c, "customerId"), "cid", str(c, "cid"), "name", str(c, "name"),
                "userTitle", str(c, "userTitle"), "email", str(c, "email"), "mobile", str(c, "mobile"),
                "countryCode", str(c, "countryCode"), "cartItemsCount", String.valueOf(Shop.count(b, str(c, "customerId"))),
                "jwtResponse", b.issueTokens(c), "message", "");
        b.log("customer " + str(c, "customerId") + " logged in");
        return r;
    }

    /** A new OTP attempt: the OTP goes to the identifier (log only); returns the attempt. */
    static JsonObject attempt(ShopBackend b, String purpose, String identifier, JsonObject data) {
        // The caller's data object becomes the attempt itself and is changed in place, not copied.
        // A tempUuid the caller passes in is kept; email/verify passes the customer's cid, so the
        // userUid it returns resolves too.
        JsonObject a = data == null ? new JsonObject() : data;
        a.addProperty("purpose", purpose);
        a.addProperty("identifier", identifier);
        a.addProperty("attmptUuid", b.newId());
        if (!a.has("tempUuid")) a.addProperty("tempUuid", b.newId());
        a.addProperty("verified", false);
        // Storing the same object under both uuids lets a later request name it by either one.
        // removeIf by identity later drops both entries at once.
        b.attempts.put(str(a, "attmptUuid"), a);
        b.attempts.put(str(a, "tempUuid"), a);
        b.newOtp(identifier);
        return a;
    }

    /** The attempt a request names (by any of the uuid keys the screens send), or null. */
    static JsonObject attemptOf(ShopBackend b, Req r) {
        // The keys are tried in this order, and the first value present in attempts wins. A key
        // whose value is unknown is skipped, so a stale uuid does not hide a valid one under a
        // later key.
        for (String k : new String[] {"attmptUuid", "attemptUuid", "uuid", "requestUuid", "tempUuid", "userUid"}) {
            String v = r.arg(k);
            if (v != null && b.attempts.containsKey(v)) return b.attempts.get(v);
        }
        return null;
    }

    /** Whether the OTP the request carries is the one last sent for the attempt; a match is used up. */
    static boolean otpMatches(ShopBackend b, JsonObject a, Req r) {
        // otps holds one code per identifier, not per attempt. Two attempts for the same number or
        // e-mail therefore check against the same latest code.
        String sent = b.otps.get(str(a, "identifier")), given = r.any("otp", "otpValue", "otpCode", "code", "verificationCode");
        // A wrong or missing code leaves the stored code in place, so the user can try again.
        if (sent == null || !sent.equals(given)) return false;
        // Removal makes a matched code single-use.
        b.otps.remove(str(a, "identifier"));
        return true;
    }

    static String mobileIdentifier(String countryCode, String mobile) {
        // Every '+' is stripped and one is put back in front, so "+91" and "91" give the same key.
        // For example, ("+91", "9876543210") gives "+919876543210". A null or empty country code
        // gives the bare number. otpMatches and newOtp both depend on these keys agreeing.
        String cc = countryCode == null ? "" : countryCode.replace("+", "");
        return (cc.isEmpty() ? "" : "+" + cc) + mobile;
    }

    static void auth(ShopBackend b) {
        // is this e-mail or mobile registered? A verified mobile logs in by OTP, sent here.
        b.route("POST", "app/v4/auth/email/verify", r -> {
            String user = r.any("username", "userName").trim();
            if (user.isEmpty()) return authRefused("Please enter your e-mail or mobile number");
            // An '@' is the only test for e-mail versus mobile, here and in forgotpassword.
            boolean byMail = user.contains("@");
            JsonObject c = b.customerByLogin(user);
            if (c == null) {
                // An unknown user is not refused: the input is echoed back in the e-mail or mobile
                // field so sign-up can be prefilled.
                return authReply(obj("registered", false, "email", byMail ? user : "", "mobile", byMail ? "" : user,
                        "countryCode", byMail ? "" : r.any("countryCode")));
            }
            JsonObject res = obj("registered", true, "email", str(c, "email"), "mobile", str(c, "mobile"),
                    "countryCode", str(c, "countryCode"), "isVerifiedMobile", false);
            // Only a mobile lookup of a verified mobile starts an OTP login. E-mail lookups, and
            // unverified mobiles, leave isVerifiedMobile false.
            if (!byMail && c.get("mobileVerified").getAsBoolean()) {
                JsonObject a = attempt(b, "login_with_otp", mobileIdentifier(str(c, "countryCode"), str(c, "mobile")),
                        obj("customerId", str(c, "customerId"), "tempUuid", str(c, "cid")));
                res.addProperty("isVerifiedMobile", true);
                res.addProperty("attemptUuid", str(a, "attmptUuid"));
                res.addProperty("userUid", str(c, "cid"));
                res.addProperty("leftTime", LEFT_TIME);
            }
            return authReply(res);
        });
        b.route("POST", "app/v6/auth/login", r -> {
            String user = r.any("userName", "username", "email", "mobile");
            JsonObject c = b.customerByLogin(user);
            // A second lookup by the mobile argument alone is used when the first lookup finds no
            // customer.
            if (c == null) c = b.customerByLogin(r.any("mobile"));
            String password = r.any("password");
            // An account with no stored password is refused whatever password is given. Otherwise
            // the hash of the given password must equal the stored hash.
            if (c == null || str(c, "password").isEmpty() || !str(c, "password").equals(ShopBackend.hash(password))) {
                return authRefused("Invalid username or password");
            }
            // A correct password with an unverified mobile gets no tokens. Instead it starts a
            // signup_user OTP attempt, and verify later logs the customer in. A customer with no
            // mobile at all skips this step.
            if (!c.get("mobileVerified").getAsBoolean() && !str(c, "mobile").isEmpty()) {
                JsonObject a = attempt(b, "signup_user", mobileIdentifier(str(c, "countryCode"), str(c, "mobile")),
                        obj("customerId", str(c, "customerId")));
                return authReply(obj("success", true, "loginSuccess", false, "isVerifiedOtp", false,
                        "attemptUuid", str(a, "attmptUuid"), "tempUuid", str(a, "tempUuid"), "leftTime", LEFT_TIME));
            }
            return authReply(login(b, c, r.any("visitorId")));
        });
        // sign-up: the customer is made once the OTP sent to the mobile is verified
        b.route("POST", "app/v4/auth/customer/signup", r -> {
            String email = r.any("email").trim(), mobile = r.any("mobile").trim(), name = r.any("name").trim();
            // Name and mobile are required; e-mail is optional.
            if (name.isEmpty() || mobile.isEmpty()) return authRefused("Please enter your name and mobile number");
            if (!email.isEmpty() && b.customerByLogin(email) != null) {
                // An e-mail already in use gives success true with isVerifiedOtp false and a
                // message, not a refusal. A mobile already in use, on the next line, is refused
                // with ALREADY_EXISTS as the message.
                return authReply(obj("success", true, "isVerifiedOtp", false,
                        "message", "This email already exist, Please validate your password"));
            }
            if (b.customerByLogin(mobile) != null) return authRefused("ALREADY_EXISTS");
            // No customer is made here. The sign-up data rides on the attempt, and verify creates
            // the customer from it once the code matches.
            JsonObject data = obj("name", name, "email", email, "mobile", mobile, "countryCode", r.any("countryCode"),
                    "userTitle", r.any("userTitle"), "visitorId", r.any("visitorId"));
            JsonObject a = attempt(b, "signup_user", mobileIdentifier(r.any("countryCode"), mobile), data);
            return authReply(obj("success", true, "isVerifiedOtp", false, "message", "", "attmptUuid", str(a, "attmptUuid"),
                    "tempUuid", str(a, "tempUuid"), "leftTime", LEFT_TIME));
        });
        // Always reports that no captcha is needed and hands out a fresh attempt id.
        b.route("POST", "app/captcha-avail-check", r -> authReply(obj("success", true, "captchaRequired", false,
                "cptchAttmpt", b.newId(), "siteKey", "")));
        // social login: a known, verified customer is logged in; others give a mobile number next
        b.route("POST", "app/v5/auth/customer/social/login", r -> {
            String email = r.any("email").trim();
            // Both an e-mail and a provider profileId are required.
            if (email.isEmpty() || r.any("profileId").isEmpty()) return authRefused("Could not sign in with this account");
            JsonObject c = b.customerByLogin(email);
            if (c != null && c.get("mobileVerified").getAsBoolean()) return authReply(login(b, c, r.any("visitorId")));
            // This attempt is built by hand rather than with attempt(): it has no identifier and
            // no OTP until snd/mobile/otp adds them. A new user gets an empty customerId, so
            // verify goes on to look up the e-mail and, failing that, calls newCustomer.
            JsonObject pending = obj("purpose", "social", "name", r.any("name"), "email", email,
                    "provider", r.any("providerSystemName"), "customerId", c == null ? "" : str(c, "customerId"),
                    "attmptUuid", b.newId(), "tempUuid", b.newId());
            b.attempts.put(str(pending, "attmptUuid"), pending);
            b.attempts.put(str(pending, "tempUuid"), pending);
            return authReply(obj("success", true, "isVerifiedMobile", false, "attmptUuid", str(pending, "attmptUuid"),
                    "tempUuid", str(pending, "tempUuid")));
        });
        b.route("POST", "app/refresh/token", r -> {
            // The body token is tried first, then the Authorization header with any "Bearer "
            // prefix removed, case-insensitively.
            for (String v : new String[] {r.any("refresh_token", "refreshToken", "rfrshTkn", "rfrshtkn", "token"),
                    String.valueOf(r.header("Authorization")).replaceFirst("(?i)^bearer\\s+", "")}) {
                // remove makes a refresh token single-use: it is spent even when its customer no
                // longer exists.
                String id = b.refreshTokens.remove(v);
                if (id != null && b.customers.containsKey(id)) {
                    return ok(obj("rfrshtkn", true, "code", "200", "jwtResponse", b.issueTokens(b.customers.get(id))));
                }
            }
            // A failed refresh still goes through ok; the outcome is carried in rfrshtkn and the
            // code string.
            return ok(obj("rfrshtkn", false, "code", "401", "message", "Session expired, please log in again"));
        });
        b.route("POST", "app/logout", r -> {
            String token = String.valueOf(r.header("Authorization")).replaceFirst("(?i)^bearer\\s+", "").trim();
            // Only the access token presented here is dropped. Other access tokens of the same
            // customer stay in tokens.
            String id = b.tokens.remove(token);
            b.tokenIssued.remove(token);
            // An unknown token answers unauthorized(200) and leaves every refresh token in place.
            if (id == null) return unauthorized(200);
            // Every refresh token of this customer is dropped, not only the one for this session.
            b.refreshTokens.values().removeIf(id::equals);
            b.log("customer " + id + " logged out");
            return okWith(obj("message", "Logged out"));
        });
    }

    static void otp(ShopBackend b) {
        // social sign-up: the mobile number to verify
        b.route("POST", "app/v2/snd/mobile/otp", r -> {
            // The attempt is checked before the mobile, so an expired session is reported even
            // when the mobile is also empty.
            JsonObject pending = attemptOf(b, r);
            String mobile = r.any("mobile").trim();
            if (pending == null) return authRefused("Your session has expired, please try again");
            if (mobile.isEmpty()) return authRefused("Please enter your mobile number");
            JsonObject other = b.customerByLogin(mobile);
            // A mobile owned by a different customer is refused. The customer's own number, when
            // the social e-mail already matched an account, is allowed.
            if (other != null && !str(other, "customerId").equals(str(pending, "customerId"))) return authRefused("ALREADY_EXISTS");
            pending.addProperty("mobile", mobile);
            pending.addProperty("countryCode", r.any("countryCode"));
            pending.addProperty("userTitle", r.any("userTitle"));
            if (!r.any("name").isEmpty()) pending.addProperty("name", r.any("name"));
            pending.addProperty("visitorId", r.any("visitorId"));
            // Setting identifier here gives otpMatches, resend and verify the key under which the
            // new code is stored.
            pending.addProperty("identifier", mobileIdentifier(r.any("countryCode"), mobile));
            b.newOtp(str(pending, "identifier"));
            return authReply(obj("success", true, "attmptUuid", str(pending, "attmptUuid"), "tempUuid", str(pending, "tempUuid"),
                    "leftTime", LEFT_TIME));
        });
        // Sign-up, OTP login and social sign-up all verify through the same method; the attempt's
        // stored data decides the outcome.
        b.route("POST", "app/v4/auth/customer/otp/verify", r -> verify(b, r));
        b.route("POST", "app/verify/otp-login", r -> verify(b, r));
        b.route("POST", "app/resend/mobile/otp", r -> {
            JsonObject a = attemptOf(b, r);
            if (a == null) return authRefused("Your session has expired, please try again");
            // A resend works for an attempt of any purpose and is sent to the identifier stored on
            // the attempt.
            b.newOtp(str(a, "identifier"));
            return authReply(obj("success", true, "rsend", true, "message", "OTP sent to " + str(a, "identifier"), "leftTime", LEFT_TIME));
        });
        b.route("POST", "app/v1/forgotpassword", r -> {
            String user = r.any("username", "userName", "email", "mobile").trim();
            JsonObject c = b.customerByLogin(user);
            if (c == null) return authRefused("No account was found for " + user);
            boolean byMail = user.contains("@");
            // An e-mail input resets by the stored e-mail; any other input resets by the stored
            // mobile with its country code.
            JsonObject a = attempt(b, "forgot_password", byMail ? str(c, "email") : mobileIdentifier(str(c, "countryCode"), str(c, "mobile")),
                    obj("customerId", str(c, "customerId")));
            // The attempt uuid is returned as requestUuid; attemptOf accepts it under that key
            // because the value itself is stored in attempts.
            return authReply(obj("success", true, "requestUuid", str(a, "attmptUuid"), "identifierType", byMail ? "email" : "mobile",
                    "leftTime", LEFT_TIME));
        });
        b.route("POST", "app/resend/forgot/otp", r -> {
            JsonObject a = attemptOf(b, r);
            // The purpose check keeps a sign-up or login attempt from being used for a reset.
            if (a == null || !"forgot_password".equals(str(a, "purpose"))) return authRefused("Your session has expired, please try again");
            b.newOtp(str(a, "identifier"));
            return authReply(obj("success", true, "requestUuid", str(a, "attmptUuid"),
                    "identifierType", str(a, "identifier").contains("@") ? "email" : "mobile", "leftTime", LEFT_TIME));
        });
        b.route("POST", "app/verify/forgotpassword", r -> {
            JsonObject a = attemptOf(b, r);
            if (a == null || !"forgot_password".equals(str(a, "purpose"))) return authRefused("Your session has expired, please try again");
            if (!otpMatches(b, a, r)) return authRefused("Incorrect verification code");
            // The attempt is marked verified and kept, since save/forgotpassword must still find
            // it and requires this flag.
            a.addProperty("verified", true);
            return authReply(obj("success", true, "requestUuid", str(a, "attmptUuid"),
                    "identifierType", str(a, "identifier").contains("@") ? "email" : "mobile"));
        });
        // the new password after a verified forgot-password OTP; the customer is then logged in
        b.route("POST", "app/save/forgotpassword", r -> {
            JsonObject a = attemptOf(b, r);
            // Only an attempt verified by verify/forgotpassword may set a password.
            if (a == null || !a.get("verified").getAsBoolean()) return authRefused("Your session has expired, please try again");
            String password = r.any("password", "newPassword", "pswrd", "confirmPassword");
            // Fewer than six characters is refused; for example "abc12" (5) fails and "abc123"
            // passes.
            if (password.length() < 6) return authRefused("Your password needs at least 6 characters");
            JsonObject c = b.customers.get(str(a, "customerId"));
            // Reusing the current password is refused with isPssCng set, and nothing changes.
            if (ShopBackend.hash(password).equals(str(c, "password"))) {
                return authReply(obj("success", false, "isPssCng", true, "message", "Please choose a password you have not used before"));
            }
            c.addProperty("password", ShopBackend.hash(password));
            // A reset confirmed through the mobile also marks the mobile verified; an e-mail reset
            // leaves that flag as it was.
            if (!str(a, "identifier").contains("@")) c.addProperty("mobileVerified", true);
            // Dropping the attempt by identity removes both of its keys, so the same requestUuid
            // cannot set a password twice.
            b.attempts.values().removeIf(x -> x == a);
            return authReply(login(b, c, r.any("visitorId")));
        });
    }

    /** Verifies an OTP for sign-up, OTP login or social sign-up, and logs the customer in. */
    static Reply verify(ShopBackend b, Req r) {
        JsonObject a = attemptOf(b, r);
        if (a == null) return authRefused("Your session has expired, please try again");
        if (!otpMatches(b, a, r)) return authRefused("Incorrect verification code");
        // The attempt is used up only after the code matches; a wrong code leaves it open for
        // another try.
        b.attempts.values().removeIf(x -> x == a);
        // The customer is found by id first (login, login-with-OTP and existing social accounts),
        // then by e-mail, and is otherwise created from the sign-up or social data.
        JsonObject c = b.customers.get(str(a, "customerId"));
        if (c == null) {
            c = b.customerByLogin(str(a, "email"));
            if (c == null) c = b.newCustomer(str(a, "name"), str(a, "email"), str(a, "mobile"), str(a, "countryCode"), str(a, "userTitle"));
        }
        // Only sign-up and social attempts carry a mobile. A login-with-OTP attempt has no mobile
        // key, so the stored number stays.
        if (a.has("mobile") && !str(a, "mobile").isEmpty()) {
            c.addProperty("mobile", str(a, "mobile"));
            c.addProperty("countryCode", str(a, "countryCode"));
        }
        c.addProperty("mobileVerified", true);
        String visitor = r.any("visitorId");
        // The request's visitorId wins; the one saved on the attempt at sign-up is the fallback.
        return authReply(login(b, c, visitor.isEmpty() ? str(a, "visitorId") : visitor));
    }

    static void devices(ShopBackend b) {
        // a visitor for this device, the same one on every call
        b.route("PUT", "app/v1/add-device", r -> {
            String device = r.any("appDeviceId");
            if (device.isEmpty()) return ShopBackend.refuse("appDeviceId is required");
            // computeIfAbsent gives the same visitor for the same appDeviceId on every call. The
            // id is the shared counter plus 400000, so a counter at 41 gives "400042". The counter
            // is shared with addresses, reminders and wallet entries.
            JsonObject v = b.visitors.computeIfAbsent(device, k -> obj("id", String.valueOf(b.ids.incrementAndGet() + 400000), "uid", b.newId()));
            return ok(obj("visitor", v));
        });
        b.route("PUT", "app/v2/device", r -> device(b, r, ""));
        b.route("POST", "app/v2/device", r -> device(b, r, String.valueOf(r.header("uId"))));
        // Cronet: the push token of a visitor or customer
        b.route("POST", "app/save/fcmtoken", r -> {
            String token = r.any("fcmToken");
            if (token.isEmpty()) return ShopBackend.refuse("fcmToken is required");
            // An earlier push token for the same device is replaced. Device-verification entries,
            // which have no fcmToken, are kept.
            b.devices.removeIf(d -> str(d, "uniqueDeviceId").equals(r.any("uniqueDeviceId")) && d.has("fcmToken"));
            b.devices.add(obj("uniqueDeviceId", r.any("uniqueDeviceId"), "fcmToken", token, "customerId", r.any("customerId"),
                    "visitorId", r.any("visitorId"), "uui", r.any("uui")));
            return okWith(obj("message", "Token saved"));
        });
        // Cronet: {success, customerInfo: {totalOrderCount}}
        b.route("GET", "get/customer/info/([^/]+)", r -> {
            JsonObject c = b.customerOf(r);
            // A missing login, or a path id that is not the caller's own, answers success false in
            // the body rather than unauthorized.
            if (c == null || !str(c, "customerId").equals(r.p(1))) return okWith(obj("success", false, "message", "UNAUTHORIZED"));
            return okWith(obj("customerInfo", obj("customerId", str(c, "customerId"), "totalOrderCount",
                    String.valueOf(Shop.ordersOf(b, str(c, "customerId")).size()))));
        });
    }

    /** Device verification: vrDcScs at the top level says whether the content was accepted. */
    static Reply device(ShopBackend b, Req r, String customerId) {
        String content = r.any("vrfyDvcCntnt"), token = r.any("frId");
        // Both the verification content and frId must be non-empty; only then is the entry stored.
        boolean good = !content.isEmpty() && !token.isEmpty();
        if (good) b.devices.add(obj("content", content, "frId", token, "customerId", customerId));
        return okWith(obj("success", good, "vrDcScs", good));
    }

    static void profile(ShopBackend b) {
        b.route("GET", "app/myshop/user-info", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return unauthorized(200);
            return ok(obj("fullName", str(c, "name"), "email", str(c, "email"), "mobileNumber", str(c, "mobile"),
                    "gender", str(c, "gender"), "dateOfBirth", str(c, "dateOfBirth"), "location", str(c, "location"),
                    "userTitle", str(c, "userTitle")));
        });
        b.route("POST", "app/my-shop/edit-details", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return unauthorized(200);
            // All three fields are overwritten on each call, including those the request leaves
            // out.
            c.addProperty("gender", r.any("gender"));
            c.addProperty("dateOfBirth", r.any("dob"));
            c.addProperty("location", r.any("location"));
            return ok(obj("message", "Your details have been updated"));
        });
        // addresses: the list is "address" at the top level
        b.route("GET", "app/v2/saved-address-list", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return unauthorized(200);
            // The copy keeps the reply from sharing the customer's stored list.
            return okWith(obj("address", c.getAsJsonArray("addresses").deepCopy()));
        });
        b.route("POST", "app/v1/add-or-update-address", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return unauthorized(200);
            String name = r.any("recpntName"), line = r.any("recpntAdrs"), pin = r.any("pstlCode"), phone = r.any("phNumber");
            if (name.isEmpty() || line.isEmpty() || pin.isEmpty() || phone.isEmpty()) {
                return okWith(obj("success", false, "message", "Please fill in the name, address, pincode and phone number"));
            }
            // A city known for the pincode overrides the city argument; city id "0" marks one that
            // is not found.
            JsonObject city = Endpoints.cityOfPincode(b, pin);
            String cityName = city != null ? str(city, "cityName") : r.any("city");
            // With no adrsId a new id is taken from the counter; a given adrsId is reused, so a
            // matching entry is replaced in place.
            JsonObject a = obj("id", r.any("adrsId").isEmpty() ? String.valueOf(b.ids.incrementAndGet()) : r.any("adrsId"),
                    "name", name, "address", line, "landmark", r.any("lndmrk"), "postalCode", pin, "phoneNumber", phone,
                    "alternateNumber", r.any("altrntPhNumber"), "addressType", r.any("addressType"), "cityName", cityName,
                    "city", obj("id", city != null ? str(city, "cityId") : "0", "name", cityName, "state", ""), "countryId", r.any("countryId"));
            JsonArray list = c.getAsJsonArray("addresses");
            for (int i = 0; i < list.size(); i++) {
                if (str(list.get(i).getAsJsonObject(), "id").equals(str(a, "id"))) {
                    list.set(i, a);
                    return okWith(obj("message", "Address updated", "result", obj("id", str(a, "id"))));
                }
            }
            // An adrsId that matches nothing is refused rather than added, so only requests
            // without an id append.
            if (!r.any("adrsId").isEmpty()) return okWith(obj("success", false, "message", "No such address"));
            list.add(a);
            return okWith(obj("message", "Address saved", "result", obj("id", str(a, "id"))));
        });
        b.route("POST", "app/v1/delete-address", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return unauthorized(200);
            JsonArray list = c.getAsJsonArray("addresses");
            for (int i = 0; i < list.size(); i++) {
                // Only the first address with that id is removed.
                if (str(list.get(i).getAsJsonObject(), "id").equals(r.any("adrsId"))) {
                    list.remove(i);
                    return okWith(obj("message", "Address deleted"));
                }
            }
            return okWith(obj("success", false, "message", "No such address"));
        });
    }

    static void reminders(ShopBackend b) {
        b.route("GET", "app/v1/occasions/relations/list", r -> {
            if (b.customerOf(r) == null) return unauthorized(200);
            return ok(obj("occasions", b.array("occasions"), "relations", b.array("relations")));
        });
        // the list has no top-level "message" unless it is empty
        b.route("GET", "app/v1/customer/reminder/list", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return unauthorized(200);
            JsonArray list = c.getAsJsonArray("reminders");
            // An empty list answers through okWith with a message; a non-empty one goes through ok
            // with a copy, so callers see no message.
            if (list.size() == 0) return okWith(obj("message", "No reminders yet", "result", obj("reminders", new JsonArray())));
            return ok(obj("reminders", list.deepCopy()));
        });
        b.route("POST", "app/customer/reminder/add", r -> saveReminder(b, r, false));
        b.route("POST", "app/customer/reminder/edit", r -> saveReminder(b, r, true));
        b.route("POST", "app/customer/reminder/delete", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return unauthorized(200);
            JsonArray list = c.getAsJsonArray("reminders");
            for (int i = 0; i < list.size(); i++) {
                if (str(list.get(i).getAsJsonObject(), "reminderId").equals(r.any("reminderId"))) {
                    list.remove(i);
                    return ok(obj("message", "Reminder deleted"));
                }
            }
            return ShopBackend.refuse("No such reminder");
        });
    }

    static Reply saveReminder(ShopBackend b, Req r, boolean edit) {
        JsonObject c = b.customerOf(r);
        if (c == null) return unauthorized(200);
        // The occasion and relation ids must name entries in the catalog arrays; nameOf gives null
        // otherwise, and the request is refused.
        String occasion = nameOf(b, "occasions", "occasionId", "occasionName", r.any("occasionId"));
        String relation = nameOf(b, "relations", "relationId", "relationName", r.any("relationId"));
        if (r.any("receiverName").isEmpty() || r.any("deliveryDate").isEmpty() || occasion == null || relation == null) {
            return ShopBackend.refuse("Please fill in the name, date, occasion and relation");
        }
        // the date comes as yyyy-MM-dd; the list gives it back as the form shows it, dd-MM-yyyy
        String day = r.any("deliveryDate");
        // For example "2024-03-09" is stored as "09-03-2024"; any other format is stored as given.
        if (day.matches("\\d{4}-\\d{2}-\\d{2}")) day = day.substring(8) + "-" + day.substring(5, 7) + "-" + day.substring(0, 4);
        // An edit keeps the reminderId it was sent; an add takes a new id from the counter.
        JsonObject rem = obj("reminderId", edit ? r.any("reminderId") : String.valueOf(b.ids.incrementAndGet()),
                "receiverName", r.any("receiverName"), "deliveryDate", day, "occasionId", r.any("occasionId"),
                "occasionName", occasion, "relationId", r.any("relationId"), "relationName", relation);
        JsonArray list = c.getAsJsonArray("reminders");
        if (!edit) {
            list.add(rem);
            return ok(obj("message", "Reminder saved", "reminderId", str(rem, "reminderId")));
        }
        // An edit whose id matches no reminder is refused and adds nothing.
        for (int i = 0; i < list.size(); i++) {
            if (str(list.get(i).getAsJsonObject(), "reminderId").equals(str(rem, "reminderId"))) {
                list.set(i, rem);
                return ok(obj("message", "Reminder updated", "reminderId", str(rem, "reminderId")));
            }
        }
        return ShopBackend.refuse("No such reminder");
    }

    static String nameOf(ShopBackend b, String list, String idKey, String nameKey, String id) {
        // A linear scan that returns the name of the first entry with that id.
        for (JsonElement e : b.array(list)) {
            if (str(e.getAsJsonObject(), idKey).equals(id)) return str(e.getAsJsonObject(), nameKey);
        }
        return null;
    }

    /** Coupons open to the customer (unexpired), in the shape the lists read. */
    static JsonArray coupons(ShopBackend b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.array("coupons")) {
            JsonObject k = e.getAsJsonObject();
            // expiryDate must be an ISO yyyy-MM-dd date, or parse throws. isBefore is strict, so a
            // coupon expiring today is still listed.
            if (LocalDate.parse(str(k, "expiryDate")).isBefore(LocalDate.now())) continue;
            // The catalog entry is copied, so the rewrite below does not change the stored
            // coupons.
            JsonObject o = k.deepCopy();
            for (String key : new String[] {"couponId", "discountPercentage", "maxDiscountAmount", "discountAmount", "minCartTotal", "visibilityId"}) {
                // Each listed field is written back through str, so the lists always see them in
                // string form.
                o.addProperty(key, str(k, key));
            }
            out.add(o);
        }
        return out;
    }

    static void money(ShopBackend b) {
        b.route("GET", "api/v1/available-coupon-list", r -> {
            if (b.customerOf(r) == null) return unauthorized(200);
            return ok(obj("couponDiscount", coupons(b)));
        });
        b.route("GET", "app/my-shop/coupons", r -> {
            if (b.customerOf(r) == null) return unauthorized(200);
            return ok(obj("couponDiscount", coupons(b)));
        });
        b.route("GET", "app/v1/offers", r -> {
            if (b.customerOf(r) == null) return unauthorized(200);
            return ok(obj("coupons", coupons(b), "paymentOffers", b.array("paymentOffers")));
        });
        // the wallet reply has no "result": that would mean a login check
        b.route("GET", "app/v2/wallet", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return unauthorized(200);
            return okWith(obj("statusCode", "200", "walletBalance", ShopBackend.fmt(c.get("walletBalance").getAsDouble()),
                    "walletTransaction", c.getAsJsonArray("walletTransaction").deepCopy()));
        });
    }

    /** Moves money in or out of a customer's wallet and records the transaction. */
    static void walletMove(ShopBackend b, JsonObject c, double amount, String kind, String what) {
        // The amount's sign sets the direction. For example, old 100 and amount -30 give a new
        // balance of 70, a transactionAmount of fmt(30) and class debit; an amount of 0 counts as
        // a credit.
        double old = c.get("walletBalance").getAsDouble(), now = old + amount;
        c.addProperty("walletBalance", now);
        // asList is a live view of the JsonArray, so inserting at 0 puts the newest transaction
        // first in the stored list.
        c.getAsJsonArray("walletTransaction").asList().add(0, obj("id", String.valueOf(b.ids.incrementAndGet()), "transactionType", kind,
                "transactionAmount", ShopBackend.fmt(Math.abs(amount)), "oldWalletAmount", ShopBackend.fmt(old),
                "newWalletAmount", ShopBackend.fmt(now), "transactionAt", String.valueOf(System.currentTimeMillis()),
                "walletDto", what, "transactionClass", amount >= 0 ? "credit" : "debit", "expired", ""));
    }
}

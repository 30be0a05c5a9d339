/*
 * Stand-in for the shop's backend API server, which can't be had here: an HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) serving the endpoints of app.network.ApiService, the Cronet
 * URLs and the checkout web page, answering in the shapes the app's callbacks read. It loads its
 * catalogue from catalog.json beside it and keeps customers, carts, orders and the rest in memory.
 * start() points the app's base-URL setting (system property taldanex.baseUrl) at it. One-time
 * passwords go to nobody but the customer: the server writes them to its log (see lastOtp).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopBackend {

    /** One request as the handlers see it. */
    public static final class Req {
        public String method, path, body = "";
        public final Map<String, String> query = new LinkedHashMap<>(), headers = new LinkedHashMap<>(),
                form = new LinkedHashMap<>();
        /** Multipart file parts: part name, file name, bytes. */
        public final List<Object[]> files = new ArrayList<>();
        public Matcher params;
        public JsonObject json = new JsonObject();

        public String p(int group) { return params.group(group); }

        /** A value from the query, the form parts or the JSON body, in that order. */
        public String arg(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The first of the names that has a non-empty value, else "". */
        public String any(String... names) {
            for (String n : names) {
                String v = arg(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        public String header(String name) { return headers.get(name.toLowerCase()); }
    }

    /** A reply: HTTP status, body and its type, and extra headers. */
    public static final class Reply {
        final int status;
        final JsonElement body;
        String text, type = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, JsonElement body) { this.status = status; this.body = body; }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Function<Req, Reply> handler;

        Route(String method, String regex, Function<Req, Reply> handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    final JsonObject catalog;
    final List<Route> routes = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    final List<String> log = new ArrayList<>();
    final AtomicLong ids = new AtomicLong(100000), orderIds = new AtomicLong(7000000);
    final Map<String, String> otps = new ConcurrentHashMap<>();
    /** Customers by customerId; each holds its profile, addresses, reminders and wallet. */
    final Map<String, JsonObject> customers = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>(), refreshTokens = new ConcurrentHashMap<>();
    final Map<String, Long> tokenIssued = new ConcurrentHashMap<>();
    /** OTP attempts (sign-up, OTP login, social sign-up, forgot password) by their uuid. */
    final Map<String, JsonObject> attempts = new ConcurrentHashMap<>();
    /** Visitors by device id: {id, uid}. */
    final Map<String, JsonObject> visitors = new ConcurrentHashMap<>();
    /** Carts by user id (a visitor's or a customer's): {items: [...], couponCode}. */
    final Map<String, JsonObject> carts = new ConcurrentHashMap<>();
    final List<JsonObject> orders = new CopyOnWriteArrayList<>(), reviews = new CopyOnWriteArrayList<>(),
            questions = new CopyOnWriteArrayList<>(), devices = new CopyOnWriteArrayList<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Map<String, String> checkoutSessions = new ConcurrentHashMap<>();
    /** How long a bearer token stays fresh. */
    public volatile long tokenLifetimeMillis = 60 * 60 * 1000L;
    private HttpServer server;

    public ShopBackend() {
        InputStream in = ShopBackend.class.getResourceAsStream("catalog.json");
        catalog = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        int n = 0;
        for (JsonElement e : array("reviews")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("id", String.valueOf(++n));
            r.addProperty("createdAt", "2026-01-" + String.format("%02d", n) + "T10:00:00");
            r.add("imageUri", new JsonArray());
            r.add("helpful", new JsonArray());
            reviews.add(r);
        }
        for (JsonElement e : array("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.addProperty("questionId", String.valueOf(++n));
            q.add("helpful", new JsonArray());
            questions.add(q);
        }
        Endpoints.register(this);
        Accounts.register(this);
        Shop.register(this);
    }

    /** Starts a backend on a free loopback port and points the app's base URL at it. */
    public static ShopBackend start() {
        ShopBackend backend = new ShopBackend();
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        System.setProperty("taldanex.baseUrl", backend.baseUrl());
        backend.log("listening on " + backend.baseUrl());
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What the server wrote to its log, e.g. the OTPs it sent. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** The OTP last sent to a mobile number or e-mail address, as the server's log holds it. */
    public String lastOtp(String identifier) {
        return otps.get(identifier);
    }

    synchronized void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    void route(String method, String regex, Function<Req, Reply> handler) {
        routes.add(new Route(method, regex, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        parseQuery(ex.getRequestURI().getRawQuery(), req.query);
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(req.header("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(raw, type, req);
        } else {
            req.body = new String(raw, StandardCharsets.UTF_8);
            if (type.contains("x-www-form-urlencoded")) parseQuery(req.body, req.form);
            try {
                JsonElement e = JsonParser.parseString(req.body);
                if (e.isJsonObject()) req.json = e.getAsJsonObject();
            } catch (RuntimeException notJson) {
                // a body that isn't JSON is read through form or query values
            }
        }
        Reply reply = null;
        String path = URLDecoder.decode(req.path.replace("+", "%2B"), StandardCharsets.UTF_8);
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (r.method.equals(req.method) && m.matches()) {
                req.params = m;
                try {
                    synchronized (this) {
                        reply = r.handler.apply(req);
                    }
                } catch (RuntimeException e) {
                    log("error on " + req.method + " " + req.path + ": " + e);
                    reply = fail(500, "SERVER_ERROR", String.valueOf(e.getMessage()));
                }
                break;
            }
        }
        if (reply == null) reply = fail(404, "NOT_FOUND", "No endpoint " + req.method + " " + req.path);
        // a stored image (octet-stream) goes out byte for byte, as it came in
        byte[] out = (reply.text != null ? reply.text : reply.body.toString())
                .getBytes(reply.type.startsWith("application/octet-stream") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Multipart parts: text parts by name into the form; file parts into files. */
    private static void parseMultipart(byte[] raw, String type, Req req) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] value = part.substring(sep + 4).replaceAll("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) req.files.add(new Object[] {name.group(1), file.group(1), value});
            else req.form.put(name.group(1), new String(value, StandardCharsets.UTF_8));
        }
    }

    // ---- reply helpers ----

    /** {success: true, code: 200, result}. */
    static Reply ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 200);
        o.addProperty("statusCode", 200);
        o.add("result", result);
        return new Reply(200, o);
    }

    static Reply okWith(JsonObject top) {
        if (!top.has("success")) top.addProperty("success", true);
        if (!top.has("code")) top.addProperty("code", 200);
        return new Reply(200, top);
    }

    /** {success: false, code, message: the code the app matches, error: {code, message}}. */
    static Reply fail(int status, String code, String message) {
        JsonObject o = new JsonObject(), error = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", status);
        o.addProperty("message", code);
        error.addProperty("code", String.valueOf(status));
        error.addProperty("message", message);
        o.add("error", error);
        return new Reply(status, o);
    }

    /** A failure the app reads from a 200 reply: {success: false, message, result: {success: false, message}}. */
    static Reply refuse(String message) {
        JsonObject o = new JsonObject(), result = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", 200);
        o.addProperty("message", message);
        result.addProperty("success", false);
        result.addProperty("message", message);
        o.add("result", result);
        return new Reply(200, o);
    }

    /**
     * A missing or stale token. The app reads this from a 200 body: no "success", and code "401"
     * under "result" and "error"; httpStatus 401 is for the callers that look at the status.
     */
    static Reply unauthorized(int httpStatus) {
        JsonObject o = new JsonObject(), inner = new JsonObject();
        inner.addProperty("code", "401");
        inner.addProperty("message", "UNAUTHORIZED");
        o.add("result", inner);
        o.add("error", inner.deepCopy());
        return new Reply(httpStatus, o);
    }

    static Reply html(int status, String page) {
        Reply r = new Reply(status, null);
        r.text = page;
        r.type = "text/html; charset=utf-8";
        return r;
    }

    static Reply redirect(String location) {
        Reply r = html(302, "");
        r.headers.put("Location", location);
        return r;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, v == null ? "" : String.valueOf(v));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- customers, tokens, OTPs ----

    /** The customer a bearer token stands for, or null for a missing, unknown or stale token. */
    JsonObject customerOf(Req req) {
        String auth = req.header("Authorization");
        if (auth == null) return null;
        String token = auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        String id = tokens.get(token);
        if (id == null) return null;
        if (System.currentTimeMillis() - tokenIssued.getOrDefault(token, 0L) > tokenLifetimeMillis) {
            tokens.remove(token);
            return null;
        }
        return customers.get(id);
    }

    /** Cancels an order as the shop's desk would: paid amounts are refunded, the wallet part to the wallet. */
    public synchronized void cancelOrder(String orderId) {
        JsonObject o = Shop.order(this, orderId);
        if (o != null) Shop.cancel(this, o);
    }

    /** Credits a customer's wallet, e.g. a goodwill amount from the shop's desk. */
    public synchronized void creditWallet(String customerId, double amount, String note) {
        Accounts.walletMove(this, customers.get(customerId), amount, "Credit", note);
    }

    /** Makes every token issued so far stale, as if its lifetime had passed. */
    public void expireTokens() {
        tokenIssued.replaceAll((k, v) -> 0L);
    }

    /** A new token pair for a customer: {token, refresh_token, type}. */
    JsonObject issueTokens(JsonObject customer) {
        String token = "tk" + hex(24), refresh = "rf" + hex(24), id = str(customer, "customerId");
        tokens.put(token, id);
        tokenIssued.put(token, System.currentTimeMillis());
        refreshTokens.put(refresh, id);
        return obj("token", token, "refresh_token", refresh, "type", "Bearer");
    }

    JsonObject customerByLogin(String identifier) {
        if (identifier == null || identifier.isEmpty()) return null;
        String digits = identifier.replaceAll("[^0-9]", "");
        for (JsonObject c : customers.values()) {
            if (identifier.equalsIgnoreCase(str(c, "email"))) return c;
            if (!digits.isEmpty() && !identifier.contains("@") && digits.endsWith(str(c, "mobile"))
                    && !str(c, "mobile").isEmpty()) return c;
        }
        return null;
    }

    JsonObject customerByCid(String cid) {
        for (JsonObject c : customers.values()) if (str(c, "cid").equals(cid)) return c;
        return null;
    }

    JsonObject newCustomer(String name, String email, String mobile, String countryCode, String title) {
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject c = obj("customerId", id, "cid", newId(), "name", name, "email", email, "mobile", mobile,
                "countryCode", countryCode, "userTitle", title, "password", "", "gender", "", "dateOfBirth", "",
                "location", "", "walletBalance", 0, "mobileVerified", false);
        c.add("walletTransaction", new JsonArray());
        c.add("addresses", new JsonArray());
        c.add("reminders", new JsonArray());
        customers.put(id, c);
        log("customer " + id + " signed up (" + (email.isEmpty() ? mobile : email) + ")");
        return c;
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("taldanex:" + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String newOtp(String identifier) {
        // an e-mail gets a six-digit code, a mobile number four, as the OTP screens read them
        String otp = identifier.contains("@") ? String.format("%06d", random.nextInt(1000000)) : String.format("%04d", random.nextInt(10000));
        otps.put(identifier, otp);
        log("OTP for " + identifier + ": " + otp);
        return otp;
    }

    String newId() {
        return UUID.randomUUID().toString();
    }

    /** A cart by user id, made empty on first use. */
    JsonObject cart(String userId) {
        return carts.computeIfAbsent(String.valueOf(userId), k -> obj("items", new JsonArray(), "couponCode", ""));
    }

    // ---- catalogue ----

    JsonArray array(String name) {
        return catalog.has(name) ? catalog.getAsJsonArray(name) : new JsonArray();
    }

    /** A product or add-on by its id, its sku, or a variant sku (sku-Wn). */
    JsonObject product(String productId) {
        if (productId == null) return null;
        String base = productId.replaceAll("-W\\d+$", "");
        for (String kind : new String[] {"products", "addons"}) {
            for (JsonElement e : array(kind)) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "productId").equals(base) || str(p, "sku").equals(base)) return p;
            }
        }
        return null;
    }

    /** The products of a category, filtered by price and sorted as asked. */
    List<JsonObject> productsOf(String categoryId, String minPrice, String maxPrice, String sort) {
        List<JsonObject> out = new ArrayList<>();
        double min = parse(minPrice, 0), max = parse(maxPrice, Double.MAX_VALUE);
        for (JsonElement e : array("products")) {
            JsonObject p = e.getAsJsonObject();
            boolean inCat = categoryId == null || categoryId.isEmpty() || categoryId.equals("0");
            for (JsonElement c : p.getAsJsonArray("categoryIds")) inCat |= c.getAsString().equals(categoryId);
            double price = p.get("price").getAsDouble();
            if (inCat && price >= min && (max <= 0 || price <= max)) out.add(p);
        }
        String s = String.valueOf(sort).toLowerCase();
        if (s.contains("lowhigh") || s.equals("1") || s.contains("asc")) out.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
        else if (s.contains("high") || s.equals("2") || s.contains("desc")) out.sort(Comparator.comparingDouble(p -> -p.get("price").getAsDouble()));
        return out;
    }

    static double parse(String s, double otherwise) {
        try {
            return s == null || s.isEmpty() ? otherwise : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A product in the listing shape the callbacks read. */
    JsonObject listing(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("productId", p.get("productId").getAsString());
        o.addProperty("id", p.get("productId").getAsString());
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("sku", p.get("sku").getAsString());
        o.add("price", price(p));
        o.addProperty("promoTag", p.has("promoTag") ? p.get("promoTag").getAsString() : "");
        o.addProperty("productUri", "/pd/" + p.get("productId").getAsString());
        o.addProperty("imageUrl", image(p));
        o.addProperty("pictureUrl", image(p));
        o.add("pictures", pictures(p));
        o.addProperty("deliveryZoneId", p.has("deliveryZoneId") ? p.get("deliveryZoneId").getAsString() : "1");
        JsonObject aggregate = aggregate(str(p, "productId"), p);
        o.add("aggregate", aggregate);
        o.add("rating", obj("aggregate", aggregate.deepCopy()));
        JsonObject constraint = new JsonObject();
        constraint.addProperty("earliestDay", p.has("earliestDay") ? p.get("earliestDay").getAsString() : "Today");
        constraint.addProperty("earliestDate", java.time.LocalDate.now().plusDays(
                "Today".equals(constraint.get("earliestDay").getAsString()) ? 0 : 1).toString());
        o.add("deliveryConstraint", constraint);
        o.add("secondaryCategory", category(p));
        return o;
    }

    /** {id, name} of a product's first category. */
    JsonObject category(JsonObject p) {
        String id = p.has("categoryIds") ? p.getAsJsonArray("categoryIds").get(0).getAsString() : "0";
        return obj("id", id, "name", Endpoints.categoryName(this, id), "secondaryCategoryName", Endpoints.categoryName(this, id));
    }

    static JsonArray pictures(JsonObject p) {
        JsonArray a = new JsonArray();
        String url = image(p);
        a.add(obj("extraSmallUrl", url, "smallUrl", url, "mediumUrl", url, "largeUrl", url));
        return a;
    }

    /** Rating figures from the catalogue's count and average plus the reviews the server keeps. */
    JsonObject aggregate(String productId, JsonObject p) {
        int[] stars = new int[6];
        int count = p != null && p.has("reviewCount") ? p.get("reviewCount").getAsInt() : 0;
        double sum = count * (p != null && p.has("rating") ? p.get("rating").getAsDouble() : 0);
        if (count > 0) stars[(int) Math.round(sum / count)] += count;
        for (JsonObject r : reviews) {
            if (!str(r, "productId").equals(productId)) continue;
            int rating = r.get("rating").getAsInt();
            stars[rating]++;
            sum += rating;
            count++;
        }
        String[] names = {"", "oneStar", "twoStar", "threeStar", "fourStar", "fiveStar"};
        JsonObject a = new JsonObject();
        a.addProperty("ratingValue", count == 0 ? "null" : String.valueOf(Math.round(sum / count * 10) / 10.0));
        a.addProperty("reviewCount", String.valueOf(count));
        for (int i = 1; i <= 5; i++) a.addProperty(names[i], String.valueOf(stars[i]));
        return a;
    }

    static String image(JsonObject p) {
        return p.has("imageUrl") ? p.get("imageUrl").getAsString()
                : "https://assets.giftshop.example/products/" + p.get("productId").getAsString() + ".jpg";
    }

    /** {price, listPrice, sku, discount: {percent, saving}} with the discount only where there is one. */
    static JsonObject price(JsonObject p) {
        double price = p.get("price").getAsDouble(), list = p.has("listPrice") ? p.get("listPrice").getAsDouble() : price;
        return price(price, list, str(p, "sku"));
    }

    static JsonObject price(double price, double list, String sku) {
        JsonObject o = new JsonObject();
        o.addProperty("price", fmt(price));
        o.addProperty("listPrice", fmt(list));
        o.addProperty("sku", sku);
        if (list > price) {
            JsonObject d = new JsonObject();
            d.addProperty("percent", fmt(Math.round((list - price) * 100 / list)));
            d.addProperty("saving", fmt(list - price));
            o.add("discount", d);
        }
        return o;
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    static JsonPrimitive num(double d) {
        return new JsonPrimitive(fmt(d));
    }
}

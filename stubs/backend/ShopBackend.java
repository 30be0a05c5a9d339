/*
 * Stand-in for the shop's backend API server, which can't be had here: an HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) serving the endpoints of app.network.ApiService and the Cronet
 * URLs, answering in the shapes the app's callbacks read. It loads its catalogue from catalog.json
 * beside it and keeps customers, carts, orders and the rest in memory. start() points the app's
 * base-URL setting (system property taldanex.baseUrl) at it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopBackend {

    /** One request as the handlers see it. */
    public static final class Req {
        public String method, path, body = "";
        public final Map<String, String> query = new LinkedHashMap<>(), headers = new LinkedHashMap<>(),
                form = new LinkedHashMap<>();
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

        public String header(String name) { return headers.get(name.toLowerCase()); }
    }

    /** A reply: HTTP status and JSON body. */
    public static final class Reply {
        final int status;
        final JsonElement body;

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
    final Map<String, String> otps = new ConcurrentHashMap<>();
    final Map<String, JsonObject> customers = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>(), refreshTokens = new ConcurrentHashMap<>();
    private HttpServer server;

    public ShopBackend() {
        InputStream in = ShopBackend.class.getResourceAsStream("catalog.json");
        catalog = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        Endpoints.register(this);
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
            parseMultipart(raw, type, req.form);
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
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(URLDecoder.decode(req.path, StandardCharsets.UTF_8));
            if (r.method.equals(req.method) && m.matches()) {
                req.params = m;
                try {
                    reply = r.handler.apply(req);
                } catch (RuntimeException e) {
                    log("error on " + req.method + " " + req.path + ": " + e);
                    reply = fail(500, "SERVER_ERROR", String.valueOf(e.getMessage()));
                }
                break;
            }
        }
        if (reply == null) reply = fail(404, "NOT_FOUND", "No endpoint " + req.method + " " + req.path);
        byte[] out = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length);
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

    /** Multipart parts: text parts by name; a file part by name gives its file name. */
    private static void parseMultipart(byte[] raw, String type, Map<String, String> into) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = part.substring(sep + 4).replaceAll("\r\n$", "");
            into.put(name.group(1), file.find() ? file.group(1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    // ---- reply helpers ----

    static Reply ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 200);
        o.addProperty("statusCode", 200);
        o.addProperty("message", "OK");
        o.add("result", result);
        return new Reply(200, o);
    }

    static Reply okWith(JsonObject top) {
        if (!top.has("success")) top.addProperty("success", true);
        if (!top.has("code")) top.addProperty("code", 200);
        return new Reply(200, top);
    }

    static Reply fail(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", status);
        o.addProperty("message", code);
        o.addProperty("error", message);
        o.add("result", new JsonObject());
        return new Reply(status == 200 ? 200 : status, o);
    }

    /** The customer a bearer token stands for, or null for a missing or stale token. */
    JsonObject customerOf(Req req) {
        String auth = req.header("Authorization");
        if (auth == null) return null;
        String id = tokens.get(auth.replaceFirst("(?i)^bearer\\s+", "").trim());
        return id == null ? null : customers.get(id);
    }

    String newOtp(String identifier) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(identifier, otp);
        log("OTP for " + identifier + ": " + otp);
        return otp;
    }

    String newId() {
        return UUID.randomUUID().toString();
    }

    // ---- catalogue ----

    JsonArray array(String name) {
        return catalog.getAsJsonArray(name);
    }

    JsonObject product(String productId) {
        for (JsonElement e : array("products")) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) return e.getAsJsonObject();
        }
        for (JsonElement e : array("addons")) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) return e.getAsJsonObject();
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
        if (s.contains("low") || s.equals("1") || s.contains("asc")) out.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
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
        o.addProperty("deliveryZoneId", p.has("deliveryZoneId") ? p.get("deliveryZoneId").getAsString() : "1");
        JsonObject aggregate = new JsonObject();
        aggregate.addProperty("ratingValue", p.has("rating") ? p.get("rating").getAsString() : "0");
        aggregate.addProperty("reviewCount", p.has("reviewCount") ? p.get("reviewCount").getAsString() : "0");
        o.add("aggregate", aggregate);
        JsonObject constraint = new JsonObject();
        constraint.addProperty("earliestDay", p.has("earliestDay") ? p.get("earliestDay").getAsString() : "Today");
        constraint.addProperty("earliestDate", java.time.LocalDate.now().plusDays(
                "Today".equals(constraint.get("earliestDay").getAsString()) ? 0 : 1).toString());
        o.add("deliveryConstraint", constraint);
        JsonObject secondary = new JsonObject();
        secondary.addProperty("id", p.has("categoryIds") ? p.getAsJsonArray("categoryIds").get(0).getAsString() : "0");
        o.add("secondaryCategory", secondary);
        return o;
    }

    static String image(JsonObject p) {
        return p.has("imageUrl") ? p.get("imageUrl").getAsString()
                : "https://assets.giftshop.example/products/" + p.get("productId").getAsString() + ".jpg";
    }

    /** {price, listPrice, discount: {percent, saving}} with the discount only where there is one. */
    static JsonObject price(JsonObject p) {
        double price = p.get("price").getAsDouble(), list = p.has("listPrice") ? p.get("listPrice").getAsDouble() : price;
        JsonObject o = new JsonObject();
        o.addProperty("price", fmt(price));
        o.addProperty("listPrice", fmt(list));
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
}

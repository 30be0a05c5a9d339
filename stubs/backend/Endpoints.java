/*
 * Part of the stand-in for the shop's backend API server (see ShopBackend): the catalogue, search,
 * product, review and question endpoints, each answering in the shape the app's callback reads.
 */
package backend;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.fmt;
import static backend.ShopBackend.obj;
import static backend.ShopBackend.ok;
import static backend.ShopBackend.okWith;
import static backend.ShopBackend.str;

import backend.ShopBackend.Reply;
import backend.ShopBackend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Endpoints {
    private Endpoints() {
    }

    static void register(ShopBackend b) {
        catalog(b);
        product(b);
        feedback(b);
    }

    /** Cities, currencies, home visuals, categories, listings, recently viewed, search. */
    static void catalog(ShopBackend b) {
        // Cronet and getCityList: a top-level array of cities
        b.route("GET", "app/cityName", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.array("cities")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("pincodes");
                out.add(c);
            }
            return new Reply(200, out);
        });
        b.route("GET", "app/currency/conversion/list", r -> ok(obj("currencies", b.array("currencies"))));
        b.route("GET", "app/android/version", r -> ok(b.catalog.get("appVersion")));
        b.route("GET", "app/visuals/home", r -> {
            JsonObject res = new JsonObject();
            JsonArray cats = new JsonArray();
            for (JsonElement e : b.array("categories")) {
                if (e.getAsJsonObject().get("featured").getAsBoolean()) cats.add(e);
            }
            res.add("categories", cats);
            addBanners(b, res, r.any("countryCode"));
            return ok(res);
        });
        b.route("GET", "app/v3/home/featured-categories", r -> {
            JsonObject res = new JsonObject();
            addBanners(b, res, "IND");
            LocalTime now = LocalTime.now();
            res.addProperty("currentTimeHours", now.getHour());
            res.addProperty("currentTimeMinutes", now.getMinute());
            res.addProperty("currentTimeSeconds", now.getSecond());
            return ok(res);
        });
        b.route("GET", "api/v2/category/([^/]+)/product/list", r -> {
            List<JsonObject> all = b.productsOf(r.p(1), r.arg("minPrice"), r.arg("maxPrice"), r.arg("sort"));
            int pageSize = 30, page = Math.max(1, (int) ShopBackend.parse(r.arg("pageNo"), 1));
            JsonArray products = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
                products.add(b.listing(all.get(i)));
            }
            // currentPageCount: the products on this page (the screens read 0 as "no results")
            JsonObject category = obj("name", categoryName(b, r.p(1)), "productsCount", all.size(),
                    "pageSize", pageSize, "currentPageCount", products.size());
            return ok(obj("category", category, "products", products));
        });
        b.route("GET", "api/v1/recently-viewed-products-list", r -> {
            JsonArray products = new JsonArray();
            for (String id : String.valueOf(r.arg("productId")).split(",")) {
                JsonObject p = b.product(id.trim());
                if (p != null) products.add(b.listing(p));
            }
            return ok(obj("products", products));
        });
        b.route("GET", "api/search/queries/popular", r -> {
            JsonArray results = new JsonArray();
            for (JsonElement e : b.array("popularSearches")) {
                String q = e.getAsString();
                // the app opens a popular search as the category its id names
                List<JsonObject> cats = categoriesFor(b, q);
                results.add(obj("id", cats.isEmpty() ? "" : str(cats.get(0), "categoryId"), "name", q, "uri", "/search?q=" + q));
            }
            return okWith(obj("data", obj("searchResults", results)));
        });
        // live suggestions: a top-level array of {name, uri, id}; the app opens each as a category listing
        b.route("GET", "app/search/queries/(.*)", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : categoriesFor(b, r.p(1))) {
                if (out.size() >= 10) break;
                out.add(obj("id", str(c, "categoryId"), "name", str(c, "categoryName"), "uri", "/category/" + str(c, "categoryId")));
            }
            return new Reply(200, out);
        });
        // search results: meta and products at the top level
        b.route("GET", "api/search-list", r -> {
            List<JsonObject> found = search(b, String.valueOf(r.arg("q")).trim().toLowerCase(Locale.ROOT));
            int pageSize = 20, page = Math.max(1, (int) ShopBackend.parse(r.arg("page"), 1));
            int pages = Math.max(1, (found.size() + pageSize - 1) / pageSize);
            JsonArray products = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                products.add(b.listing(found.get(i)));
            }
            JsonObject meta = obj("nextPage", page < pages ? String.valueOf(page + 1) : "", "previousPage",
                    page > 1 ? String.valueOf(page - 1) : "", "currentProducts", products.size(),
                    "totalProducts", found.size(), "qid", b.hex(6));
            return okWith(obj("meta", meta, "products", products));
        });
    }

    /** Categories whose name holds every word of the query, then the first categories of the products it finds. */
    static List<JsonObject> categoriesFor(ShopBackend b, String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<String> ids = new ArrayList<>();
        for (JsonElement e : q.isEmpty() ? new JsonArray() : b.array("categories")) {
            boolean all = true;
            for (String word : q.split("\\s+")) all &= str(e.getAsJsonObject(), "categoryName").toLowerCase(Locale.ROOT).contains(word.replaceAll("s$", ""));
            if (all) ids.add(str(e.getAsJsonObject(), "categoryId"));
        }
        for (JsonObject p : search(b, q)) {
            String id = p.getAsJsonArray("categoryIds").get(0).getAsString();
            if (!ids.contains(id)) ids.add(id);
        }
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) out.add(obj("categoryId", id, "categoryName", categoryName(b, id)));
        return out;
    }

    /** Products whose name, description or category name holds every word of the query. */
    static List<JsonObject> search(ShopBackend b, String q) {
        List<JsonObject> out = new ArrayList<>();
        if (q.isEmpty()) return out;
        for (JsonElement e : b.array("products")) {
            JsonObject p = e.getAsJsonObject();
            StringBuilder text = new StringBuilder(str(p, "name") + " " + str(p, "description"));
            for (JsonElement c : p.getAsJsonArray("categoryIds")) text.append(' ').append(categoryName(b, c.getAsString()));
            String hay = text.toString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : q.split("\\s+")) all &= hay.contains(word.replaceAll("s$", ""));
            if (all) out.add(p);
        }
        return out;
    }

    /** The banners of a country (its three-letter code, as the home screens ask). */
    static void addBanners(ShopBackend b, JsonObject res, String countryCode) {
        for (String kind : new String[] {"banners", "promoBanners"}) {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.array(kind)) {
                JsonObject src = e.getAsJsonObject();
                if (!str(src, "countryCode").equalsIgnoreCase(countryCode)) continue;
                out.add(obj("bannerName", str(src, "bannerName"), "imageUrl", str(src, "imageUrl"),
                        "visibilityId", src.get("visibilityId").getAsInt(),
                        "redirect", obj("identifier", str(src, "identifier"), "bannerUrl", str(src, "bannerUrl"))));
            }
            res.add(kind, out);
        }
    }

    static String categoryName(ShopBackend b, String id) {
        for (JsonElement e : b.array("categories")) {
            if (e.getAsJsonObject().get("categoryId").getAsString().equals(id)) {
                return e.getAsJsonObject().get("categoryName").getAsString();
            }
        }
        return "Gifts";
    }

    static boolean inCategory(JsonObject p, String categoryId) {
        if (!p.has("categoryIds")) return false;
        for (JsonElement c : p.getAsJsonArray("categoryIds")) if (c.getAsString().equals(categoryId)) return true;
        return false;
    }

    // ---- attributes and prices ----

    /** The attributes a product offers: Weight (cakes), Eggless, Message on cake, Photo Upload, Product Message, Occasion Date. */
    static JsonArray attributes(JsonObject p) {
        JsonArray out = new JsonArray();
        JsonArray weights = p.has("weights") ? p.getAsJsonArray("weights") : new JsonArray();
        if (weights.size() > 0) {
            JsonArray values = new JsonArray(), serving = new JsonArray();
            for (int i = 0; i < weights.size(); i++) {
                String w = weights.get(i).getAsString();
                values.add(obj("id", String.valueOf(101 + i), "name", w, "preSelected", String.valueOf(i == 0)));
                int people = (int) Math.round(kilos(w) * 8);
                serving.add(obj("value", w, "serving", (people - 2) + "-" + people + " people"));
            }
            JsonObject weight = obj("id", "1", "name", "Weight", "value", values, "servingInfo", serving);
            out.add(weight);
            out.add(obj("id", "2", "name", "Eggless", "value", valuesOf("201", "FALSE", "202", "TRUE")));
            out.add(obj("id", "3", "name", "Message on cake", "textLength", 25, "value", new JsonArray()));
        }
        if (inCategory(p, "432")) {
            out.add(obj("id", "4", "name", "Photo Upload", "imageCount", 1, "value", new JsonArray()));
            out.add(obj("id", "5", "name", "Product Message", "textLength", 30, "value", new JsonArray()));
        }
        if (p.has("occasionDate")) out.add(obj("id", "6", "name", "Occasion Date", "value", new JsonArray()));
        return out;
    }

    private static JsonArray valuesOf(String... idNames) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < idNames.length; i += 2) {
            a.add(obj("id", idNames[i], "name", idNames[i + 1], "preSelected", String.valueOf(i == 0)));
        }
        return a;
    }

    static double kilos(String weight) {
        return ShopBackend.parse(weight.replaceAll("[^0-9.]", ""), 1);
    }

    /**
     * The price of a product with the chosen attributes (att_<id> = value id, name or text) or variant sku:
     * {price, listPrice, sku, attributes: the text the cart shows, unit, list}.
     */
    static JsonObject priced(JsonObject p, Map<String, String> chosen, String variantSku) {
        double unit = p.get("price").getAsDouble(), list = p.has("listPrice") ? p.get("listPrice").getAsDouble() : unit;
        String sku = str(p, "sku");
        StringBuilder text = new StringBuilder();
        JsonArray weights = p.has("weights") ? p.getAsJsonArray("weights") : new JsonArray();
        int w = 0;
        if (variantSku != null && variantSku.matches(".*-W\\d+")) w = Integer.parseInt(variantSku.replaceAll(".*-W", "")) - 1;
        String wanted = chosen.get("att_1");
        if (wanted != null && wanted.matches("\\d+")) w = Integer.parseInt(wanted) - 101;
        for (int i = 0; wanted != null && i < weights.size(); i++) if (weights.get(i).getAsString().equalsIgnoreCase(wanted)) w = i;
        if (weights.size() > 0 && w >= 0 && w < weights.size()) {
            double factor = kilos(weights.get(w).getAsString()) / kilos(weights.get(0).getAsString());
            unit *= factor;
            list *= factor;
            if (w > 0) sku = sku + "-W" + (w + 1);
            text.append("Weight: ").append(weights.get(w).getAsString());
        }
        if (("202".equals(chosen.get("att_2")) || "TRUE".equalsIgnoreCase(chosen.get("att_2"))) && weights.size() > 0) {
            unit += 50;
            list += 50;
            text.append(text.length() > 0 ? ", " : "").append("Eggless: Yes");
        }
        String[][] texts = {{"att_3", "Message on cake"}, {"att_4", "Upload Photo"}, {"att_5", "Message on product"}};
        for (String[] t : texts) {
            String v = chosen.get(t[0]);
            if (v != null && !v.isEmpty()) text.append(text.length() > 0 ? ", " : "").append(t[1]).append(": ").append(v);
        }
        String date = chosen.get("att_6");
        if (date != null && !date.isEmpty()) text.append(text.length() > 0 ? ", " : "").append("Occasion Date: ").append(date);
        JsonObject o = ShopBackend.price(unit, list, sku);
        o.addProperty("attributes", text.toString());
        o.addProperty("unit", unit);
        o.addProperty("list", list);
        return o;
    }

    static Map<String, String> chosen(Req r) {
        Map<String, String> m = new LinkedHashMap<>();
        r.query.forEach((k, v) -> { if (k.startsWith("att_")) m.put(k, v); });
        r.form.forEach((k, v) -> { if (k.startsWith("att_")) m.put(k, v); });
        return m;
    }

    static String earliestDate(JsonObject p) {
        return LocalDate.now().plusDays("Today".equals(str(p, "earliestDay")) ? 0 : 1).toString();
    }

    /** Whether a pincode lies in a city the shop serves: that city, else null. */
    static JsonObject cityOfPincode(ShopBackend b, String pincode) {
        for (JsonElement e : b.array("cities")) {
            for (JsonElement pin : e.getAsJsonObject().getAsJsonArray("pincodes")) {
                if (pin.getAsString().equals(pincode)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Today's cut-off for same-day delivery and the server's time, in the form the page reads. */
    static JsonObject cutOff(JsonObject p, boolean possible) {
        LocalDateTime now = LocalDateTime.now();
        String cut = "Today".equals(str(p, "earliestDay")) ? LocalDate.now() + "T18:00:00" : "";
        return obj("isDeliveryPossible", String.valueOf(possible), "cutOffTime", cut,
                "currentTime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")),
                "earliestDay", str(p, "earliestDay"), "earliestDate", earliestDate(p));
    }

    /** Product detail, prices, delivery, pincodes, add-ons, related and similar products, uploads. */
    static void product(ShopBackend b) {
        b.route("GET", "api/v2/catalog/products/([^/]+)", r -> {
            JsonObject p = b.product(r.p(1));
            if (p == null) return productMissing();
            JsonObject d = b.listing(p);
            d.addProperty("pocId", str(p, "productId"));
            d.add("primaryCategory", b.category(p));
            JsonArray cats = p.getAsJsonArray("categoryIds");
            JsonObject second = b.category(p);
            if (cats.size() > 1) {
                second = obj("id", cats.get(1).getAsString(), "name", categoryName(b, cats.get(1).getAsString()));
            }
            d.add("secondaryCategory", second);
            d.addProperty("countryOfOrigin", "India");
            d.addProperty("availability", p.has("outOfStock") ? "OUT_OF_STOCK" : "IN_STOCK");
            d.add("content", obj("description", str(p, "description"), "highlights", str(p, "name") + " made to order",
                    "note", "Images are for reference; the product may vary slightly."));
            JsonArray specs = new JsonArray(), values = new JsonArray();
            values.add(obj("name", "Delivery", "value", str(p, "earliestDay")));
            values.add(obj("name", "Category", "value", categoryName(b, cats.get(0).getAsString())));
            specs.add(obj("name", "Specifications", "specificationValues", values));
            d.add("specifications", specs);
            d.add("attribute", attributes(p));
            // the photo frame a personalised product is printed in (frameUrl; one photo mug has one)
            d.add("productSystemAttributes", obj("imageUrl", p.has("frameUrl") ? str(p, "frameUrl") : ""));
            JsonArray latest = new JsonArray();
            for (JsonObject rv : reviewsOf(b, str(p, "productId"))) if (latest.size() < 3) latest.add(review(rv));
            d.add("rating", obj("aggregate", b.aggregate(str(p, "productId"), p), "review", latest));
            return ok(obj("productFinal", d));
        });
        b.route("GET", "api/v4/product/([^/]+)/price-by-attributes/([^/]+)", r -> {
            JsonObject p = b.product(r.p(1));
            if (p == null) return productMissing();
            JsonObject price = priced(p, chosen(r), r.p(1));
            price.remove("unit");
            price.remove("list");
            return ok(obj("price", price));
        });
        b.route("GET", "api/catalog/products/([^/]+)/delivery-constraints", r -> {
            JsonObject p = b.product(r.p(1));
            if (p == null) return productMissing();
            return ok(obj("productFinal", cutOff(p, !p.has("outOfStock"))));
        });
        b.route("GET", "app/v1/search-pincode-availability", r -> {
            JsonObject p = b.product(r.arg("productId")), city = cityOfPincode(b, String.valueOf(r.arg("postalCode")));
            if (p == null) return productMissing();
            boolean possible = city != null && !p.has("outOfStock");
            String cityName = city == null ? "" : str(city, "cityName"), pin = String.valueOf(r.arg("postalCode"));
            // the page reads the result flat: productAvailable with its message, the city, and whether cash on delivery is open
            return ok(obj("productAvailable", possible, "cityName", cityName, "cityId", city == null ? "" : str(city, "cityId"),
                    "productAvailableMessage", possible ? "Yes, we deliver to " + pin + " (" + cityName + "), earliest " + str(p, "earliestDay")
                            : city == null ? "We do not deliver to " + pin + " yet" : "This product is out of stock",
                    "isCodAvailable", possible, "codAvailableMessage", possible ? "Cash on delivery is available" : ""));
        });
        b.route("GET", "app/delivery-location/city-of-pincode/([^/]+)/41", r -> {
            JsonObject city = cityOfPincode(b, r.p(1));
            if (city == null) return ok(obj("success", false, "message", "We do not deliver to this pincode yet"));
            return ok(obj("success", true, "city", str(city, "cityName"), "cityId", str(city, "cityId"), "message", ""));
        });
        // gift add-ons by category: productAddonCategories at the top level
        b.route("GET", "api/v3/catalog/addon-product", r -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : b.array("addons")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject item = b.listing(withDefaults(a));
                item.addProperty("pocId", str(a, "productId"));
                groups.computeIfAbsent(str(a, "category"), k -> new JsonArray()).add(item);
            }
            JsonArray cats = new JsonArray();
            int i = 0;
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                cats.add(obj("id", String.valueOf(++i), "name", g.getKey(), "productList", g.getValue()));
            }
            return okWith(obj("productAddonCategories", cats));
        });
        b.route("GET", "api/catalog/products/([^/]+)/related-products", r -> {
            JsonObject p = b.product(r.p(1));
            if (p == null) return productMissing();
            JsonArray out = new JsonArray();
            for (JsonObject q : b.productsOf(p.getAsJsonArray("categoryIds").get(0).getAsString(), null, null, null)) {
                if (q != p && out.size() < 8) out.add(b.listing(q));
            }
            return ok(obj("productFinal", out));
        });
        b.route("GET", "api/catalog/products/([^/]+)/related-combos", r -> {
            JsonObject p = b.product(r.p(1));
            if (p == null) return productMissing();
            JsonArray out = new JsonArray();
            for (JsonElement e : b.array("addons")) {
                JsonObject a = e.getAsJsonObject();
                JsonArray items = new JsonArray();
                items.add(b.listing(p));
                items.add(b.listing(withDefaults(a)));
                double total = p.get("price").getAsDouble() + a.get("price").getAsDouble();
                out.add(obj("comboId", str(p, "productId") + "-" + str(a, "productId"), "name", str(p, "name") + " with " + str(a, "name"),
                        "price", ShopBackend.price(total, total, str(p, "sku")), "products", items,
                        "id", str(a, "productId"), "deliveryZoneId", str(withDefaults(a), "deliveryZoneId"),
                        "pictures", ShopBackend.pictures(a)));
            }
            return ok(obj("productFinal", out));
        });
        b.route("GET", "app/v1/similar-product", r -> {
            JsonObject p = b.product(r.arg("productId"));
            if (p == null) return productMissing();
            JsonArray out = new JsonArray();
            double price = p.get("price").getAsDouble();
            for (JsonElement e : b.array("products")) {
                JsonObject q = e.getAsJsonObject();
                if (q == p || Math.abs(q.get("price").getAsDouble() - price) > price * 0.5 || out.size() >= 8) continue;
                if (!inCategory(q, p.getAsJsonArray("categoryIds").get(0).getAsString()) && out.size() >= 4) continue;
                out.add(obj("productId", str(q, "productId"), "productName", str(q, "name"), "pictureUrl", ShopBackend.image(q),
                        "productPrice", fmt(q.get("price").getAsDouble()), "deliveryZoneId", str(q, "deliveryZoneId")));
            }
            return ok(obj("similarProducts", out));
        });
        // photos for personalised products: result.value holds a link to each stored image, <a href='address'>file name</a>
        b.route("POST", "app/v2/media/image/upload/product-attribute", r -> {
            if (r.files.isEmpty()) {
                JsonObject o = obj("success", false, "error", obj("code", "400", "message", "No image was sent"));
                return new Reply(200, o);
            }
            JsonArray urls = new JsonArray();
            for (Object[] f : r.files) urls.add("<a href='" + b.baseUrl() + "media/uploads/" + store(b, (String) f[1], (byte[]) f[2]) + "'>" + f[1] + "</a>");
            return ok(obj("value", urls));
        });
        b.route("GET", "media/uploads/(.+)", r -> {
            byte[] data = b.uploads.get(r.p(1));
            if (data == null) return fail(404, "NOT_FOUND", "No such image");
            Reply reply = ShopBackend.html(200, new String(data, java.nio.charset.StandardCharsets.ISO_8859_1));
            reply.type = "application/octet-stream";
            return reply;
        });
        b.route("GET", "app/v1/payment-offer/list", r -> ok(obj("paymentOffers", b.array("paymentOffers"))));
    }

    static String store(ShopBackend b, String fileName, byte[] data) {
        String id = b.hex(8) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        b.uploads.put(id, data);
        return id;
    }

    /** An add-on with the listing fields a product has. */
    static JsonObject withDefaults(JsonObject a) {
        JsonObject o = a.deepCopy();
        if (!o.has("categoryIds")) {
            JsonArray c = new JsonArray();
            c.add("0");
            o.add("categoryIds", c);
        }
        if (!o.has("earliestDay")) o.addProperty("earliestDay", "Today");
        if (!o.has("deliveryZoneId")) o.addProperty("deliveryZoneId", "1");
        return o;
    }

    static Reply productMissing() {
        JsonObject o = obj("success", false, "code", 200, "message", "PRODUCT_NOT_EXISTS", "result", obj("productFinal", new JsonObject()));
        return new Reply(200, o);
    }

    static List<JsonObject> reviewsOf(ShopBackend b, String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : b.reviews) if (str(r, "productId").equals(productId)) out.add(0, r);
        return out;
    }

    static JsonObject review(JsonObject r) {
        // the app reads createdAt as epoch milliseconds
        String createdAt = String.valueOf(LocalDateTime.parse(str(r, "createdAt")).toInstant(java.time.ZoneOffset.UTC).toEpochMilli());
        return obj("id", str(r, "id"), "createdAt", createdAt, "title", str(r, "title"), "description",
                str(r, "description"), "customerName", str(r, "customerName"), "rating", str(r, "rating"),
                "imageUri", r.get("imageUri").deepCopy(), "helpfulCount", r.getAsJsonArray("helpful").size());
    }

    /** Reviews, questions and answers, helpful marks. */
    static void feedback(ShopBackend b) {
        b.route("GET", "api/catalog/products/([^/]+)/reviews", r -> {
            JsonObject p = b.product(r.p(1));
            if (p == null) return productMissing();
            List<JsonObject> all = reviewsOf(b, str(p, "productId"));
            int size = 5, pages = Math.max(1, (all.size() + size - 1) / size);
            int page = Math.min(pages, Math.max(1, (int) ShopBackend.parse(r.arg("page"), 1)));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(review(all.get(i)));
            JsonObject meta = obj("previousPage", String.valueOf(Math.max(1, page - 1)), "nextPage",
                    String.valueOf(Math.min(pages, page + 1)), "totalPages", String.valueOf(pages), "currentPage", String.valueOf(page));
            return okWith(obj("data", obj("reviews", list, "aggregate", b.aggregate(str(p, "productId"), p)), "metaData", meta));
        });
        // a review with its photos (multipart); the reply is read from its top-level code and message
        b.route("POST", "api/v3/catalog/products/reviews", r -> {
            String who = String.valueOf(r.header("uniqueCustomerId"));
            JsonObject c = b.customers.get(r.any("customerId"));
            if (c == null) c = b.customerByCid(who);
            if (c == null && b.tokens.containsKey(who.replaceFirst("(?i)^bearer\\s+", ""))) {
                c = b.customers.get(b.tokens.get(who.replaceFirst("(?i)^bearer\\s+", "")));
            }
            JsonObject p = b.product(r.arg("productId"));
            int rating = (int) ShopBackend.parse(r.arg("reviewRating"), 0);
            if (c == null) return okWith(obj("success", false, "code", "401", "message", "Please log in to write a review"));
            if (p == null) return okWith(obj("success", false, "code", "404", "message", "PRODUCT_NOT_EXISTS"));
            if (rating < 1 || rating > 5) return okWith(obj("success", false, "code", "400", "message", "Please give a rating from 1 to 5"));
            JsonArray images = new JsonArray();
            for (Object[] f : r.files) images.add("media/uploads/" + store(b, (String) f[1], (byte[]) f[2]));
            String name = r.any("name");
            JsonObject rv = obj("id", String.valueOf(b.ids.incrementAndGet()), "productId", str(p, "productId"),
                    "customerId", str(c, "customerId"), "customerName", name.isEmpty() ? str(c, "name") : name,
                    "rating", rating, "title", r.any("reviewTitle"), "description", r.any("reviewText"),
                    "createdAt", LocalDateTime.now().withNano(0).toString(), "imageUri", images, "helpful", new JsonArray());
            b.reviews.add(rv);
            return okWith(obj("code", "200", "message", "Thank you, your review has been posted", "result", obj("reviewId", str(rv, "id"))));
        });
        b.route("GET", "app/v1/question-answer/list", r -> {
            JsonObject p = b.product(r.arg("productId"));
            if (p == null) return productMissing();
            List<JsonObject> answered = new ArrayList<>();
            for (JsonObject q : b.questions) {
                if (str(q, "productId").equals(str(p, "productId")) && !str(q, "answer").isEmpty()) answered.add(q);
            }
            int size = 5, pages = (answered.size() + size - 1) / size;
            int page = Math.max(1, Math.min(Math.max(pages, 1), (int) ShopBackend.parse(r.arg("pageNo"), 1)));
            JsonArray list = new JsonArray();
            int start = (page - 1) * size, end = Math.min(answered.size(), page * size);
            for (int i = start; i < end; i++) {
                JsonObject q = answered.get(i);
                list.add(obj("questionId", str(q, "questionId"), "question", str(q, "question"), "answer", str(q, "answer"),
                        "helpfulCount", q.getAsJsonArray("helpful").size()));
            }
            return ok(obj("pages", String.valueOf(pages), "productQuestionAnswer", list, "pictureUrl", ShopBackend.image(p),
                    "productName", str(p, "name"), "showNextButton", page < pages, "showPreviousButton", page > 1,
                    "nextPageNo", Math.min(Math.max(pages, 1), page + 1), "previousPageNo", Math.max(1, page - 1),
                    "questionStartIndex", 0, "questionEndIndex", end - start));
        });
        // a new question waits for an answer; the reply has no "result" (that would mean a login check)
        b.route("POST", "app/ask-question", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return ShopBackend.unauthorized(200);
            JsonObject p = b.product(r.arg("productId"));
            String text = r.any("question").trim();
            if (p == null) return okWith(obj("success", false, "code", "404", "message", "PRODUCT_NOT_EXISTS"));
            if (text.isEmpty()) return okWith(obj("success", false, "code", "400", "message", "Please write your question"));
            b.questions.add(obj("questionId", String.valueOf(b.ids.incrementAndGet()), "productId", str(p, "productId"),
                    "customerId", str(c, "customerId"), "question", text, "answer", "", "helpful", new JsonArray()));
            return okWith(obj("code", "200", "message", "Thank you, your question will be answered soon"));
        });
        b.route("POST", "app/checked-helpful", r -> helpful(b, r, b.questions, "questionId"));
        b.route("POST", "app/checked-helpful/product/review", r -> helpful(b, r, b.reviews, "reviewId"));
    }

    /** Marks a question or review helpful once per customer; 401 for a missing or stale token. */
    static Reply helpful(ShopBackend b, Req r, List<JsonObject> items, String key) {
        JsonObject c = b.customerOf(r);
        if (c == null) return ShopBackend.unauthorized(401);
        String id = r.any(key);
        for (JsonObject item : items) {
            if (str(item, key.equals("reviewId") ? "id" : "questionId").equals(id)) {
                JsonArray marks = item.getAsJsonArray("helpful");
                boolean already = false;
                for (JsonElement m : marks) already |= m.getAsString().equals(str(c, "customerId"));
                if (!already) marks.add(str(c, "customerId"));
                return okWith(obj("message", already ? "ALREADY_MARKED" : "Thank you for your feedback",
                        "result", obj("helpfulCount", marks.size())));
            }
        }
        return fail(404, "NOT_FOUND", "No such " + key);
    }
}

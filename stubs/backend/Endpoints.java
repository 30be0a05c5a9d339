/*
 * Part of the stand-in for the shop's backend API server (see ShopBackend): the endpoints, each
 * answering in the shape the app's callback for it reads.
 */
package backend;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;
import static backend.ShopBackend.okWith;

import backend.ShopBackend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Endpoints {
    private Endpoints() {
    }

    static void register(ShopBackend b) {
        catalog(b);
    }

    /** Cities, currencies, home visuals, categories, listings, recently viewed. */
    static void catalog(ShopBackend b) {
        // Cronet: a top-level array of cities
        b.route("GET", "app/cityName", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.array("cities")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("pincodes");
                out.add(c);
            }
            return new ShopBackend.Reply(200, out);
        });
        b.route("GET", "app/currency/conversion/list", r -> {
            JsonObject res = new JsonObject();
            res.add("currencies", b.array("currencies"));
            return ok(res);
        });
        b.route("GET", "app/visuals/home", r -> {
            JsonObject res = new JsonObject();
            JsonArray cats = new JsonArray();
            for (JsonElement e : b.array("categories")) {
                if (e.getAsJsonObject().get("featured").getAsBoolean()) cats.add(e);
            }
            res.add("categories", cats);
            addBanners(b, res);
            return ok(res);
        });
        b.route("GET", "app/v3/home/featured-categories", r -> {
            JsonObject res = new JsonObject();
            addBanners(b, res);
            java.time.LocalTime now = java.time.LocalTime.now(java.time.ZoneOffset.UTC);
            res.addProperty("currentTimeHours", now.getHour());
            res.addProperty("currentTimeMinutes", now.getMinute());
            res.addProperty("currentTimeSeconds", now.getSecond());
            return ok(res);
        });
        b.route("GET", "api/v2/category/([^/]+)/product/list", r -> {
            List<JsonObject> all = b.productsOf(r.p(1), r.arg("minPrice"), r.arg("maxPrice"), r.arg("sort"));
            int pageSize = 20, page = Math.max(1, (int) ShopBackend.parse(r.arg("pageNo"), 1));
            JsonObject res = new JsonObject();
            JsonObject category = new JsonObject();
            category.addProperty("name", categoryName(b, r.p(1)));
            category.addProperty("productsCount", all.size());
            category.addProperty("pageSize", pageSize);
            category.addProperty("currentPageCount", page);
            res.add("category", category);
            JsonArray products = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
                products.add(b.listing(all.get(i)));
            }
            res.add("products", products);
            return ok(res);
        });
        b.route("GET", "api/v1/recently-viewed-products-list", r -> {
            JsonArray products = new JsonArray();
            for (String id : String.valueOf(r.arg("productId")).split(",")) {
                JsonObject p = b.product(id.trim());
                if (p != null) products.add(b.listing(p));
            }
            JsonObject res = new JsonObject();
            res.add("products", products);
            return ok(res);
        });
    }

    static void addBanners(ShopBackend b, JsonObject res) {
        for (String kind : new String[] {"banners", "promoBanners"}) {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.array(kind)) {
                JsonObject src = e.getAsJsonObject(), o = new JsonObject(), redirect = new JsonObject();
                o.addProperty("bannerName", src.get("bannerName").getAsString());
                o.addProperty("imageUrl", src.get("imageUrl").getAsString());
                o.addProperty("visibilityId", src.get("visibilityId").getAsInt());
                redirect.addProperty("identifier", src.get("identifier").getAsString());
                redirect.addProperty("bannerUrl", src.get("bannerUrl").getAsString());
                o.add("redirect", redirect);
                out.add(o);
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
}

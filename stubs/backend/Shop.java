/*
 * Part of the stand-in for the shop's backend API server (see ShopBackend): the cart and its
 * prices and coupons, the checkout web page that places an order from the cart, and orders with
 * their detail, tracking and refunds.
 */
package backend;

import static backend.ShopBackend.fmt;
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Shop {
    private Shop() {
    }

    static final int MAX_QUANTITY = 10;

    static void register(ShopBackend b) {
        cart(b);
        coupons(b);
        checkout(b);
        orders(b);
    }

    static JsonArray items(ShopBackend b, String userId) {
        return b.cart(userId).getAsJsonArray("items");
    }

    static int count(ShopBackend b, String userId) {
        int n = 0;
        for (JsonElement e : items(b, userId)) n += e.getAsJsonObject().get("quantity").getAsInt();
        return n;
    }

    /** A visitor's cart joins the customer's at login; items the customer already has are kept once. */
    static void mergeCart(ShopBackend b, String visitorId, String customerId) {
        if (visitorId == null || visitorId.isEmpty() || !b.carts.containsKey(visitorId) || visitorId.equals(customerId)) return;
        JsonArray mine = items(b, customerId);
        for (JsonElement e : b.carts.remove(visitorId).getAsJsonArray("items")) {
            if (find(mine, str(e.getAsJsonObject(), "sku"), str(e.getAsJsonObject(), "attributes")) == null) mine.add(e);
        }
    }

    static JsonObject find(JsonArray items, String sku, String attributes) {
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            if (str(i, "sku").equals(sku) && str(i, "attributes").equals(attributes)) return i;
        }
        return null;
    }

    static JsonObject item(JsonArray items, String cartItemId) {
        for (JsonElement e : items) if (str(e.getAsJsonObject(), "cartItemId").equals(cartItemId)) return e.getAsJsonObject();
        return null;
    }

    /** A cart line in the shape the cart and checkout read. */
    static JsonObject line(ShopBackend b, JsonObject i) {
        boolean addon = i.get("addon").getAsBoolean();
        JsonObject p = addon ? Endpoints.withDefaults(b.product(str(i, "productId"))) : b.product(str(i, "productId"));
        int q = i.get("quantity").getAsInt();
        double unit = i.get("unit").getAsDouble(), list = i.get("list").getAsDouble();
        JsonObject o = obj("cartItemId", str(i, "cartItemId"), "productId", str(i, "productId"), "productName", str(p, "name"),
                "pictureUrl", ShopBackend.image(p), "quantity", String.valueOf(q), "attributes", str(i, "attributes"),
                "deliveryType", "Today".equals(str(p, "earliestDay")) ? "EXPRESS" : "COURIER",
                "productTypeId", addon ? "2" : "1", "totalPrice", fmt(unit * q), "unitPrice", fmt(unit),
                "listPrice", fmt(list * q), "discountpercent", list > unit ? fmt(Math.round((list - unit) * 100 / list)) : "0",
                "countryName", "India", "deliveryZoneId", str(i, "deliveryZoneId"), "earliestDay", str(p, "earliestDay"),
                "earliestDate", Endpoints.earliestDate(p), "productUri", "/pd/" + str(i, "productId"),
                "primaryCategory", addon ? str(p, "category") : Endpoints.categoryName(b, p.getAsJsonArray("categoryIds").get(0).getAsString()),
                "secondaryCategory", obj("secondaryCategoryName", addon ? str(p, "category") : str(b.category(p), "name")),
                "productOfCityId", str(i, "cityId"), "productMessage", !str(i, "message").isEmpty(), "message", str(i, "message"));
        if (i.getAsJsonArray("combo").size() > 0) o.addProperty("comboCartItemId", i.getAsJsonArray("combo").toString().replace("\"", ""));
        return o;
    }

    /** The coupon a code names, if it is open today, else null. */
    static JsonObject coupon(ShopBackend b, String code) {
        if (code == null || code.isEmpty()) return null;
        for (JsonElement e : Accounts.coupons(b)) {
            if (str(e.getAsJsonObject(), "couponCode").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    static double couponDiscount(JsonObject k, double subTotal) {
        if (k == null || subTotal < Double.parseDouble(str(k, "minCartTotal"))) return 0;
        if (k.get("usePercentage").getAsBoolean()) {
            return Math.min(Math.round(subTotal * Double.parseDouble(str(k, "discountPercentage")) / 100),
                    Double.parseDouble(str(k, "maxDiscountAmount")));
        }
        return Math.min(subTotal, Double.parseDouble(str(k, "discountAmount")));
    }

    /** The price summary computed from the items: mrp, discount, coupon, charges and totals. */
    static JsonObject summary(ShopBackend b, String userId, String couponCode) {
        double mrp = 0, sub = 0;
        int quantity = 0;
        boolean allAddons = true;
        JsonArray items = items(b, userId);
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            int q = i.get("quantity").getAsInt();
            mrp += i.get("list").getAsDouble() * q;
            sub += i.get("unit").getAsDouble() * q;
            quantity += q;
            allAddons &= i.get("addon").getAsBoolean();
        }
        JsonObject k = coupon(b, couponCode == null || couponCode.isEmpty() ? str(b.cart(userId), "couponCode") : couponCode);
        double coupon = couponDiscount(k, sub), delivery = items.size() == 0 ? 0 : b.catalog.get("deliveryCharge").getAsDouble();
        double convenience = items.size() == 0 ? 0 : b.catalog.get("convenienceCharge").getAsDouble();
        return obj("mrpTotal", fmt(mrp), "mrpDiscount", fmt(mrp - sub), "subTotal", fmt(sub), "discountCoupon", fmt(coupon),
                "couponCode", coupon > 0 ? str(k, "couponCode") : "", "deliveryCharge", fmt(delivery), "convenienceCharge", fmt(convenience),
                "orderTotal", fmt(sub - coupon + delivery + convenience), "quantity", String.valueOf(quantity),
                "totalProducts", String.valueOf(quantity), "countryCount", items.size() == 0 ? 0 : 1, "allAddons", items.size() > 0 && allAddons);
    }

    static JsonObject cartCounts(ShopBackend b, String userId) {
        return obj("totalProducts", String.valueOf(count(b, userId)), "quantity", String.valueOf(count(b, userId)));
    }

    static void cart(ShopBackend b) {
        // add a product with the attributes sent (att_<id>, selectedVariantSku, message); comboProductId adds an add-on with it
        b.route("POST", "app/v3/cart/add-product/([^/]+)/user/([^/]+)/([^/]+)/([^/]+)/([^/]+)", r -> {
            String userId = r.p(3);
            JsonObject p = b.product(r.p(1));
            if (p == null || userId.isEmpty() || userId.equals("null")) return cartRefused("PRODUCT_NOT_EXISTS");
            if (p.has("outOfStock")) return cartRefused("OUT_OF_STOCK");
            JsonArray items = items(b, userId);
            boolean addon = !p.has("categoryIds");
            String variant = r.any("selectedVariantSku");
            JsonObject price = Endpoints.priced(p, Endpoints.chosen(r), variant.isEmpty() ? r.p(1) : variant);
            String message = r.any("message", "productMessage", "giftMessage");
            if (find(items, str(price, "sku"), str(price, "attributes")) != null) return cartRefused("ALREADY_EXISTS");
            JsonObject added = obj("cartItemId", String.valueOf(b.ids.incrementAndGet()), "productId", str(p, "productId"),
                    "sku", str(price, "sku"), "attributes", str(price, "attributes"), "unit", price.get("unit"), "list", price.get("list"),
                    "quantity", 1, "deliveryZoneId", r.p(4), "cityId", r.p(5), "addon", addon, "message", message, "combo", new JsonArray());
            items.add(added);
            JsonObject comboWith = b.product(r.any("comboProductId"));
            if (comboWith != null && !comboWith.has("categoryIds")) {
                JsonObject extra = obj("cartItemId", String.valueOf(b.ids.incrementAndGet()), "productId", str(comboWith, "productId"),
                        "sku", str(comboWith, "sku"), "attributes", "", "unit", comboWith.get("price"), "list", comboWith.get("price"),
                        "quantity", 1, "deliveryZoneId", r.p(4), "cityId", r.p(5), "addon", true, "message", "", "combo", new JsonArray());
                items.add(extra);
                added.getAsJsonArray("combo").add(str(extra, "cartItemId"));
            }
            b.log("cart " + userId + ": added " + str(price, "sku") + " " + str(price, "attributes"));
            return okWith(obj("message", "ADDED", "cartQuantity", count(b, userId),
                    "result", obj("cart", cartCounts(b, userId), "cartItemId", str(added, "cartItemId"))));
        });
        b.route("POST", "app/v2/cart/update-quantity/([^/]+)/user/([^/]+)/([^/]+)", r -> {
            JsonObject i = item(items(b, r.p(3)), r.p(1));
            int q = (int) ShopBackend.parse(r.arg("sQty"), -1);
            if (i == null) return okWith(obj("success", false, "message", "This item is no longer in your cart"));
            if (q < 1 || q > MAX_QUANTITY) return okWith(obj("success", false, "message", "Quantity must be between 1 and " + MAX_QUANTITY));
            i.addProperty("quantity", q);
            JsonObject l = line(b, i);
            return ok(obj("cart", cartCounts(b, r.p(3)), "product", obj("totalPrice", str(l, "totalPrice"), "listPrice",
                    str(l, "listPrice"), "discountPercentage", str(l, "discountpercent"), "quantity", String.valueOf(q))));
        });
        // delete an item, and with comboCartItemId the items of its combo too
        b.route("POST", "app/v2/cart/delete-item/([^/]+)/([^/]+)", r -> {
            JsonArray items = items(b, r.p(2));
            JsonObject i = item(items, r.any("cartItemId"));
            if (i == null) return okWith(obj("success", false, "message", "This item is no longer in your cart"));
            List<String> gone = new ArrayList<>();
            gone.add(str(i, "cartItemId"));
            for (String c : r.any("comboCartItemId").replaceAll("[\\[\\]\\s\"]", "").split(",")) if (!c.isEmpty()) gone.add(c);
            for (int n = items.size() - 1; n >= 0; n--) {
                JsonObject x = items.get(n).getAsJsonObject();
                if (gone.contains(str(x, "cartItemId"))) items.remove(n);
                else x.getAsJsonArray("combo").remove(new com.google.gson.JsonPrimitive(str(i, "cartItemId")));
            }
            return okWith(obj("message", "Removed", "result", obj("cart", cartCounts(b, r.p(2)))));
        });
        // the gift message of a cart item
        b.route("POST", "api/giftbox/update-message", r -> {
            JsonObject i = item(items(b, r.any("userId")), r.any("cartItemId"));
            String message = r.any("message").trim();
            if (i == null) return okWith(obj("success", false, "message", "This item is no longer in your cart"));
            if (message.length() > 150) return okWith(obj("success", false, "message", "The message can have at most 150 characters"));
            i.addProperty("message", message);
            // the new message takes the place of the old one, under the label it was added with (else as a gift message)
            String label = str(i, "attributes").replaceAll("^(?:.*?, )?(Message on cake|Message on product|Gift message): .*$|^.*$", "$1");
            String attributes = str(i, "attributes").replaceAll("(^|, )(Message on cake|Message on product|Gift message): .*$", "");
            if (!message.isEmpty()) attributes += (attributes.isEmpty() ? "" : ", ") + (label.isEmpty() ? "Gift message" : label) + ": " + message;
            i.addProperty("attributes", attributes);
            JsonArray products = new JsonArray();
            products.add(line(b, i));
            return ok(obj("cartProducts", products));
        });
        // add-ons not yet in the cart: addonsProductList at the top level
        b.route("GET", "app/v1/cart-addons-product", r -> {
            JsonArray out = new JsonArray(), items = items(b, r.any("userId"));
            for (JsonElement e : b.array("addons")) {
                JsonObject a = e.getAsJsonObject();
                boolean inCart = false;
                for (JsonElement x : items) inCart |= str(x.getAsJsonObject(), "productId").equals(str(a, "productId"));
                if (!inCart) {
                    out.add(obj("productId", str(a, "productId"), "name", str(a, "name"), "sku", str(a, "sku"),
                            "price", fmt(a.get("price").getAsDouble()), "pictureUrl", ShopBackend.image(a), "productDeliveryZoneId", "1"));
                }
            }
            return okWith(obj("addonsProductList", out));
        });
        b.route("GET", "app/v1/price-summary/list", r -> ok(obj("cartSummary", summary(b, r.any("userId"), r.any("couponCode")))));
        b.route("GET", "app/v4/cart/list", r -> {
            String userId = r.any("userId"), pincode = r.any("pincode");
            JsonObject res = new JsonObject();
            JsonArray deliverable = new JsonArray(), unavailable = new JsonArray();
            JsonObject city = pincode.isEmpty() ? null : Endpoints.cityOfPincode(b, pincode);
            for (JsonElement e : items(b, userId)) {
                JsonObject l = line(b, e.getAsJsonObject());
                if (!pincode.isEmpty() && city == null) unavailable.add(l);
                else deliverable.add(l);
            }
            res.addProperty("deliveryModeAvailable", deliverable.size() > 0 ? "HAND" : "");
            res.add("notAvailableProductOnSelectedPincode", unavailable);
            res.add("cart", obj("cartSummary", summary(b, userId, ""), "cartProducts", deliverable));
            if (city != null) {
                res.addProperty("cityId", str(city, "cityId"));
                res.addProperty("cityName", str(city, "cityName"));
            }
            if (items(b, userId).size() == 0) res.addProperty("message", "Your cart is empty");
            else if (!pincode.isEmpty() && city == null) res.addProperty("pincodeNotAvailable", "We do not deliver to " + pincode + " yet");
            else if (!pincode.isEmpty()) res.addProperty("allProductsAvialable", "All products can be delivered to " + pincode);
            return ok(res);
        });
    }

    static Reply cartRefused(String code) {
        return okWith(obj("success", false, "message", code, "result", obj("message", code)));
    }

    static void coupons(ShopBackend b) {
        b.route("POST", "api/apply-coupon", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return unauthorized(200);
            String userId = str(c, "customerId");
            JsonObject k = coupon(b, r.any("couponCode"));
            double sub = Double.parseDouble(str(summary(b, userId, ""), "subTotal"));
            if (k == null) {
                return okWith(obj("success", false, "result", obj("message", "This coupon is not valid", "minCartTotal", com.google.gson.JsonNull.INSTANCE)));
            }
            if (sub < Double.parseDouble(str(k, "minCartTotal"))) {
                return okWith(obj("success", false, "result", obj("message", "Add items worth " + fmt(Double.parseDouble(str(k, "minCartTotal")) - sub)
                        + " more to use this coupon", "minCartTotal", str(k, "minCartTotal"))));
            }
            b.cart(userId).addProperty("couponCode", str(k, "couponCode"));
            JsonObject s = summary(b, userId, "");
            return ok(obj("message", "Coupon applied", "cart", obj("cartDiscount", str(s, "discountCoupon"), "cartSummary", s,
                    "discountCoupon", obj("couponCode", str(k, "couponCode"), "minCartTotal", str(k, "minCartTotal"), "couponName", str(k, "couponName")))));
        });
        b.route("POST", "api/remove-coupon", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return unauthorized(200);
            JsonObject cart = b.cart(str(c, "customerId"));
            if (str(cart, "couponCode").isEmpty() || !str(cart, "couponCode").equalsIgnoreCase(r.any("couponCode"))) {
                return okWith(obj("success", false, "message", "This coupon is not applied to your cart"));
            }
            cart.addProperty("couponCode", "");
            return okWith(obj("message", "Coupon removed", "result", obj("cartSummary", summary(b, str(c, "customerId"), ""))));
        });
    }

    /** A time as the app's order screens read and convert it: "MMM dd, yyyy hh:mm a". */
    static String appDate(LocalDateTime t) {
        return t.format(DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm a", Locale.ENGLISH));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Checkout, the web page the app opens: v1/app-customer-login/{customerId} with the bearer token
     * shows the cart and a form; placing the order ends on checkout/completed?success=true&orderId=N.
     */
    static void checkout(ShopBackend b) {
        b.route("GET", "v1/app-customer-login/([^/]+)", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null || !str(c, "customerId").equals(r.p(1))) return ShopBackend.redirect("/app/jwtfailed");
            if (!r.any("couponCode").isEmpty() && coupon(b, r.any("couponCode")) != null) {
                b.cart(str(c, "customerId")).addProperty("couponCode", r.any("couponCode"));
            }
            return page(b, str(c, "customerId"), "");
        });
        b.route("POST", "checkout/place-order", r -> {
            String id = b.checkoutSessions.remove(r.any("sid"));
            if (id == null) return ShopBackend.redirect("/app/jwtfailed");
            JsonObject c = b.customers.get(id), address = null;
            for (JsonElement e : c.getAsJsonArray("addresses")) {
                if (str(e.getAsJsonObject(), "id").equals(r.any("addressId"))) address = e.getAsJsonObject();
            }
            if (!r.any("name").isEmpty() && !r.any("address").isEmpty() && !r.any("postalCode").isEmpty()) {
                JsonObject city = Endpoints.cityOfPincode(b, r.any("postalCode"));
                String cityName = city == null ? "" : str(city, "cityName");
                address = obj("id", String.valueOf(b.ids.incrementAndGet()), "name", r.any("name"), "address", r.any("address"),
                        "landmark", "", "postalCode", r.any("postalCode"), "phoneNumber", r.any("phoneNumber"), "alternateNumber", "",
                        "addressType", "Home", "cityName", cityName, "city", obj("id", city == null ? "0" : str(city, "cityId"), "name", cityName, "state", ""),
                        "isNew", true);
            }
            String problem = items(b, id).size() == 0 ? "Your cart is empty." : address == null ? "Please choose a delivery address."
                    : Endpoints.cityOfPincode(b, str(address, "postalCode")) == null ? "We do not deliver to " + esc(str(address, "postalCode")) + " yet." : null;
            if (problem != null) return page(b, id, problem);
            if (address.remove("isNew") != null) c.getAsJsonArray("addresses").add(address);
            JsonObject order = place(b, c, address, r.any("payment"), !r.any("useWallet").isEmpty(), r.any("deliveryDate"));
            return ShopBackend.redirect("/checkout/completed?success=true&orderId=" + str(order, "orderId"));
        });
        b.route("GET", "checkout/completed", r -> ShopBackend.html(200, "<!DOCTYPE html><html><body><h1>Thank you</h1><p>Order "
                + esc(r.any("orderId")) + " has been placed.</p></body></html>"));
        b.route("GET", "app/jwtfailed", r -> ShopBackend.html(200, "<!DOCTYPE html><html><body><p>Your session has expired. Please log in again.</p></body></html>"));
    }

    /** The checkout page: the cart, a form for the address and payment, and a problem to show if any. */
    static Reply page(ShopBackend b, String id, String problem) {
        String sid = b.hex(12);
        b.checkoutSessions.put(sid, id);
        JsonObject s = summary(b, id, "");
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Checkout</title></head><body><h1>Checkout</h1>");
        if (!problem.isEmpty()) h.append("<p><b>").append(problem).append("</b></p>");
        if (items(b, id).size() == 0) return ShopBackend.html(200, h.append("<p>Your cart is empty.</p></body></html>").toString());
        h.append("<table>");
        for (JsonElement e : items(b, id)) {
            JsonObject l = line(b, e.getAsJsonObject());
            h.append("<tr><td>").append(esc(str(l, "productName"))).append(" <small>").append(esc(str(l, "attributes")))
                    .append("</small></td><td>x").append(str(l, "quantity")).append("</td><td>").append(str(l, "totalPrice")).append("</td></tr>");
        }
        h.append("</table><p>Subtotal ").append(str(s, "subTotal")).append(", coupon -").append(str(s, "discountCoupon"))
                .append(", delivery ").append(str(s, "deliveryCharge")).append(", total <b>").append(str(s, "orderTotal"))
                .append("</b> INR</p><form method=\"post\" action=\"/checkout/place-order\"><input type=\"hidden\" name=\"sid\" value=\"")
                .append(sid).append("\"><h2>Deliver to</h2>");
        boolean first = true;
        for (JsonElement e : b.customers.get(id).getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            h.append("<label><input type=\"radio\" name=\"addressId\" value=\"").append(esc(str(a, "id"))).append(first ? "\" checked>" : "\">")
                    .append(esc(str(a, "name") + ", " + str(a, "address") + ", " + str(a, "postalCode"))).append("</label><br>");
            first = false;
        }
        h.append("<p>Or a new address: <input name=\"name\" placeholder=\"Name\"> <input name=\"address\" placeholder=\"Address\"> ")
                .append("<input name=\"postalCode\" placeholder=\"Pincode\"> <input name=\"phoneNumber\" placeholder=\"Phone\"></p>")
                .append("<p>Delivery date <input type=\"date\" name=\"deliveryDate\"></p><h2>Payment</h2>")
                .append("<label><input type=\"radio\" name=\"payment\" value=\"COD\" checked>Cash on delivery</label><br>")
                .append("<label><input type=\"radio\" name=\"payment\" value=\"ONLINE\">Pay online</label><br>")
                .append("<label><input type=\"checkbox\" name=\"useWallet\" value=\"1\">Use wallet balance (")
                .append(fmt(b.customers.get(id).get("walletBalance").getAsDouble())).append(")</label>")
                .append("<p><button type=\"submit\">Place order</button></p></form></body></html>");
        return ShopBackend.html(200, h.toString());
    }

    /** Places an order from the customer's cart and empties the cart. */
    static JsonObject place(ShopBackend b, JsonObject c, JsonObject address, String payment, boolean useWallet, String deliveryDate) {
        String id = str(c, "customerId");
        JsonObject s = summary(b, id, "");
        double total = Double.parseDouble(str(s, "orderTotal"));
        double wallet = useWallet ? Math.min(total, c.get("walletBalance").getAsDouble()) : 0;
        String method = wallet >= total ? "WALLET" : "ONLINE".equals(payment) ? "ONLINE" : "COD";
        String orderId = String.valueOf(b.orderIds.incrementAndGet());
        if (wallet > 0) Accounts.walletMove(b, c, -wallet, "Order", "Paid for order " + orderId);
        JsonArray lines = new JsonArray();
        for (JsonElement e : items(b, id)) {
            JsonObject i = e.getAsJsonObject(), l = line(b, i);
            LocalDate day = deliveryDate.matches("\\d{4}-\\d{2}-\\d{2}") ? LocalDate.parse(deliveryDate) : LocalDate.parse(str(l, "earliestDate"));
            lines.add(obj("productId", str(l, "productId"), "productName", str(l, "productName"), "imageUrl", str(l, "pictureUrl"),
                    "price", str(l, "totalPrice"), "unitPrice", str(l, "unitPrice"), "quantity", str(l, "quantity"),
                    "primaryCategory", str(l, "primaryCategory"), "secondaryCategory", l.get("secondaryCategory"),
                    "deliveryDate", day.format(DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.ENGLISH)), "deliveryTime", "09:00 - 21:00",
                    "deliveryType", str(l, "deliveryType") + " Delivery", "deliveryMode", str(l, "deliveryType") + " Delivery",
                    "deliveryZoneId", str(l, "deliveryZoneId"), "productType", i.get("addon").getAsBoolean() ? "Addon Product" : "Normal Product",
                    "attribute", str(i, "attributes"), "productMessage", str(i, "message"), "shipmentStatus", "Processing",
                    // a courier line is booked with the courier when the order is placed
                    "trackingNumber", "COURIER".equals(str(l, "deliveryType")) ? "AWB" + orderId + String.format("%02d", lines.size() + 1) : ""));
        }
        JsonArray transactions = new JsonArray();
        if (wallet > 0) transactions.add(obj("transactionId", "W" + orderId, "paymentMethod", "WALLET", "amount", fmt(wallet)));
        if (total - wallet > 0) transactions.add(obj("transactionId", method.charAt(0) + orderId, "paymentMethod", method, "amount", fmt(total - wallet)));
        JsonObject order = obj("orderId", orderId, "customerId", id, "cid", str(c, "cid"),
                "orderStatus", "ONLINE".equals(method) ? "Payment Pending" : "Order Placed",
                "purchasedDate", appDate(LocalDateTime.now()), "orderTotal", fmt(total), "mrpTotal", str(s, "mrpTotal"),
                "convenienceCharge", str(s, "convenienceCharge"), "discountCouponCode", str(s, "couponCode"),
                "orderAmount", obj("currency", "INR", "orderTotal", fmt(total), "subTotal", str(s, "subTotal"), "deliveryCharge", str(s, "deliveryCharge"),
                        "discount", obj("totalDiscount", fmt(Double.parseDouble(str(s, "mrpDiscount")) + Double.parseDouble(str(s, "discountCoupon"))),
                                "walletDiscount", fmt(wallet), "couponDiscount", str(s, "discountCoupon"), "mrpDiscount", str(s, "mrpDiscount"))),
                "deliveryAddress", obj("name", str(address, "name"), "address", str(address, "address"), "state", "",
                        "city", str(address, "cityName"), "postalCode", str(address, "postalCode"), "phoneNumber", str(address, "phoneNumber"),
                        "alternateNumber", str(address, "alternateNumber")),
                "paymentTransaction", obj("primaryPaymentMethod", method, "transactions", transactions),
                "orderItems", lines, "refunds", new JsonArray());
        b.orders.add(order);
        b.carts.remove(id);
        b.log("order " + orderId + " placed by customer " + id + ": " + fmt(total) + " INR, " + method);
        return order;
    }

    static List<JsonObject> ordersOf(ShopBackend b, String customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.orders) if (str(o, "customerId").equals(customerId)) out.add(0, o);
        return out;
    }

    static JsonObject order(ShopBackend b, String orderId) {
        for (JsonObject o : b.orders) if (str(o, "orderId").equals(orderId)) return o;
        return null;
    }

    /** The order a request names if the token's customer owns it; else a reply to send instead. */
    static Object owned(ShopBackend b, Req r, String orderId) {
        JsonObject c = b.customerOf(r);
        if (c == null) return unauthorized(200);
        JsonObject o = order(b, orderId);
        if (o == null || !str(o, "customerId").equals(str(c, "customerId"))) {
            return okWith(obj("success", false, "message", "No such order", "result", obj("code", "404", "message", "No such order")));
        }
        return o;
    }

    static JsonObject detail(JsonObject o) {
        JsonObject d = o.deepCopy();
        d.remove("refunds");
        d.remove("cid");
        return d;
    }

    static void orders(ShopBackend b) {
        // orders by tab: CurrentOrders, PaymentIssueOrders, CancelledOrders; the result has no "code"
        b.route("GET", "app/v3/my-shop/orders/list", r -> {
            JsonObject c = b.customerOf(r);
            if (c == null) return unauthorized(200);
            String type = r.any("orderType");
            JsonArray out = new JsonArray();
            for (JsonObject o : ordersOf(b, str(c, "customerId"))) {
                String status = str(o, "orderStatus");
                boolean wanted = "CancelledOrders".equalsIgnoreCase(type) ? status.equals("Cancelled")
                        : "PaymentIssueOrders".equalsIgnoreCase(type) ? status.equals("Payment Pending")
                        : !status.equals("Cancelled") && !status.equals("Payment Pending");
                if (!wanted) continue;
                JsonArray items = new JsonArray();
                String date = "", time = "";
                for (JsonElement e : o.getAsJsonArray("orderItems")) {
                    JsonObject i = e.getAsJsonObject();
                    date = str(i, "deliveryDate");
                    time = str(i, "deliveryTime");
                    items.add(obj("productId", str(i, "productId"), "productName", str(i, "productName"), "imageUrl", str(i, "imageUrl"),
                            "quantity", str(i, "quantity"), "deliveryZoneId", str(i, "deliveryZoneId"), "deliveryType", str(i, "deliveryType"),
                            "shipmentStatus", str(i, "shipmentStatus")));
                }
                out.add(obj("orderId", str(o, "orderId"), "orderStatus", status, "orderTotal", str(o, "orderTotal"),
                        "purchasedDate", str(o, "purchasedDate"), "deliveryDate", date, "deliveryTime", time,
                        "recipientName", str(o.getAsJsonObject("deliveryAddress"), "name"), "convenienceCharge", str(o, "convenienceCharge"),
                        "orderItems", items));
            }
            return okWith(obj("result", obj("orders", out)));
        });
        b.route("GET", "app/v2/my-shop/([^/]+)/([^/]+)/order/([^/]+)/detail", r -> {
            Object o = owned(b, r, r.p(3));
            return o instanceof Reply ? (Reply) o : okWith(obj("result", detail((JsonObject) o)));
        });
        b.route("GET", "app/v3/checkout/completed/order/([^/]+)/([^/]+)/([^/]+)", r -> {
            Object o = owned(b, r, r.p(1));
            return o instanceof Reply ? (Reply) o : okWith(obj("result", detail((JsonObject) o)));
        });
        // shipments: result.order.vendorExpressOrder (one for the express lines) and vendorCourierOrder (one per courier line)
        b.route("GET", "app/v3/my-shop/customer/order/tracking", r -> {
            Object found = owned(b, r, r.any("orderId"));
            if (found instanceof Reply) return (Reply) found;
            JsonObject o = (JsonObject) found;
            JsonArray express = new JsonArray(), courier = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("orderItems")) {
                JsonObject i = e.getAsJsonObject();
                String status = str(i, "shipmentStatus");
                JsonArray logs = new JsonArray();
                if (status.equals("Cancelled")) {
                    logs.add(obj("activeStatus", "active", "vendorOrderStatus", "Cancelled", "logCreatedDate", str(o, "purchasedDate")));
                } else {
                    // the steps so far are active and dated, those to come not: a paid order is confirmed, not yet shipped
                    String[] steps = {"Order Confirmed", "Shipped", "Delivered"};
                    int reached = str(o, "orderStatus").equals("Payment Pending") ? -1 : 0;
                    for (int n = 0; n < steps.length; n++) {
                        logs.add(obj("activeStatus", n <= reached ? "active" : "inactive", "vendorOrderStatus", steps[n],
                                "logCreatedDate", n <= reached ? str(o, "purchasedDate") : ""));
                    }
                }
                if (!str(i, "deliveryMode").startsWith("COURIER")) {
                    if (express.size() == 0) express.add(obj("vendorOrderLog", logs));
                    continue;
                }
                JsonArray scans = new JsonArray();
                scans.add(obj("scanAt", str(o, "purchasedDate"), "statusDescription", "Shipment booked", "location",
                        str(o.getAsJsonObject("deliveryAddress"), "city"), "trackingNumber", str(i, "trackingNumber"), "partnerName", "Swift Courier"));
                courier.add(obj("productId", str(i, "productId"), "productName", str(i, "productName"), "trackingNumber", str(i, "trackingNumber"),
                        "deliveryPartnerUrl", "", "vendorOrderLog", logs, "trackingLogDetails", scans));
            }
            return ok(obj("order", obj("orderId", str(o, "orderId"), "orderStatus", str(o, "orderStatus"),
                    "vendorExpressOrder", express, "vendorCourierOrder", courier)));
        });
        // refunds: refundDetail at the top level
        b.route("GET", "app/my-shop/refund/details", r -> {
            JsonObject o = order(b, r.any("orderId"));
            if (o == null || !str(o, "customerId").equals(r.any("customerId")) || !str(o, "cid").equals(r.any("customerGuid"))) {
                return okWith(obj("success", false, "message", "No such order"));
            }
            return okWith(obj("refundDetail", o.getAsJsonArray("refunds").deepCopy()));
        });
    }

    /** Cancels an order (the shop's own desk does this): paid amounts go back, the wallet part to the wallet. */
    static void cancel(ShopBackend b, JsonObject o) {
        if (str(o, "orderStatus").equals("Cancelled")) return;
        boolean paid = !str(o, "orderStatus").equals("Payment Pending");
        o.addProperty("orderStatus", "Cancelled");
        for (JsonElement e : o.getAsJsonArray("orderItems")) e.getAsJsonObject().addProperty("shipmentStatus", "Cancelled");
        JsonObject c = b.customers.get(str(o, "customerId"));
        for (JsonElement e : o.getAsJsonObject("paymentTransaction").getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            String method = str(t, "paymentMethod");
            if (method.equals("COD") || !paid) continue;
            double amount = Double.parseDouble(str(t, "amount"));
            if (method.equals("WALLET")) Accounts.walletMove(b, c, amount, "Refund", "Refund for order " + str(o, "orderId"));
            // the refund list converts these as "yyyy-MM-dd hh:mm:ss"
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            JsonArray tx = new JsonArray();
            tx.add(obj("bankReferenceNo", method.equals("WALLET") ? "" : "R" + str(t, "transactionId"), "amount", fmt(amount)));
            o.getAsJsonArray("refunds").add(obj("requestId", String.valueOf(b.ids.incrementAndGet()), "orderId", str(o, "orderId"),
                    "createdDate", now, "updatedDate", now, "refundStatusId", "2", "refundAmount", fmt(amount),
                    "requestDescription", "Order cancelled", "approved", "true", "refundToBank", String.valueOf(!method.equals("WALLET")),
                    "refundRequestStatus", "Refunded", "transactions", tx));
        }
        b.log("order " + str(o, "orderId") + " cancelled");
    }
}

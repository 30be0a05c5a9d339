package productdetail;

import android.os.Bundle;
import android.view.View;

import analytics.EventLogger;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The product page's cart helper: ties the add-to-cart bar to the loaded product and sends the
 * add-to-cart events to Firebase Analytics and the app-events logger.
 */
public class CartEventHelper {

    /** Marks the cart bar as adding this product, once its attributes are known. */
    public void addToCart(View cartView, String productId, String name, String price) {
        cartView.setTag(productId);
        cartView.setContentDescription(name + ", " + price);
    }

    public void trackAddToCart(FirebaseAnalytics analytics, String productId, String name, String price) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        params.putString(FirebaseAnalytics.Param.PRICE, price);
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
    }

    public void trackAddToCartForUser(EventLogger logger, String name, String productId, String price, String userId) {
        trackAddToCartWithProduct(logger, name, productId, price, null, userId);
    }

    public void trackAddToCartWithProduct(EventLogger logger, String name, String productId, String price, String sku, String userId) {
        Bundle params = new Bundle();
        params.putString("fb_content_id", productId);
        params.putString("fb_content_type", "product");
        params.putString("fb_description", name);
        if (sku != null) {
            params.putString("sku", sku);
        }
        params.putString("user_id", userId);
        Double value = null;
        try {
            value = Double.valueOf(price);
        } catch (NumberFormatException e) {
            // a price that is not a number is sent without a value
        }
        logger.logEvent("fb_mobile_add_to_cart", value, params);
    }
}

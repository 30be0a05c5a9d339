/*
 * Forwards named app events to two analytics back ends through one send method, which every public
 * event method calls with a fixed event name and the caller's values. Several method names share
 * an event name; for example, logEvent, track and trackEvent all send app_event. The three
 * String-first overloads take no context: they put that string in front of the values, so it
 * becomes value1, and call send with a null context. The static appContext is shared by all
 * instances and is set by any call that passes a context, and Firebase is skipped until one has.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.adobe.marketing.mobile.MobileCore;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

/**
 * The app's analytics facade. Each method sends the event it names (its name without the
 * track/log/send prefix, in snake case) to Firebase Analytics and, as an Adobe action with
 * "myapp." context data, to Adobe Mobile: the caller's values, in order, as value1, value2 ...,
 * and the platform. Calls without a context use the application context of an earlier call.
 */
public class AnalyticsTracker {
    /**
     * Static, so it is shared across all AnalyticsTracker instances. It stays null until a send
     * with a non-null context, and after that holds the most recent such call's context.
     */
    private static Context appContext;

    public void loadProducts(Context context, Object... values) {
        send(context, "load_products", values);
    }

    public void logAddToCart(Context context, Object... values) {
        send(context, "add_to_cart", values);
    }

    /**
     * Here value becomes value1 and the varargs shift up by one, e.g. ("sku", 2) sends value1=sku
     * and value2=2. The context is null, so Firebase gets the event only if an earlier call stored
     * appContext.
     */
    public void logAddToCart(String value, Object... values) {
        send(null, "add_to_cart", prepend(value, values));
    }

    public void logCategoryClick(Context context, Object... values) {
        send(context, "category_click", values);
    }

    public void logClickEvent(Context context, Object... values) {
        send(context, "click_event", values);
    }

    public void logCountrySelection(Context context, Object... values) {
        send(context, "country_selection", values);
    }

    public void logEvent(Context context, Object... values) {
        send(context, "app_event", values);
    }

    public void logInteraction(Context context, Object... values) {
        send(context, "interaction", values);
    }

    public void logListing(Context context, Object... values) {
        send(context, "listing", values);
    }

    public void logListingClick(Context context, Object... values) {
        send(context, "listing_click", values);
    }

    public void logPageView(Context context, Object... values) {
        send(context, "page_view", values);
    }

    public void logScreen(Context context, Object... values) {
        send(context, "screen", values);
    }

    public void logScreenView(Context context, Object... values) {
        send(context, "screen_view", values);
    }

    public void sendProductClickEvent(Context context, Object... values) {
        send(context, "product_click_event", values);
    }

    public void sendProductListEvent(Context context, Object... values) {
        send(context, "product_list_event", values);
    }

    public void track(Context context, Object... values) {
        send(context, "app_event", values);
    }

    public void trackAction(Context context, Object... values) {
        send(context, "action", values);
    }

    public void trackActionEvent(Context context, Object... values) {
        send(context, "action_event", values);
    }

    public void trackAddToCart(Context context, Object... values) {
        send(context, "add_to_cart", values);
    }

    /**
     * Works like the String overload of logAddToCart: value is prepended and the shared appContext
     * is used.
     */
    public void trackAddToCart(String value, Object... values) {
        send(null, "add_to_cart", prepend(value, values));
    }

    public void trackAddToCartWithUser(Context context, Object... values) {
        send(context, "add_to_cart_with_user", values);
    }

    /**
     * The String overload: value is prepended as value1, and nothing new is stored in appContext.
     */
    public void trackAddToCartWithUser(String value, Object... values) {
        send(null, "add_to_cart_with_user", prepend(value, values));
    }

    public void trackButtonClick(Context context, Object... values) {
        send(context, "button_click", values);
    }

    public void trackCartPage(Context context, Object... values) {
        send(context, "cart_page", values);
    }

    public void trackCategoryClick(Context context, Object... values) {
        send(context, "category_click", values);
    }

    public void trackCategoryListing(Context context, Object... values) {
        send(context, "category_listing", values);
    }

    public void trackCheckout(Context context, Object... values) {
        send(context, "checkout", values);
    }

    public void trackClick(Context context, Object... values) {
        send(context, "click", values);
    }

    public void trackClickEvent(Context context, Object... values) {
        send(context, "click_event", values);
    }

    public void trackClickStream(Context context, Object... values) {
        send(context, "click_stream", values);
    }

    public void trackCountryChange(Context context, Object... values) {
        send(context, "country_change", values);
    }

    public void trackCountrySelection(Context context, Object... values) {
        send(context, "country_selection", values);
    }

    public void trackErrorEvent(Context context, Object... values) {
        send(context, "error_event", values);
    }

    public void trackEvent(Context context, Object... values) {
        send(context, "app_event", values);
    }

    public void trackEventWithDetails(Context context, Object... values) {
        send(context, "event_with_details", values);
    }

    public void trackFilter(Context context, Object... values) {
        send(context, "filter", values);
    }

    public void trackFilterEvent(Context context, Object... values) {
        send(context, "filter_event", values);
    }

    public void trackHeaderClick(Context context, Object... values) {
        send(context, "header_click", values);
    }

    public void trackListProductClick(Context context, Object... values) {
        send(context, "list_product_click", values);
    }

    public void trackListView(Context context, Object... values) {
        send(context, "list_view", values);
    }

    public void trackListing(Context context, Object... values) {
        send(context, "listing", values);
    }

    public void trackListingPage(Context context, Object... values) {
        send(context, "listing_page", values);
    }

    public void trackListingView(Context context, Object... values) {
        send(context, "listing_view", values);
    }

    public void trackMenuClick(Context context, Object... values) {
        send(context, "menu_click", values);
    }

    public void trackOrderDetail(Context context, Object... values) {
        send(context, "order_detail", values);
    }

    public void trackOrderItems(Context context, Object... values) {
        send(context, "order_items", values);
    }

    public void trackPageAction(Context context, Object... values) {
        send(context, "page_action", values);
    }

    public void trackPageEvent(Context context, Object... values) {
        send(context, "page_event", values);
    }

    public void trackPageView(Context context, Object... values) {
        send(context, "page_view", values);
    }

    public void trackPurchase(Context context, Object... values) {
        send(context, "purchase", values);
    }

    public void trackPredictiveSearch(Context context, Object... values) {
        send(context, "predictive_search", values);
    }

    public void trackProductAction(Context context, Object... values) {
        send(context, "product_action", values);
    }

    public void trackProductClick(Context context, Object... values) {
        send(context, "product_click", values);
    }

    public void trackProductListView(Context context, Object... values) {
        send(context, "product_list_view", values);
    }

    public void trackProductListing(Context context, Object... values) {
        send(context, "product_listing", values);
    }

    public void trackProductSelection(Context context, Object... values) {
        send(context, "product_selection", values);
    }

    public void trackProductView(Context context, Object... values) {
        send(context, "product_view", values);
    }

    public void trackPromotionClick(Context context, Object... values) {
        send(context, "promotion_click", values);
    }

    public void trackReviewAdded(Context context, Object... values) {
        send(context, "review_added", values);
    }

    public void trackScreen(Context context, Object... values) {
        send(context, "screen", values);
    }

    public void trackScreenView(Context context, Object... values) {
        send(context, "screen_view", values);
    }

    public void trackSearch(Context context, Object... values) {
        send(context, "search", values);
    }

    public void trackSearchClick(Context context, Object... values) {
        send(context, "search_click", values);
    }

    public void trackSearchEvent(Context context, Object... values) {
        send(context, "search_event", values);
    }

    public void trackSearchResults(Context context, Object... values) {
        send(context, "search_results", values);
    }

    public void trackSectionTypeClick(Context context, Object... values) {
        send(context, "section_type_click", values);
    }

    public void trackSignupEvent(Context context, Object... values) {
        send(context, "signup_event", values);
    }

    public void trackViewAll(Context context, Object... values) {
        send(context, "view_all", values);
    }

    public void trackWalletBalance(Context context, Object... values) {
        send(context, "wallet_balance", values);
    }

    public void trackWidgetClick(Context context, Object... values) {
        send(context, "widget_click", values);
    }

    public void trackWorldWide(Context context, Object... values) {
        send(context, "world_wide", values);
    }

    /**
     * Both payloads are built in the same loop, so Firebase and Adobe receive the same values
     * under matching keys. With no values at all, only the platform is sent, plus the event name
     * for Adobe.
     */
    public void send(Context context, String eventName, Object... values) {
        if (context != null) {
            // Prefers the application context, so the static field holds the application rather
            // than the passed activity or service. It falls back to the given context when
            // getApplicationContext returns null.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        Bundle params = new Bundle();
        HashMap<String, String> contextData = new HashMap<>();
        params.putString("platform", "android");
        contextData.put("myapp.platform", "android");
        // Only Adobe carries the event name inside its data; Firebase receives it as the logEvent
        // name instead.
        contextData.put("myapp.eventName", eventName);
        for (int i = 0; i < values.length; i++) {
            // Keys count from 1. String.valueOf turns null into "null" and other objects into
            // their toString, e.g. values {"home", 3} give value1=home and value2=3.
            params.putString("value" + (i + 1), String.valueOf(values[i]));
            contextData.put("myapp.value" + (i + 1), String.valueOf(values[i]));
        }
        // Until some call has stored a context, Firebase is skipped and only Adobe records the
        // event.
        if (appContext != null) {
            FirebaseAnalytics.getInstance(appContext).logEvent(eventName, params);
        }
        // Sent whether or not a context exists, after the Firebase call.
        MobileCore.trackAction(eventName, contextData);
    }

    /**
     * Shifts rest one slot right behind first, e.g. first a and rest {b, c} give {a, b, c}; an
     * empty rest gives a one-element array.
     */
    private static Object[] prepend(Object first, Object[] rest) {
        Object[] all = new Object[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }
}

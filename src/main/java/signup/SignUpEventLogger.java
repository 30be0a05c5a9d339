/*
 * Builds Firebase Analytics parameter bundles for login, item selection, list views and cart
 * events and logs them on the FirebaseAnalytics passed in. The two id methods instead set the user
 * id on the instance obtained from the context. No fields are kept, so the methods can be called
 * in any order.
 */
package signup;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase Analytics events of sign-in, sign-up and product lists: login, the signed-in
 * customer's id, the select_item / view_item_list events of the listing screens and the cart's
 * view_cart / remove_from_cart events.
 */
public class SignUpEventLogger {

    /**
     * method goes under the standard METHOD key, while value is sent under a custom "value" key.
     */
    public void trackLogin(FirebaseAnalytics analytics, String value, String method) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        params.putString("value", value);
        analytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);
    }

    /** The customer who just logged in becomes the analytics user. */
    public void trackLoginWithId(Context context, String value, String method, String customerId) {
        FirebaseAnalytics.getInstance(context).setUserId(customerId);
    }

    /** The customer who just signed up becomes the analytics user. */
    public void trackSignupWithId(Context context, String method, String value, String customerId) {
        // The parameter order differs from trackLoginWithId: method comes before value here.
        FirebaseAnalytics.getInstance(context).setUserId(customerId);
    }

    public void logSelectItem(FirebaseAnalytics analytics, String name, String listName, String id, String price, int position) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, listName);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        // The price goes as text, unparsed, so "499" is sent as a string rather than a number.
        params.putString(FirebaseAnalytics.Param.PRICE, price);
        // The int position is stored as a long, the type putLong needs for INDEX.
        params.putLong(FirebaseAnalytics.Param.INDEX, position);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
    }

    public void logProductClick(FirebaseAnalytics analytics, String name, String listName, String id, String price, int position) {
        // Logs the same select_item event as logSelectItem, passing the arguments straight
        // through.
        logSelectItem(analytics, name, listName, id, price, position);
    }

    public void logCategoryView(FirebaseAnalytics analytics, String category) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, category);
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, params);
    }

    public void logRemoveFromCart(FirebaseAnalytics analytics, String id, String category, String price, int position, String quantity) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        params.putString(FirebaseAnalytics.Param.PRICE, price);
        params.putLong(FirebaseAnalytics.Param.INDEX, position);
        // quantity is sent as a string while INDEX is a long, so the two numbers reach analytics
        // with different types.
        params.putString(FirebaseAnalytics.Param.QUANTITY, quantity);
        analytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, params);
    }

    public void logViewCart(FirebaseAnalytics analytics, String value, ArrayList<Bundle> items) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.VALUE, value);
        // Each element of items is a per-item Bundle; the list goes as a parcelable array under
        // ITEMS, and the cart value goes as a string under VALUE.
        params.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_CART, params);
    }
}

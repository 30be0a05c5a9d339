package signup;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase Analytics events of sign-in, sign-up and product lists: login, the signed-in
 * customer's id, and the select_item / view_item_list events of the listing screens.
 */
public class SignUpEventLogger {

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
        FirebaseAnalytics.getInstance(context).setUserId(customerId);
    }

    public void logSelectItem(FirebaseAnalytics analytics, String name, String listName, String id, String price, int position) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, listName);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        params.putString(FirebaseAnalytics.Param.PRICE, price);
        params.putLong(FirebaseAnalytics.Param.INDEX, position);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
    }

    public void logProductClick(FirebaseAnalytics analytics, String name, String listName, String id, String price, int position) {
        logSelectItem(analytics, name, listName, id, price, position);
    }

    public void logCategoryView(FirebaseAnalytics analytics, String category) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, category);
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, params);
    }
}

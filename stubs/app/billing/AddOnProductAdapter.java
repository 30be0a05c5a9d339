// Stand-in for the purchase bookkeeping that the in-app-purchase logging in app/billing calls: which purchases
// were handled already, so that each is handled once.
package app.billing;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AddOnProductAdapter {
    private static final Set<String> loggedTokens = ConcurrentHashMap.newKeySet();

    private AddOnProductAdapter() {
    }

    /** Purchase history can be queried when the billing library has purchase-history records. */
    public static boolean isSupported() {
        return CategoryListAdapter.findClass("com.android.billingclient.api.PurchaseHistoryRecord") != null;
    }

    /** Marks the pending purchases handled; the product details are kept as they are. */
    public static void reset(Map<String, String> pendingPurchases, Map<String, String> productDetails) {
        loggedTokens.addAll(pendingPurchases.keySet());
    }

    static boolean isLogged(String purchaseToken) {
        return loggedTokens.contains(purchaseToken);
    }
}

// Stand-in for the Play Billing client wrapper that the in-app-purchase logging in app/billing calls. It answers
// unpaid: the account has no purchases unless a test puts some in Registry.purchases.
package app.billing;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingClientManager {
    /** The purchase state shared by the client and the logging. */
    public static final class PurchaseRegistry {
        /** The account's purchases, purchase token to purchase JSON; empty unless a test adds some. */
        public final Map<String, String> purchases = new ConcurrentHashMap<>();
        /** Purchases found by the last query and not yet handled, token to purchase JSON. */
        public final Map<String, String> pendingPurchases = new ConcurrentHashMap<>();
        /** Product details of the pending purchases, product id to details JSON. */
        public final Map<String, String> purchaseCallbacks = new ConcurrentHashMap<>();
        public final AtomicBoolean enabled = new AtomicBoolean(false);

        /** Makes the client once the billing library is in the app; querying is then enabled. */
        public synchronized void initialize(Context context) {
            if (current == null && CategoryListAdapter.findClass("com.android.billingclient.api.BillingClient") != null) {
                current = new BillingClientManager();
                enabled.set(true);
            }
        }
    }

    public static final PurchaseRegistry Registry = new PurchaseRegistry();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static volatile BillingClientManager current;

    private BillingClientManager() {
    }

    /** The purchase history adds nothing to the purchases; the callback runs once it is read. */
    public void queryPurchaseHistory(String skuType, Runnable callback) {
        callback.run();
    }

    /** Puts the account's purchases that were not handled yet into pendingPurchases, then runs the callback. */
    public void queryPurchases(String skuType, Runnable callback) {
        for (Map.Entry<String, String> purchase : Registry.purchases.entrySet()) {
            if (!AddOnProductAdapter.isLogged(purchase.getKey())) {
                Registry.pendingPurchases.put(purchase.getKey(), purchase.getValue());
            }
        }
        callback.run();
    }
}

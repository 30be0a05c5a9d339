// Stand-in for the app-events SDK's task run after in-app purchases were queried: it logs the
// purchases found. The billing stand-in answers unpaid, so there are none to log.
package app.callbacks;

import android.util.Log;

public class PurchaseQueryCallback implements Runnable {
    public static final PurchaseQueryCallback instance = new PurchaseQueryCallback();

    @Override public void run() { Log.d("InAppPurchase", "Purchases queried; none to log"); }
}

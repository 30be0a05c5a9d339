// Stand-in for the app-events SDK's task run after the purchase history was queried; it logs the
// purchases like PurchaseQueryCallback.
package app.callbacks;

public final class OccasionScreen extends PurchaseQueryCallback {
    public static final OccasionScreen instance = new OccasionScreen();
}

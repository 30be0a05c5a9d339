// Stand-in for the app-events SDK's in-app purchase tracking switch: once enabled, start() turns
// tracking on. The billing stand-in answers unpaid, so there are no purchases to track.
package app.billing;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingManager {
    public static final BillingManager INSTANCE = new BillingManager();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static volatile boolean started;

    private BillingManager() {}

    public static void start() {
        if (enabled.get()) started = true;
    }
}

// Stand-in for the holder of the Play billing service that the billing service connection in app/billing sets.
package app.billing;

public final class ServiceHolder {
    /** The bound billing service, or null when none is bound. */
    public static volatile Object service;

    private ServiceHolder() {
    }
}

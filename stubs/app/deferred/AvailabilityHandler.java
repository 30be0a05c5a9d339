// Stand-in for Firebase's Deferred.DeferredHandler, as the component proxy names it.
package app.deferred;

public interface AvailabilityHandler {
    void onAvailable(Object provider);
}

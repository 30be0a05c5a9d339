// Stand-in for Firebase's inject Deferred, as the component proxy names it.
package app.deferred;

public interface DeferredValue {
    void whenAvailable(AvailabilityHandler handler);
}

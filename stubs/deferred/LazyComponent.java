// Stand-in for Firebase's inject Deferred: a component that may become available later.
package deferred;

public interface LazyComponent<T> {
    /** Told once the component is available (Deferred.DeferredHandler). */
    interface AvailabilityListener {
        void onAvailable(ComponentProvider provider);
    }

    void whenAvailable(AvailabilityListener listener);
}

// Stand-in for Firebase components' deferred dependency (com.google.firebase.inject.Deferred): a
// listener is told when the dependency's provider becomes available.
package hooks;

public final class Hook {
    private Hook() {}

    /** Deferred.DeferredHandler: gets the provider once it is available. */
    public interface Listener {
        void onEvent(HookEvent event);
    }
}

// Stand-in for Firebase components' Provider (com.google.firebase.inject.Provider) as the deferred
// listeners receive it: gives the dependency's instance.
package hooks;

public interface HookEvent {
    Object get();
}

// Stand-in for androidx.savedstate's SavedStateRegistry under its obfuscated name: providers
// (b_2) are registered by key and asked for their state; hands on to SavedStateRegistry.
package androidx.savedstate;

import android.os.Bundle;

public final class a_2 {
    /** Gives the state to save. */
    public interface b_2 {
        Bundle a();
    }

    public final SavedStateRegistry registry;

    public a_2(SavedStateRegistry registry) { this.registry = registry; }

    public void c(String key, b_2 provider) { registry.registerSavedStateProvider(key, provider::a); }

    public Bundle b(String key) { return registry.consumeRestoredStateForKey(key); }
}

// Stand-in for Firebase components' LazySet: providers wait here until the set is first built.
package components;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyValueSet {
    /** Null until built; providers arriving before that wait in pendingProviders. */
    public volatile Set<Object> values;
    public final Set<Object> pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap<>());
}

// Stand-in for the app-events SDK's registry of listener calls: each Entry runs its listener call.
package listeners;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ListenerRegistry {
    /** One registered listener call. */
    public static final class Entry {
        public final Runnable call;
        public Entry(Runnable call) { this.call = call; }
        public void execute() { call.run(); }
    }

    public static final ListenerRegistry INSTANCE = new ListenerRegistry();
    public final Map<Object, Entry> entries = new ConcurrentHashMap<>();

    private ListenerRegistry() {}
}

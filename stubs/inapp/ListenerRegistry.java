// Stand-in for Firebase In-App Messaging's DeveloperListenerManager (click listeners).
package inapp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry {
    /** A registered listener with the executor it runs on. */
    public static final class Entry {
        public final Object listener;
        public final Executor executor;

        public Entry(Object listener, Executor executor) {
            this.listener = listener;
            this.executor = executor;
        }
    }

    public final Map<Object, Entry> listeners = new ConcurrentHashMap<>();
    public final Executor executor;

    public ListenerRegistry(Executor executor) {
        this.executor = executor;
    }
}

// Stand-in for Firebase In-App Messaging's DeveloperListenerManager (impression listeners).
package app.inapp;

import app.functional.ValueConsumer;
import scheduling.Scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry {
    public final Map<Object, ListenerEntry> listeners = new ConcurrentHashMap<>();
    public final Executor executor;

    public ListenerRegistry(Executor executor) {
        this.executor = executor;
    }

    /** One registered listener; running it hands the message to the listener. */
    public static final class ListenerEntry implements Scheduler.Job {
        public final ValueConsumer<Object> listener;

        public ListenerEntry(ValueConsumer<Object> listener) {
            this.listener = listener;
        }

        @Override
        public void run(Object message) {
            listener.accept(message);
        }
    }
}

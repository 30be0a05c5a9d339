// Stand-in for the app-events SDK's AppEventQueue: the buffered events (store), a 15-second
// flush scheduled on its executor, and flush(reason). With no event service in this build, a
// flush keeps the events in EventStore.
package analytics;

import android.util.Log;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class EventQueue {
    public static final EventQueue INSTANCE = new EventQueue();
    public static final storage.EventStore store = new storage.EventStore();
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "app-events");
        t.setDaemon(true);
        return t;
    });
    public static volatile ScheduledFuture<?> scheduledFlush;
    public static final Runnable flushTask = () -> {
        scheduledFlush = null;
        flush(FlushReason.TIMER);
    };

    private EventQueue() {}

    public static void flush(FlushReason reason) {
        for (Map.Entry<AppKey, EventBuffer> entry : store.drain().entrySet()) {
            EventList list = new EventList();
            synchronized (entry.getValue()) { list.addAll(entry.getValue().events); }
            EventStore.persist(entry.getKey(), list);
        }
        Log.d("AppEvents", "Flush (" + reason + "): events kept, no event service");
    }
}

// Stand-in for the app-events SDK's AppEventStore: events that could not be sent are kept, by
// key, until the next flush. The stand-in keeps them in memory.
package analytics;

import java.util.HashMap;
import java.util.Map;

public final class EventStore {
    private static final Map<AppKey, EventList> persisted = new HashMap<>();

    private EventStore() {}

    public static synchronized void persist(AppKey key, EventList events) {
        EventList list = persisted.get(key);
        if (list == null) persisted.put(key, list = new EventList());
        list.addAll(events);
    }

    public static synchronized Map<AppKey, EventList> takeAll() {
        Map<AppKey, EventList> all = new HashMap<>(persisted);
        persisted.clear();
        return all;
    }
}

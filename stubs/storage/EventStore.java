// Stand-in for the app-events SDK's AppEventCollection: the in-memory events by key.
package storage;

import analytics.AppKey;
import analytics.EventBuffer;
import java.util.HashMap;

public final class EventStore {
    private final HashMap<AppKey, EventBuffer> buffers = new HashMap<>();

    /** The buffer of a key, made on first use. */
    public synchronized EventBuffer bufferFor(AppKey key) {
        EventBuffer buffer = buffers.get(key);
        if (buffer == null) {
            buffer = new EventBuffer();
            buffers.put(key, buffer);
        }
        return buffer;
    }

    public synchronized int eventCount() {
        int count = 0;
        for (EventBuffer buffer : buffers.values()) count += buffer.size();
        return count;
    }

    /** Takes all buffered events out, by key. */
    public synchronized HashMap<AppKey, EventBuffer> drain() {
        HashMap<AppKey, EventBuffer> all = new HashMap<>(buffers);
        buffers.clear();
        return all;
    }
}

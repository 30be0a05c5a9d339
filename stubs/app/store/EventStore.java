// Stand-in for Google datatransport's EventStore: events waiting for upload, per transport context.
package app.store;

import app.transport.TransportRecord;
import transport.EventContext;

import java.util.List;

public interface EventStore {
    /** One stored event. */
    final class PersistedEvent {
        public final long id;
        public final EventContext context;
        public final byte[] payload;

        public PersistedEvent(long id, EventContext context, byte[] payload) {
            this.id = id;
            this.context = context;
            this.payload = payload;
        }
    }

    PersistedEvent persist(EventContext context, byte[] payload);

    /** The events of a context waiting for upload, oldest first. */
    List<PersistedEvent> loadBatch(EventContext context);

    /** Every context that has events waiting. */
    Iterable<TransportRecord> getPendingRecords();

    void recordSuccess(Iterable<PersistedEvent> events);

    void recordFailure(Iterable<PersistedEvent> events);

    void recordNextCallTime(EventContext context, long timestampMs);

    /** Deletes events older than the retention period; returns how many. */
    int cleanUp();
}

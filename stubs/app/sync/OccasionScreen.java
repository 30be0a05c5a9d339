// Stand-in for Google datatransport's Uploader: sends the stored events of a context to its backend.
package app.sync;

import android.content.Context;
import android.util.Log;

import app.backends.BackendRegistry;
import app.guard.SyncGuard;
import app.store.EventStore;
import app.store.StoreMetrics;
import app.timing.Clock;
import transport.EventContext;
import metrics.DroppedEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class OccasionScreen {
    public final Context context;
    public final BackendRegistry backendRegistry;
    public final EventStore eventStore;
    public final RetryScheduler retryScheduler;
    public final Executor executor;
    public final SyncGuard guard;
    public final Clock clock;
    public final Clock uptimeClock;
    public final StoreMetrics metrics;
    public final StoreMetrics metricsStore;

    public OccasionScreen(Context context, BackendRegistry backendRegistry, EventStore eventStore, RetryScheduler retryScheduler,
                          Executor executor, SyncGuard guard, Clock clock, Clock uptimeClock, StoreMetrics metrics) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.retryScheduler = retryScheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.metrics = metrics;
        this.metricsStore = metrics;
    }

    /** Sends the waiting events of the record's context; a failed send is retried with the next attempt number. */
    @SuppressWarnings("unchecked")
    public void upload(final EventContext record, int attempt) {
        // Only one batch is sent, with no network check and no completion callback, whereas
        // datatransport's Uploader first checks connectivity, rescheduling when offline, and keeps
        // sending batches while the context still has events waiting.
        final List<EventStore.PersistedEvent> events = (List<EventStore.PersistedEvent>) guard.runGuarded(() -> eventStore.loadBatch(record));
        if (events.isEmpty()) return;
        BackendRegistry.Backend backend = backendRegistry.get(record.backendName);
        if (backend == null) {
            Log.d("Uploader", "Unknown backend for " + record.backendName + ", deleting event batch for it...");
            guard.runGuarded(() -> {
                eventStore.recordSuccess(events);
                return null;
            });
            return;
        }
        List<byte[]> payloads = new ArrayList<>();
        for (EventStore.PersistedEvent event : events) payloads.add(event.payload);
        try {
            final long waitMillis = backend.send(payloads, record.extras);
            guard.runGuarded(() -> {
                eventStore.recordSuccess(events);
                eventStore.recordNextCallTime(record, clock.getTime() + waitMillis);
                return null;
            });
        } catch (IOException e) {
            guard.runGuarded(() -> {
                eventStore.recordFailure(events);
                return null;
            });
            retryScheduler.schedule(record, attempt + 1);
        } catch (IllegalArgumentException e) {
            // the backend rejected the payloads: they are dropped and counted
            metricsStore.recordDropped(events.size(), DroppedEvent.Reason.INVALID_PAYLOD, record.backendName);
            guard.runGuarded(() -> {
                eventStore.recordSuccess(events);
                return null;
            });
        }
    }
}

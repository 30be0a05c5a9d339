/*
 * Holds the executor, event store, retry scheduler and guard together; CallbackAdapter's default
 * execute branch reads storage and cache from it to reschedule pending records.
 */
package app.sync;

import app.guard.SyncGuard;
import app.store.EventStore;

import java.util.concurrent.Executor;

public class ServiceComponents {
    public final Executor executor;
    public final EventStore storage;
    public final RetryScheduler cache;
    public final SyncGuard client;

    public ServiceComponents(Executor executor, EventStore storage, RetryScheduler cache, SyncGuard client) {
        this.executor = executor;
        this.storage = storage;
        this.cache = cache;
        this.client = client;
    }
}

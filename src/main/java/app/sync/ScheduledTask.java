/*
 * Binds four captured values to one of two operations: `schedule` uses the executor, runnable,
 * delay and unit from the second constructor, and `call` uses the screen, items, context and delay
 * from the first. `payload` is the delay in both.
 */
package app.sync;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import scheduler.DelegatingExecutor;
import scheduler.PendingFuture;

import sync.SyncGuard;

import tasks.QueuedTask;

import transport.EventContext;

public final class ScheduledTask implements SyncGuard.GuardedBlock, PendingFuture.Starter {
    public final Object owner;
    public final Object item;
    public final Object unit;
    /**
     * Delay amount; `schedule` reads it in `unit`, and `call` adds it to the clock value.
     */
    public final long payload;

    @Override // scheduler.PendingFuture.Starter
    public final ScheduledFuture schedule(PendingFuture.Completion completion) {
        DelegatingExecutor executor = (DelegatingExecutor) this.owner;
        Runnable runnable = (Runnable) this.item;
        long delay = this.payload;
        TimeUnit timeUnit = (TimeUnit) this.unit;
        // The runnable runs inside a `QueuedTask` together with the completion, scheduled after
        // `payload` in `unit`.
        return executor.scheduler.schedule(new QueuedTask(executor, runnable, completion, 1), delay, timeUnit);
    }

    @Override // sync.SyncGuard.GuardedBlock
    public final Object call() {
        OccasionScreen occasionScreen = (OccasionScreen) this.owner;
        Iterable iterable = (Iterable) this.item;
        EventContext eventContext = (EventContext) this.unit;
        long delay = this.payload;
        // Success is recorded before the next call time is set; for example, clock 1000 plus
        // payload 500 stores 1500 for this context.
        occasionScreen.eventStore.recordSuccess(iterable);
        occasionScreen.eventStore.recordNextCallTime(eventContext, occasionScreen.clock.getTime() + delay);
        return null;
    }

    public ScheduledTask(OccasionScreen owner, Iterable item, EventContext unit, long payload) {
        this.owner = owner;
        this.item = item;
        this.unit = unit;
        this.payload = payload;
    }

    /**
     * `unit` follows `payload` here, unlike the other constructor.
     */
    public ScheduledTask(DelegatingExecutor owner, Runnable item, long payload, TimeUnit unit) {
        this.owner = owner;
        this.item = item;
        this.payload = payload;
        this.unit = unit;
    }
}

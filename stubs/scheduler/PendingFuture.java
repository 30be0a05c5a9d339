// Stand-in for Firebase concurrent's DelegatingScheduledFuture: a scheduled future completed by the work it starts.
package scheduler;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PendingFuture<V> extends CompletableFuture<V> implements ScheduledFuture<V> {
    /** How the started work reports its outcome. */
    public interface Completion {
        void set(Object value);

        void setException(Throwable error);
    }

    /** Schedules the work; the work completes the future through the completion. */
    public interface Starter {
        ScheduledFuture schedule(Completion completion);
    }

    private final ScheduledFuture<?> upstream;

    @SuppressWarnings("unchecked")
    public PendingFuture(Starter starter) {
        upstream = starter.schedule(new Completion() {
            @Override
            public void set(Object value) {
                complete((V) value);
            }

            @Override
            public void setException(Throwable error) {
                completeExceptionally(error);
            }
        });
    }

    @Override
    public long getDelay(TimeUnit unit) {
        return upstream.getDelay(unit);
    }

    @Override
    public int compareTo(Delayed other) {
        return upstream.compareTo(other);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        upstream.cancel(mayInterruptIfRunning);
        return super.cancel(mayInterruptIfRunning);
    }
}

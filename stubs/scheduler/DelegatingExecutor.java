// Stand-in for Firebase concurrent's DelegatingScheduledExecutorService: timing on one scheduler, work on a delegate.
package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class DelegatingExecutor {
    public final ExecutorService delegate;
    public final ScheduledExecutorService scheduler;

    public DelegatingExecutor(ExecutorService delegate, ScheduledExecutorService scheduler) {
        this.delegate = delegate;
        this.scheduler = scheduler;
    }
}

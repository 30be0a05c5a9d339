// Stand-in for the app-events SDK's poller: task runs on executor (every 500 ms once scheduled)
// and counts the polls.
package app.sampling;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public final class Poller {
    public static final Poller INSTANCE = new Poller();
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "poller");
        t.setDaemon(true);
        return t;
    });
    public static final AtomicLong polls = new AtomicLong();
    public static final Runnable task = polls::incrementAndGet;

    private Poller() {}
}

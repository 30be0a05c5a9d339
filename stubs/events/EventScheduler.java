// Stand-in for the app-events SDK's scheduler of deferred work: tasks queued with schedule()
// are run, in order, by process().
package events;

import java.util.ArrayDeque;

public class EventScheduler {
    public static final class Companion {
        Companion() {}
    }

    public static final Companion COMPANION = new Companion();
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public synchronized void schedule(Runnable task) { queue.add(task); }

    public void process() {
        Runnable task;
        while (true) {
            synchronized (this) { task = queue.poll(); }
            if (task == null) return;
            task.run();
        }
    }
}

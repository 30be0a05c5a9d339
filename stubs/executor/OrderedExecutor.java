// Stand-in for Firebase/datatransport's SequentialExecutor: runs its tasks one after another on a delegate.
package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class OrderedExecutor implements Executor {
    public final Executor delegate;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public OrderedExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(final Runnable task) {
        queue.add(() -> {
            try {
                task.run();
            } finally {
                runNext();
            }
        });
        if (!running) runNext();
    }

    /** Hands the next waiting task to the delegate; with none left the executor is idle. */
    public synchronized void runNext() {
        Runnable next = queue.poll();
        running = next != null;
        if (next != null) delegate.execute(next);
    }
}

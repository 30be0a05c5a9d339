// Stand-in for RxJava 2's Scheduler: runs the work it is given.
package app.streams;

import app.disposable.Disposable;
import app.disposable.RunnableDisposable;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StreamScheduler {
    /** Runs the task later; disposing before it starts skips it. */
    public abstract Disposable scheduleDirect(Runnable task);

    /** A scheduler that runs its tasks on the given executor. */
    public static StreamScheduler from(final Executor executor) {
        return new StreamScheduler() {
            @Override
            public Disposable scheduleDirect(final Runnable task) {
                final AtomicBoolean cancelled = new AtomicBoolean();
                executor.execute(() -> {
                    if (!cancelled.get()) task.run();
                });
                return new RunnableDisposable(() -> cancelled.set(true));
            }
        };
    }
}

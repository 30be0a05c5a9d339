// Stand-in for a thread factory of the libraries' executors: DEFAULT makes daemon background threads.
package app.tasks;

import android.os.Process;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public interface TaskScheduler extends ThreadFactory {
    TaskScheduler DEFAULT = new TaskScheduler() {
        private final AtomicInteger count = new AtomicInteger();

        @Override public Thread newThread(Runnable r) {
            Thread t = new Thread(() -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                r.run();
            }, "bg-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    };
}

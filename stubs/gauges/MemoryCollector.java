// Stand-in for a Firebase Performance gauge collector: turns a timer reading into a memory-use event.
package gauges;

import perflog.Logger;
import samples.MemoryEvent;
import sessions.SessionCollectors;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MemoryCollector implements SessionCollectors.Collector {
    public static final Logger logger = new Logger();

    public final Queue<MemoryEvent> events = new ConcurrentLinkedQueue<>();
    public volatile boolean enabled = true;

    /** An event at the reading's time; null while collection is off. */
    public MemoryEvent buildEvent(clock.MemorySnapshot snapshot) {
        if (!enabled || snapshot == null) return null;
        Runtime runtime = Runtime.getRuntime();
        return new MemoryEvent(snapshot.micros, runtime.totalMemory() - runtime.freeMemory());
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Stand-in for Firebase Performance's MemoryGaugeCollector: turns a timer reading into a heap-use sample.
package app.memory;

import perflog.Logger;
import sessions.SessionCollectors;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MemoryMetricsCollector implements SessionCollectors.Collector {
    public static final Logger logger = new Logger();

    public final Queue<perfmodel.MemorySample> samples = new ConcurrentLinkedQueue<>();
    public volatile boolean enabled = true;

    private int usedKb() {
        Runtime runtime = Runtime.getRuntime();
        return (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
    }

    /** A sample at the reading's time; null while collection is off. */
    public samples.MemorySample buildSample(clock.MemorySnapshot snapshot) {
        if (!enabled || snapshot == null) return null;
        return new samples.MemorySample(snapshot.micros, usedKb());
    }

    public perfmodel.MemorySample buildSample(snapshots.MemorySnapshot snapshot) {
        if (!enabled || snapshot == null) return null;
        return new perfmodel.MemorySample(snapshot.micros, usedKb());
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Stand-in for Google datatransport's ClientHealthMetricsStore: counts of dropped events per log source.
package app.store;

import metrics.DroppedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreMetrics {
    /**
     * Counts are kept only in this in-memory map, so unlike the SQLite-backed store in
     * datatransport they do not survive a process restart.
     */
    private final Map<String, Map<DroppedEvent.Reason, Long>> dropped = new HashMap<>();

    public synchronized void recordDropped(long count, DroppedEvent.Reason reason, String logSource) {
        Map<DroppedEvent.Reason, Long> counts = dropped.get(logSource);
        if (counts == null) dropped.put(logSource, counts = new HashMap<>());
        Long old = counts.get(reason);
        counts.put(reason, (old == null ? 0L : old) + count);
    }

    /** The counts so far, one entry per log source. */
    public synchronized Map<String, List<DroppedEvent>> collect() {
        Map<String, List<DroppedEvent>> result = new HashMap<>();
        for (Map.Entry<String, Map<DroppedEvent.Reason, Long>> source : dropped.entrySet()) {
            List<DroppedEvent> events = new ArrayList<>();
            for (Map.Entry<DroppedEvent.Reason, Long> e : source.getValue().entrySet()) events.add(new DroppedEvent(e.getValue(), e.getKey()));
            result.put(source.getKey(), events);
        }
        return result;
    }

    public synchronized void reset() {
        dropped.clear();
    }
}

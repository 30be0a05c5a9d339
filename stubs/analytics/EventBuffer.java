// Stand-in for the app-events SDK's SessionEventsState: the events of one key held in memory,
// at most 1000.
package analytics;

import java.util.ArrayList;
import java.util.List;

public final class EventBuffer {
    private static final int MAX = 1000;
    public final List<LoggedEvent> events = new ArrayList<>();
    public int dropped;

    public synchronized void add(LoggedEvent event) {
        if (events.size() >= MAX) dropped++;
        else events.add(event);
    }

    public synchronized int size() { return events.size(); }
}

// Stand-in for the app-events SDK's SessionEventsState: the events of one key in memory (at most
// 1000), with the attribution ids and anonymous id they are sent with.
package app.appevents;

import app.listeners.ListenerProvider;
import java.util.ArrayList;
import java.util.List;

public final class SessionState {
    private static final int MAX = 1000;
    public final ListenerProvider attribution;
    public final String anonymousId;
    public final List<AppEvent> events = new ArrayList<>();
    public int dropped;

    public SessionState(ListenerProvider attribution, String anonymousId) {
        this.attribution = attribution;
        this.anonymousId = anonymousId;
    }

    public synchronized void addEvent(AppEvent event) {
        if (events.size() >= MAX) dropped++;
        else events.add(event);
    }
}

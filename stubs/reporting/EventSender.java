// Stand-in for the app-events SDK's sender of events to a server channel. There is no event
// service in this build: the events of each channel are kept in memory (at most 1000).
package reporting;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class EventSender {
    public enum Channel { CUSTOM_APP_EVENTS, MOBILE_APP_INSTALL }

    public static final EventSender INSTANCE = new EventSender();
    private final Map<Channel, List<Object>> pending = new EnumMap<>(Channel.class);

    private EventSender() {}

    public synchronized void send(Channel channel, String applicationId, List<?> events) {
        List<Object> list = pending.get(channel);
        if (list == null) pending.put(channel, list = new ArrayList<>());
        for (Object e : events) if (list.size() < 1000) list.add(e);
    }
}

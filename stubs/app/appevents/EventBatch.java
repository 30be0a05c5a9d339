// Stand-in for the app-events SDK's PersistedEvents: events by key, as read back from storage.
package app.appevents;

import java.util.HashMap;
import java.util.List;

public final class EventBatch {
    public final HashMap<AccessTokenAppIdPair, List<AppEvent>> events = new HashMap<>();
}

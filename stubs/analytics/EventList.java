// Stand-in for the app-events SDK's list of events of one key waiting to be persisted.
package analytics;

import java.util.ArrayList;

public final class EventList extends ArrayList<LoggedEvent> {
}

// Stand-in for Google datatransport's TransportContext: which backend, with which extras and priority.
package transport;

import java.util.Arrays;
import java.util.Objects;

public class EventContext {
    public final String backendName;
    public final byte[] extras;
    public final Urgency priority;

    public EventContext(String backendName, byte[] extras, Urgency priority) {
        this.backendName = Objects.requireNonNull(backendName, "Null backendName");
        this.extras = extras;
        this.priority = Objects.requireNonNull(priority, "Null priority");
    }

    /** The same context at another priority. */
    public EventContext withUrgency(Urgency urgency) {
        return new EventContext(backendName, extras, urgency);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EventContext)) return false;
        EventContext other = (EventContext) o;
        return backendName.equals(other.backendName) && Arrays.equals(extras, other.extras) && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return (backendName.hashCode() * 31 + Arrays.hashCode(extras)) * 31 + priority.hashCode();
    }

    @Override
    public String toString() {
        // Leaves out extras, unlike datatransport, whose toString also prints them in Base64.
        return "TransportContext(" + backendName + ", " + priority + ")";
    }
}

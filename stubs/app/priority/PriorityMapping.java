// Stand-in for Google datatransport's PriorityMapping (stored int to Priority).
package app.priority;

import transport.Urgency;

public final class PriorityMapping {
    private PriorityMapping() {}

    public static Urgency fromValue(int value) {
        Urgency[] all = Urgency.values();
        if (value < 0 || value >= all.length) throw new IllegalArgumentException("Unknown Priority for value " + value);
        return all[value];
    }
}

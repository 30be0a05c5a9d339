// Stand-in for the app-events SDK's AppEventQueue flush entry: handleReason(reason) flushes the
// queued events for that reason.
package appevents;

import analytics.EventQueue;
import analytics.FlushReason;

public final class ReasonHandler {
    public static final ReasonHandler instance = new ReasonHandler();

    private ReasonHandler() {}

    public static void handleReason(Reason reason) { EventQueue.flush(FlushReason.valueOf(reason.name())); }
}

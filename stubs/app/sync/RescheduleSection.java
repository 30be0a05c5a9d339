// Stand-in for Google datatransport's Uploader lambda that reschedules an upload under the guard.
package app.sync;

import app.guard.SyncGuard;
import app.transport.TransportRecord;

public final class RescheduleSection implements SyncGuard.Section {
    public final OccasionScreen uploader;
    public final TransportRecord record;
    public final int attempt;

    public RescheduleSection(OccasionScreen uploader, TransportRecord record, int attempt) {
        this.uploader = uploader;
        this.record = record;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        uploader.retryScheduler.schedule(record, attempt);
        return null;
    }
}

// Stand-in for WorkManager's internal constraint Trackers as WorkManagerImpl hands them out; the
// trackers themselves are WorkManager's.
package tracking;

import androidx.work.impl.constraints.trackers.Trackers;

public final class TrackerSet {
    public final Trackers trackers;

    public TrackerSet(Trackers trackers) { this.trackers = trackers; }
}

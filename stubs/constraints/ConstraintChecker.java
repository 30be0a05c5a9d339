// Stand-in for WorkManager's internal WorkConstraintsTracker as ConstraintTrackingWorker uses it:
// replace() sets the specs to watch, areAllMet(id) checks one of them. Hands on to WorkManager's
// WorkConstraintsTracker.
package constraints;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import java.util.ArrayList;
import java.util.List;
import specs.WorkSpecRecord;
import tracking.TrackerSet;

public final class ConstraintChecker {
    private final WorkConstraintsTracker tracker;
    /** The worker told of constraint changes; WorkManager's tracker is polled here instead. */
    public final Object callback;
    private final List<WorkSpecRecord> specs = new ArrayList<>();

    public ConstraintChecker(TrackerSet trackers, Object callback) {
        this.tracker = new WorkConstraintsTracker(trackers.trackers);
        this.callback = callback;
    }

    public synchronized void replace(List<WorkSpecRecord> workSpecs) {
        specs.clear();
        specs.addAll(workSpecs);
    }

    public synchronized boolean areAllMet(String workSpecId) {
        for (WorkSpecRecord spec : specs) {
            if (spec.getId().equals(workSpecId)) return tracker.areAllConstraintsMet(spec.spec);
        }
        return true;
    }
}

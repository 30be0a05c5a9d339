// Stand-in for the WorkManager log tag of ConstraintTrackingWorker; the tag comes from WorkManager's Logger.
package workers;

import androidx.work.Logger;

public final class WorkerLog {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    private WorkerLog() {}
}

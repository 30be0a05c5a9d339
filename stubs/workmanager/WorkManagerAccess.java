// Stand-in for WorkManager's internal WorkManagerImpl as its workers reach it: the work database
// and the constraint trackers. Hands on to WorkManager's WorkManagerImpl.
package workmanager;

import android.content.Context;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import specs.WorkSpecStore;
import tracking.TrackerSet;

public final class WorkManagerAccess {
    /** The work database. */
    public static final class Database {
        private final WorkDatabase db;
        Database(WorkDatabase db) { this.db = db; }
        public WorkSpecStore specStore() { return new WorkSpecStore(db.workSpecDao()); }
    }

    public final Database database;
    public final TrackerSet trackers;

    private WorkManagerAccess(WorkManagerImpl impl) {
        database = new Database(impl.getWorkDatabase());
        trackers = new TrackerSet(impl.getTrackers());
    }

    public static WorkManagerAccess getInstance(Context context) {
        return new WorkManagerAccess(WorkManagerImpl.getInstance(context));
    }
}

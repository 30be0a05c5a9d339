// Stand-in for WorkManager's internal WorkSpecDao; hands on to WorkManager's own DAO.
package specs;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

public final class WorkSpecStore {
    private final WorkSpecDao dao;

    public WorkSpecStore(WorkSpecDao dao) { this.dao = dao; }

    /** The stored spec of a work id, or null when there is none. */
    public WorkSpecRecord getSpec(String id) {
        WorkSpec spec = dao.getWorkSpec(id);
        return spec == null ? null : new WorkSpecRecord(spec);
    }
}

// Stand-in for WorkManager's WorkSpec row as its internal DAO gives it; holds WorkManager's WorkSpec.
package specs;

import androidx.work.impl.model.WorkSpec;

public final class WorkSpecRecord {
    public final WorkSpec spec;

    public WorkSpecRecord(WorkSpec spec) { this.spec = spec; }

    public String getId() { return spec.id; }
}

// Stand-in for Firebase Performance's AppStartTrace internals as its decompiled pre-draw callbacks
// (androidx.activity.DeferredTask and PostedTask) read them: the app-start time, the pre-draw times and the experiment
// trace being built. The real AppStartTrace keeps these private; logged traces stay in `logged`.
package metrics;

import java.util.ArrayList;
import java.util.List;

import timing.MemorySnapshot;

public class AppStartTrace {
    /** The clock the times are taken from. */
    public final Object k = new Object();
    /** The experiment trace being built. */
    public final MetricRecord.Builder m = new MetricRecord.Builder();
    /** When the first pre-draw was seen; null until then. */
    public MemorySnapshot w;
    /** When the first front-of-queue pre-draw was seen; null until then. */
    public MemorySnapshot x;
    private final MemorySnapshot start = new MemorySnapshot();
    /** The traces logged so far, newest last; nothing is sent. */
    public final List<TraceRecord> logged = new ArrayList<>();

    /** The app-start time. */
    public MemorySnapshot c() {
        return start;
    }

    /** Logs the experiment trace built so far. */
    public void e(TraceRecord.Builder builder) {
        synchronized (logged) {
            logged.add(builder.build());
        }
    }
}

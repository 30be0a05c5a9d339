// Stand-in for WorkManager's internal WorkForegroundRunnable: it asks the worker for its
// foreground info unless future was cancelled.
package foreground;

import androidx.work.c_2;
import futures.ResultFuture;

public class ForegroundTask {
    public final ResultFuture<Void> future = ResultFuture.create();
    public final c_2 worker;

    public ForegroundTask(c_2 worker) { this.worker = worker; }
}

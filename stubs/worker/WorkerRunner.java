// Stand-in for WorkManager's internal WorkerWrapper: it runs one worker and completes
// resultFuture (true when the work should be rescheduled) when done or cancelled.
package worker;

import futures.ResultFuture;

public class WorkerRunner {
    public final ResultFuture<Boolean> resultFuture = ResultFuture.create();
}

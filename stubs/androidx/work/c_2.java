// Stand-in for WorkManager's ListenableWorker: d() starts the work and gives its result (a_2)
// as a future; foregroundInfo() gives its foreground info.
package androidx.work;

import com.google.common.util.concurrent.ListenableFuture;
import concurrent.ListenableResult;

public abstract class c_2 {
    /** A worker's result: a_2.Failure, a_2.b_2 (retry) or a_2.Success. */
    public abstract static class a_2 {
        public static final class Failure extends a_2 {}
        public static final class b_2 extends a_2 {}
        public static final class Success extends a_2 {}
    }

    public abstract ListenableResult<a_2> d();

    /** The foreground info of an expedited worker; a worker that gives none fails this future. */
    public ListenableFuture<Object> foregroundInfo() {
        concurrent.BaseFuture<Object> future = new concurrent.BaseFuture<>();
        future.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for `getForegroundInfoAsync()`"));
        return future;
    }
}

// Stand-in for WorkManager's SettableFuture of a worker result (ConstraintTrackingWorker's future).
package futures;

public class ResultFuture<V> extends results.SettableResult<V> {
    public static <V> ResultFuture<V> create() { return new ResultFuture<>(); }
}

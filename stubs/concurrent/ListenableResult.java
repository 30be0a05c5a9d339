// Stand-in for the guava ListenableFuture type that WorkManager's ListenableWorker.startWork()
// returns; the same future as futures.PendingResult, which the result listener reads it as.
package concurrent;

public interface ListenableResult<V> extends futures.PendingResult<V> {
}

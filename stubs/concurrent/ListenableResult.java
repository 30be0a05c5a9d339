// Stand-in for the guava ListenableFuture type that WorkManager's ListenableWorker.startWork()
// returns.
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableResult<V> extends ListenableFuture<V> {
}

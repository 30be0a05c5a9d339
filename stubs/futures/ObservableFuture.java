// Stand-in for the guava ListenableFuture that WorkManager's WorkerWrapper cancels with its own
// result future.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface ObservableFuture<V> extends ListenableFuture<V> {
}

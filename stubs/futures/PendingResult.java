// Stand-in for the guava ListenableFuture of a delegated WorkManager worker (its startWork result).
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface PendingResult<V> extends ListenableFuture<V> {
}

// Stand-in for WorkManager's view of the androidx.concurrent-futures AbstractFuture; the state
// (value, Cancelled) is that of concurrent.BaseFuture.
package futures;

public class BaseFuture<V> extends concurrent.BaseFuture<V> {
}

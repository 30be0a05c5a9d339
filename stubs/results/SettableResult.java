// Stand-in for the androidx.concurrent-futures SettableFuture (set, setFrom = setFuture) that
// WorkManager workers complete.
package results;

public class SettableResult<V> extends futures.BaseFuture<V> {
}

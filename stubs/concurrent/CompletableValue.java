// Stand-in for the androidx.concurrent-futures SettableFuture that WorkManager hands the
// foreground info to (setFrom = setFuture).
package concurrent;

public class CompletableValue<V> extends BaseFuture<V> {
}

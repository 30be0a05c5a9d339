// Stand-in for the Sentry SDK's profiler record of a profiled transaction: the transaction and
// its start times (elapsed real time in ns, process CPU time in ms).
package tracing;

public final class TransactionTiming {
    public final TracedTransaction transaction;
    public final Long startNanos;
    public final Long startCpuMillis;

    public TransactionTiming(TracedTransaction transaction, Long startNanos, Long startCpuMillis) {
        this.transaction = transaction;
        this.startNanos = startNanos;
        this.startCpuMillis = startCpuMillis;
    }
}

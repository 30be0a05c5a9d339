// Stand-in for the Sentry SDK's flush call: sends what is queued, waiting at most the timeout.
package tracing;

public interface Flusher {
    void flush(long timeoutMillis);
}

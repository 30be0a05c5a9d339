// Stand-in for the app-events SDK's logging options: its flush mode.
package analytics;

public final class LoggingOptions {
    public enum FlushMode { AUTO, EXPLICIT_ONLY }

    public volatile FlushMode flushMode = FlushMode.AUTO;

    public FlushMode flushMode() { return flushMode; }
}

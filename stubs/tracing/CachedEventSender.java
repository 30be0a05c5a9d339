// Stand-in for the Sentry SDK's sender of events cached on disk: send() sends them.
package tracing;

public interface CachedEventSender {
    void send() throws Exception;
}

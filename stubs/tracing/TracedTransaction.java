// Stand-in for the Sentry SDK's transaction as its profiler reads it: event id, name and trace context.
package tracing;

import io.sentry.protocol.SentryId;

public interface TracedTransaction {
    final class Context {
        public final SentryId traceId;
        public Context(SentryId traceId) { this.traceId = traceId; }
    }

    SentryId getEventId();

    String getName();

    Context getContext();
}

// Stand-in for the Sentry SDK's stack-trace factory: stack elements become Sentry stack frames;
// hands on to Sentry's SentryStackTraceFactory.
package app.reporting;

import io.sentry.SentryOptions;
import io.sentry.SentryStackTraceFactory;
import io.sentry.protocol.SentryStackFrame;
import java.util.List;

public final class StackTraceParser {
    private final SentryStackTraceFactory factory;

    public StackTraceParser(SentryOptions options) { factory = new SentryStackTraceFactory(options); }

    public List<SentryStackFrame> parse(StackTraceElement[] elements) { return factory.getStackFrames(elements, false); }
}

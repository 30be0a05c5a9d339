// Stand-in for the Sentry SDK's ILogger as its serializer gets it: log(level, message, error).
package app.reporting;

public interface ErrorReporter {
    void log(LogLevel level, String message, Throwable error);
}

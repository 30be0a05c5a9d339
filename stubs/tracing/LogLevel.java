// Stand-in for the Sentry SDK's SentryLevel as its internal loggers take it.
package tracing;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR, FATAL
}

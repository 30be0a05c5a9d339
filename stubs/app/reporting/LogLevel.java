// Stand-in for the Sentry SDK's SentryLevel as its serializer logs with it.
package app.reporting;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR, FATAL
}

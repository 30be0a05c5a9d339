// Stand-in for the Sentry SDK's options as its internal profiler and flusher read them: flush
// timeout, profiling settings, logger (to logcat, tag "Sentry") and executor (Sentry's own).
package tracing;

import android.util.Log;
import io.sentry.ISentryExecutorService;

public class BaseOptions {
    /** Logs to logcat. */
    public static class Logger {
        /**
         * Logs every level, always, unlike Sentry, whose options pass messages on only when debug
         * is on and the level reaches the diagnostic level.
         */
        public void log(LogLevel level, String message, Object... args) {
            Log.println(priority(level), "Sentry", args.length == 0 ? message : String.format(message, args));
        }

        public void logError(LogLevel level, String message, Throwable error) {
            Log.println(priority(level), "Sentry", message + '\n' + Log.getStackTraceString(error));
        }

        private static int priority(LogLevel level) {
            switch (level) {
                case DEBUG: return Log.DEBUG;
                case INFO: return Log.INFO;
                case WARNING: return Log.WARN;
                default: return Log.ERROR;
            }
        }
    }

    public long flushTimeoutMillis = 15000L;
    public String profilingTracesDirPath;
    public boolean profilingEnabled;
    public int profilingTracesHz = 101;
    public Logger logger = new Logger();
    public ISentryExecutorService executorService;

    public long getFlushTimeoutMillis() { return flushTimeoutMillis; }
    public String getProfilingTracesDirPath() { return profilingTracesDirPath; }
    public boolean isProfilingEnabled() { return profilingEnabled; }
    public int getProfilingTracesHz() { return profilingTracesHz; }
    public Logger getLogger() { return logger; }
    public ISentryExecutorService getExecutorService() { return executorService; }
}

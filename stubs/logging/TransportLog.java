// Stand-in for Google datatransport's internal Logging; hands on to the served runtime's Logging.
package logging;

import com.google.android.datatransport.runtime.logging.Logging;

public final class TransportLog {
    private TransportLog() {}

    public static void debug(String tag, String format, Object arg) {
        Logging.d(tag, format, arg);
    }

    public static void info(String tag, String format, Object arg) {
        Logging.i(tag, format, arg);
    }

    public static void error(String tag, String message, Throwable error) {
        Logging.e(tag, message, error);
    }
}

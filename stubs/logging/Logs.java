// Stand-in for Google datatransport's internal Logging as the forced sender uses it; hands on to the served Logging.
package logging;

import com.google.android.datatransport.runtime.logging.Logging;

public final class Logs {
    private Logs() {}

    public static void warn(String tag, String format, Object arg) {
        Logging.w(tag, format, arg);
    }
}

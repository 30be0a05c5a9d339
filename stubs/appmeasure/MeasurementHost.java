// Stand-in for the Play services measurement host as its logging callback reaches it: the
// runtime and its logger's channels by level (service, unverified and plain for warnings and debug).
package appmeasure;

import android.util.Log;

public class MeasurementHost {
    /** The logger's channels. */
    public static final class Logger {
        public final LogChannel errorChannel = new LogChannel(Log.ERROR);
        public final LogChannel warningChannel = new LogChannel(Log.WARN);
        public final LogChannel serviceWarningChannel = new LogChannel(Log.WARN);
        public final LogChannel unverifiedWarningChannel = new LogChannel(Log.WARN);
        public final LogChannel infoChannel = new LogChannel(Log.INFO);
        public final LogChannel debugChannel = new LogChannel(Log.DEBUG);
        public final LogChannel serviceDebugChannel = new LogChannel(Log.DEBUG);
        public final LogChannel unverifiedDebugChannel = new LogChannel(Log.DEBUG);
        public final LogChannel verboseChannel = new LogChannel(Log.VERBOSE);
    }

    /** The measurement runtime. */
    public static final class Runtime {
        private final Logger logger = new Logger();
        public Logger logger() { return logger; }
    }

    public final Runtime runtime = new Runtime();
}

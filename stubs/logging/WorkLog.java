// Stand-in for WorkManager's Logger (the shared logger instance get() returns).
package logging;

import android.util.Log;

public class WorkLog {
    private static volatile WorkLog instance;

    public static WorkLog get() {
        if (instance == null) {
            synchronized (WorkLog.class) {
                if (instance == null) instance = new WorkLog();
            }
        }
        return instance;
    }

    /**
     * This always logs, whereas WorkManager's LogcatLogger drops messages below its minimum
     * logging level.
     */
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void debugFailure(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}

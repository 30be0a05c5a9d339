// Stand-in for Firebase Crashlytics' Logger (also used by App Check's token refresher with its own tag).
package crashlog;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger DEFAULT = new CrashLogger("FirebaseCrashlytics");

    public final String tag;

    public CrashLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message, null);
    }

    public void warn(String message) {
        if (Log.isLoggable(tag, Log.WARN)) Log.w(tag, message, null);
    }
}

// Stand-in for Firebase In-App Messaging's Logging.logi, as the impression store callbacks use it.
package app.logging;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void info(String message) {
        Log.i("FIAM.Headless", message);
    }
}

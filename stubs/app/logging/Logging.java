// Stand-in for Firebase In-App Messaging's Logging.logd.
package app.logging;

import android.util.Log;

public final class Logging {
    private Logging() {}

    public static void logd(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) Log.d("FIAM.Headless", message);
    }
}

// Stand-in for Firebase In-App Messaging's Logging (info and debug lines of the fetch flow).
package app.logging;

import android.util.Log;

public final class InAppLogger {
    private InAppLogger() {}

    public static void info(String message) {
        Log.i("FIAM.Headless", message);
    }

    public static void debug(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) Log.d("FIAM.Headless", message);
    }
}

// Stand-in for Firebase Performance's AndroidLogger (also used by Firebase In-App Messaging's logging).
package logging;

import android.util.Log;

public class Logger {
    public static void info(String message) {
        Log.i("FirebasePerformance", message);
    }
}

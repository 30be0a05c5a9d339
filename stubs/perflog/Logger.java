// Stand-in for Firebase Performance's AndroidLogger, as the gauge collectors hold it.
package perflog;

import android.util.Log;

public class Logger extends logging.Logger {
    public void debug(String message) {
        Log.d("FirebasePerformance", message);
    }
}

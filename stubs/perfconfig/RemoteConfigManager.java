// Stand-in for Firebase Performance's RemoteConfigManager internals as its decompiled fetch-failure
// listener (app.callback.CallbackDispatcher) reaches them: a failed fetch is logged and the last fetch
// time is cleared, so the next read asks for a fetch again.
package perfconfig;

import android.util.Log;

public class RemoteConfigManager {
    /** When the last successful fetch happened, in milliseconds; 0 means fetch again. */
    public volatile long lastFetchTimestampMs;

    /** The fetch-failure step. */
    public static void b(RemoteConfigManager manager, Exception exception) {
        Log.w("FirebasePerformance", "Call to Remote Config failed: " + exception
                + ". This may cause a degraded experience with Firebase Performance.");
        manager.lastFetchTimestampMs = 0;
    }
}

// Stand-in for Firebase Crashlytics' CrashlyticsOriginAnalyticsEventLogger: logs events with the "clx" origin.
package analyticsevents;

import android.os.Bundle;
import android.util.Log;

public final class EventCallback {
    /** The analytics connection events are logged through (AnalyticsConnector.logEvent). */
    public interface Gateway {
        void logEvent(String origin, String name, Bundle params);
    }

    public final Object gateway;
    public final int kind;

    public EventCallback(Object gateway, int kind) {
        this.gateway = gateway;
        this.kind = kind;
    }

    public void logEvent(String name, Bundle params) {
        if (gateway instanceof Gateway) {
            ((Gateway) gateway).logEvent("clx", name, params);
        } else {
            Log.w("FirebaseCrashlytics", "No analytics connection to log " + name, null);
        }
    }
}

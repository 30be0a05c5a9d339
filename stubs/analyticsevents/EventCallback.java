// Stand-in for Firebase Crashlytics' CrashlyticsOriginAnalyticsEventLogger: logs events with the "clx" origin.
package analyticsevents;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class EventCallback {
    public final Object gateway;
    public final int kind;

    public EventCallback(Object gateway, int kind) {
        this.gateway = gateway;
        this.kind = kind;
    }

    /** Logs through the analytics connector when the gateway is one. */
    public void logEvent(String name, Bundle params) {
        if (gateway instanceof AnalyticsConnector) {
            ((AnalyticsConnector) gateway).logEvent("clx", name, params);
        } else {
            Log.w("FirebaseCrashlytics", "No analytics connector to log " + name + " through", null);
        }
    }
}

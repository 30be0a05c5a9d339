// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver: gets each analytics event.
package app.crashlytics;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onAnalyticsEvent(String name, Bundle params);
}

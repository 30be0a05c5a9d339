// Stand-in for Firebase Crashlytics' CrashlyticsAnalyticsListener: routes analytics events to the logger or to breadcrumbs.
package crashanalytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class AnalyticsEventListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public volatile app.crashlytics.AnalyticsEventListener breadcrumbDispatcher;
    public volatile app.crashlytics.AnalyticsEventListener eventLogger;

    /** Events of Crashlytics' own "clx" origin go to the event logger, all others become breadcrumbs. */
    @Override
    public void onMessageTriggered(int id, Bundle extras) {
        if (extras == null) return;
        String name = extras.getString("name");
        if (name == null) return;
        Bundle params = extras.getBundle("params");
        if (params == null) params = new Bundle();
        app.crashlytics.AnalyticsEventListener receiver = "clx".equals(params.getString("_o")) ? eventLogger : breadcrumbDispatcher;
        if (receiver != null) receiver.onAnalyticsEvent(name, params);
    }
}

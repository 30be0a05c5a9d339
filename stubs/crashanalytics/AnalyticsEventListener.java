// Stand-in for Firebase Crashlytics' CrashlyticsAnalyticsListener: routes analytics events to the logger or to breadcrumbs.
package crashanalytics;

import android.os.Bundle;

public final class AnalyticsEventListener {
    public volatile app.crashlytics.AnalyticsEventListener breadcrumbDispatcher;
    public volatile app.crashlytics.AnalyticsEventListener eventLogger;

    /** Events of Crashlytics' own "clx" origin go to the event logger, others become breadcrumbs. */
    public void onEvent(String origin, String name, Bundle params) {
        app.crashlytics.AnalyticsEventListener receiver = "clx".equals(origin) ? eventLogger : breadcrumbDispatcher;
        if (receiver != null) receiver.onAnalyticsEvent(name, params == null ? new Bundle() : params);
    }
}

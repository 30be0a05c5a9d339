// Stand-in for Firebase Crashlytics' AnalyticsDeferredProxy: breadcrumb handlers wait here until analytics is available.
package crashanalytics;

import app.breadcrumbs.BreadcrumbRegistrar;
import breadcrumbs.BreadcrumbHandler;
import eventlogging.TimedEventLogger;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsBridge {
    /** Handlers registered before analytics was available; guarded by this bridge. */
    public final List<BreadcrumbHandler> pendingHandlers = new ArrayList<>();
    public volatile BreadcrumbRegistrar breadcrumbDispatcher;
    public volatile TimedEventLogger eventLogger;
}

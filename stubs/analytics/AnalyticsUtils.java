// Stand-in for an app-events SDK helper that records that an object was used (to debug log).
package analytics;

import android.util.Log;

public final class AnalyticsUtils {
    private AnalyticsUtils() {}

    public static void track(Object target) { Log.d("AppEvents", "track: " + target); }
}

// Stand-in for Google Analytics v4 (play-services-analytics) GoogleAnalytics, under the name the app uses: it
// makes trackers whose hits stay in memory (Tracker.hits) and sends nothing.
package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsSessionHelper {
    private static AnalyticsSessionHelper instance;

    /** Every tracker made on this helper, each holding the hits it was sent. */
    public final List<Tracker> backend = new CopyOnWriteArrayList<>();
    /** On when activities are reported by the helper itself; the app then need not report them. */
    public boolean autoTracking;
    private final Context context;

    private AnalyticsSessionHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AnalyticsSessionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsSessionHelper(context);
        }
        return instance;
    }

    /** A tracker configured from an XML resource of string items; its tracking id is "ga_trackingId". */
    public Tracker newTracker(int xmlResId) {
        String trackingId = null;
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable tracker configuration " + xmlResId, e);
        }
        Tracker tracker = new Tracker(backend, trackingId);
        tracker.initialize();
        return tracker;
    }

    /** A screen view of the activity on every tracker that tracks activities. */
    public void onActivityStart(Activity activity) {
        for (Tracker tracker : backend) {
            if (tracker.autoActivityTracking) {
                tracker.set("&cd", activity.getClass().getCanonicalName());
                tracker.send(new tracking.CustomDimensionBuilder().build());
            }
        }
    }

    /** Nothing to dispatch: hits are kept in memory as they are sent. */
    public void onActivityStop(Activity activity) {
    }
}

// Stand-in for Google Analytics v4 (play-services-analytics) Tracker, under the name the app uses: each hit
// sent is kept in memory (hits) with the tracker's own fields, and nothing goes out.
package analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public final TrackerSettings settings = new TrackerSettings(this);
    public boolean active;
    boolean autoActivityTracking;
    private final Map<String, String> fields = new HashMap<>();
    private final String trackingId;

    public Tracker(List<Tracker> backend, String trackingId) {
        this.trackingId = trackingId;
        backend.add(this);
    }

    public void initialize() {
        if (trackingId != null) {
            fields.put("&tid", trackingId);
        }
    }

    /** When on, an uncaught exception is recorded as an exception hit before the old handler runs. */
    public void enableReporting(boolean enabled) {
        if (!enabled) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "exception");
            hit.put("&exd", String.valueOf(error));
            hit.put("&exf", "1");
            send(hit);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    /** A field kept on this tracker and added to every later hit. */
    public void set(String key, String value) {
        synchronized (fields) {
            if (value == null) {
                fields.remove(key);
            } else {
                fields.put(key, value);
            }
        }
    }

    /** Kept in hits only while the tracker is active. */
    public void send(Map<String, String> params) {
        if (!active) {
            return;
        }
        Map<String, String> hit;
        synchronized (fields) {
            hit = new HashMap<>(fields);
        }
        hit.putAll(params);
        hits.add(hit);
    }
}

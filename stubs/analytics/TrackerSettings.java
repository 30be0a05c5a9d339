// Stand-in for Google Analytics v4 (play-services-analytics) automatic activity tracking switch of a Tracker.
package analytics;

public final class TrackerSettings {
    public boolean enabled;
    private final Tracker tracker;

    TrackerSettings(Tracker tracker) {
        this.tracker = tracker;
    }

    /** Turns the tracker's automatic screen views for reported activities on or off. */
    public void apply() {
        tracker.autoActivityTracking = enabled;
    }
}

// Stand-in for the app-events SDK's feature collector: once enabled, start() begins collecting.
package app.collect;

public final class Collector {
    public static final Collector INSTANCE = new Collector();
    public static volatile boolean enabled;
    public volatile boolean started;

    private Collector() {}

    public void start() {
        if (enabled) started = true;
    }
}

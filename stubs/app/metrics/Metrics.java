// Stand-in for the app-events SDK's metrics singleton (the owner of its error reporter switch).
package app.metrics;

public final class Metrics {
    public static final Metrics INSTANCE = new Metrics();

    private Metrics() {}
}

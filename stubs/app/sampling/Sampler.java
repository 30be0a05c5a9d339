// Stand-in for the app-events SDK's sampler: started once; start() takes the first sample time.
package app.sampling;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Sampler {
    public static final Sampler INSTANCE = new Sampler();
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static volatile long startedAtMillis;

    private Sampler() {}

    public static void start() { startedAtMillis = System.currentTimeMillis(); }
}

// Stand-in for the Sentry Android SDK's internal frame-metrics collector: listeners by id (n),
// whether collecting is possible (o); b() starts collecting.
package io.sentry.android.core.internal.util;

import java.util.concurrent.ConcurrentHashMap;

public final class h_2 {
    /** Told of each frame: its start and duration in nanoseconds. */
    public interface FrameListener {
        void onFrame(long startNanos, long durationNanos);
    }

    public final ConcurrentHashMap<String, FrameListener> n = new ConcurrentHashMap<>();
    public final boolean o;
    public boolean collecting;

    public h_2(boolean available) { o = available; }

    public void b() {
        if (o) collecting = true;
    }

    /** Passes a measured frame to every listener. */
    public void frame(long startNanos, long durationNanos) {
        if (!collecting) return;
        for (FrameListener listener : n.values()) listener.onFrame(startNanos, durationNanos);
    }
}

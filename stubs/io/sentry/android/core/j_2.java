// Stand-in for the Sentry Android SDK's profiler frame listener: slow (over 16 ms) and frozen
// (over 700 ms) frames go to the profiler's measurements.
package io.sentry.android.core;

import io.sentry.android.core.internal.util.h_2;

public final class j_2 implements h_2.FrameListener {
    private final k_2 profiler;

    public j_2(k_2 profiler) { this.profiler = profiler; }

    @Override public void onFrame(long startNanos, long durationNanos) {
        long[] frame = {startNanos - profiler.q, durationNanos};
        if (durationNanos > 700_000_000L) profiler.y.add(frame);
        else if (durationNanos > 16_000_000L) profiler.x.add(frame);
        profiler.A.add(frame);
    }
}

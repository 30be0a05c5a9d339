// Stand-in for the Sentry Android SDK's internal transaction profiler: the state its start task
// fills (sampling interval i, trace file j, traces dir k, timeout l, options n, start times q and r,
// running count t, frame listener id u, frame collector v, timings w, frame measurements x, y, z, A);
// c(hub, timedOut) ends one profiled transaction and stops tracing after the last.
package io.sentry.android.core;

import android.os.Debug;
import io.sentry.android.core.internal.util.h_2;
import java.io.File;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import monitor.EventHub;
import tracing.BaseOptions;
import tracing.TransactionTiming;

public final class k_2 {
    public int i;
    public File j;
    public File k;
    public Future<?> l;
    public final BaseOptions n;
    public final Object p;
    public long q;
    public long r;
    public boolean s;
    public int t;
    public String u;
    public final h_2 v;
    public final Map<String, TransactionTiming> w = new HashMap<>();
    public final ArrayDeque<long[]> x = new ArrayDeque<>();
    public final ArrayDeque<long[]> y = new ArrayDeque<>();
    public final ArrayDeque<long[]> z = new ArrayDeque<>();
    public final ArrayDeque<long[]> A = new ArrayDeque<>();

    public k_2(Object context, BaseOptions options, h_2 frameMetrics) {
        p = context;
        n = options;
        v = frameMetrics;
    }

    public synchronized void c(EventHub hub, boolean timedOut) {
        if (t == 0) return;
        t--;
        if (t > 0 && !timedOut) return;
        t = 0;
        Debug.stopMethodTracing();
        if (u != null) v.n.remove(u);
        u = null;
        if (l != null) l.cancel(true);
        l = null;
        w.clear();
    }
}

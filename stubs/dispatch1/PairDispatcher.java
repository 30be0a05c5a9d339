// Stand-in for a Sentry SDK merged task holding two objects: kind 18 is the profiler's timeout,
// which ends profiling as a timed-out transaction would.
package dispatch1;

import io.sentry.android.core.k_2;

public final class PairDispatcher implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public PairDispatcher(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override public void run() {
        if (kind == 18 && first instanceof k_2) ((k_2) first).c(null, true);
    }
}

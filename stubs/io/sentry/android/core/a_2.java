// Stand-in for the Sentry Android SDK's internal ANR watchdog: n counts the ticks since the main
// thread last answered, o is set once an ANR was reported; the main thread's answer resets both.
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class a_2 {
    public final AtomicLong n = new AtomicLong(0L);
    public final AtomicBoolean o = new AtomicBoolean(false);

    /** One watchdog tick; true when the main thread has not answered for the given ticks and no ANR was reported yet. */
    public boolean tick(long limit) {
        return n.incrementAndGet() >= limit && o.compareAndSet(false, true);
    }
}

// Stand-in for Firebase In-App Messaging's RateLimiterClient: stored counters that expire after a time to live.
package inapp;

import fiam.ImpressionCache;
import time.TimeSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class LimitTracker extends ImpressionCache {
    public static final BannerNavigator DEFAULT_LIMITS = new BannerNavigator();

    public final TimeSource clock;
    public final long timeToLiveMillis;

    public LimitTracker(File file, TimeSource clock) {
        super(file);
        this.clock = clock;
        this.timeToLiveMillis = TimeUnit.DAYS.toMillis(1);
    }

    /** A counter at zero that starts now. */
    public UsageCounter newCounter() {
        return new UsageCounter(0L, clock.now());
    }

    public boolean isExpired(UsageCounter counter) {
        return clock.now() - counter.startTimeEpoch > timeToLiveMillis;
    }
}

// Stand-in for Firebase In-App Messaging's rate-limiter lambda: keeps a counter only while it has not expired.
package inapp;

import app.functional.ValueMapper;
import app.streams.OptionalSource;
import operators.OperatorDefaults;
import reactive.Pipeline;

public final class BannerCardAdapter implements ValueMapper<UsageCounter, OptionalSource<UsageCounter>> {
    public final LimitTracker tracker;
    public final Object limit;
    public final int kind;

    public BannerCardAdapter(LimitTracker tracker, Object limit, int kind) {
        this.tracker = tracker;
        this.limit = limit;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public OptionalSource<UsageCounter> apply(UsageCounter counter) {
        // Ignores limit; Firebase takes the time to live from the limit itself.
        if (tracker.isExpired(counter)) return (OptionalSource<UsageCounter>) (OptionalSource<?>) OperatorDefaults.FALLBACK;
        return new Pipeline<>(Pipeline.just(counter));
    }
}

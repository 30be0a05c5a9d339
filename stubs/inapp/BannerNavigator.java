// Stand-in for Firebase In-App Messaging's RateLimitProto.RateLimit: the counters per limiter key.
package inapp;

import fiam.ImpressionRecord;
import protobuf.ProtoMap;
import protobuf.ProtoMessage;

import java.util.Map;

public class BannerNavigator extends ImpressionRecord {
    public ProtoMap<String, UsageCounter> counters = new ProtoMap<>();

    public UsageCounter getCounterOrDefault(String key, UsageCounter defaultValue) {
        UsageCounter counter = counters.get(key);
        return counter != null ? counter : defaultValue;
    }

    public static ProtoMessage.Builder<BannerNavigator> newBuilder(BannerNavigator prototype) {
        return new ProtoMessage.Builder<>(prototype);
    }

    /** The counters map, to be changed only through a builder's own copy. */
    public static Map<String, UsageCounter> mutableCounters(BannerNavigator limits) {
        return limits.counters;
    }

    @Override
    protected proto.ProtoMessage copy() {
        BannerNavigator copy = (BannerNavigator) super.copy();
        copy.counters = new ProtoMap<>(counters);
        return copy;
    }
}

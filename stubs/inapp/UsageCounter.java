// Stand-in for Firebase In-App Messaging's RateLimitProto.Counter: how often, since when.
package inapp;

import protobuf.ProtoMessage;

public class UsageCounter extends ProtoMessage {
    public long count;
    public long startTimeEpoch;

    public UsageCounter(long count, long startTimeEpoch) {
        this.count = count;
        this.startTimeEpoch = startTimeEpoch;
    }

    public long getCount() {
        return count;
    }

    public static ProtoMessage.Builder<UsageCounter> newBuilder(UsageCounter prototype) {
        return new ProtoMessage.Builder<>(prototype);
    }

    public static void clearCount(UsageCounter counter) {
        counter.count = 0L;
    }

    public static void setCount(UsageCounter counter, long count) {
        counter.count = count;
    }
}

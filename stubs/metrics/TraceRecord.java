// Stand-in for Firebase Performance's TraceMetric proto: a named span with subtraces.
package metrics;

import proto.ProtoMessage;

import java.util.ArrayList;
import java.util.List;

public class TraceRecord extends ProtoMessage {
    public String name = "";
    public long startMicros;
    public long durationMicros;
    public List<TraceRecord> subtraces = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * A null name is stored as is here, while the generated proto setter throws
     * NullPointerException on null.
     */
    public static void setName(TraceRecord trace, String name) {
        trace.name = name;
    }

    public static void addSubtrace(TraceRecord trace, TraceRecord subtrace) {
        trace.subtraces.add(subtrace);
    }

    @Override
    protected ProtoMessage copy() {
        TraceRecord copy = (TraceRecord) super.copy();
        copy.subtraces = new ArrayList<>(subtraces);
        return copy;
    }

    public static class Builder extends ProtoMessage.Builder<TraceRecord> {
        public Builder() {
            super(new TraceRecord());
        }

        public Builder setStartTime(long micros) {
            prepare();
            instance.startMicros = micros;
            return this;
        }

        public Builder setDuration(long micros) {
            prepare();
            instance.durationMicros = micros;
            return this;
        }
    }
}

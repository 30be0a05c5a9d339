// Stand-in for Firebase Performance's PerfMetric proto (the envelope one upload carries).
package perfmodel;

import proto.ProtoMessage;

public class PerfRecord extends ProtoMessage {
    public TraceData trace;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Accepts null here, unlike the proto's setter, which throws.
     */
    public static void setTrace(PerfRecord record, TraceData trace) {
        record.trace = trace;
    }

    public static class Builder extends ProtoMessage.Builder<PerfRecord> {
        public Builder() {
            super(new PerfRecord());
        }

        public void prepareWrite() {
            prepare();
        }
    }
}

// Stand-in for Google datatransport's TransportContext with its builder.
package app.transport;

import transport.Urgency;

public abstract class DeliveryContext extends TransportRecord {
    protected DeliveryContext(String backendName, byte[] extras, Urgency priority) {
        super(backendName, extras, priority);
    }

    public static Builder builder() {
        return new DeliveryContextImpl.Builder().setPriority(Urgency.DEFAULT);
    }

    /**
     * This builder has no setExtras, unlike datatransport's TransportContext.Builder.
     */
    public abstract static class Builder {
        public String backendName;
        public Urgency priority;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(Urgency priority) {
            this.priority = priority;
            return this;
        }

        public abstract DeliveryContext build();
    }
}

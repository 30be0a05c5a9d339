// Stand-in for Google datatransport's AutoValue_TransportContext.
package app.transport;

import transport.Urgency;

public final class DeliveryContextImpl extends DeliveryContext {
    public DeliveryContextImpl(String backendName, byte[] extras, Urgency priority) {
        super(backendName, extras, priority);
    }

    public static final class Builder extends DeliveryContext.Builder {
        public byte[] extras;

        @Override
        public DeliveryContextImpl build() {
            String missing = "";
            if (backendName == null) missing += " backendName";
            if (priority == null) missing += " priority";
            if (!missing.isEmpty()) throw new IllegalStateException("Missing required properties:" + missing);
            return new DeliveryContextImpl(backendName, extras, priority);
        }
    }
}

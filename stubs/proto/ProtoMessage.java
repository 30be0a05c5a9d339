// Stand-in for protobuf-lite's GeneratedMessageLite and its Builder (copy on write, then build).
package proto;

import java.io.Serializable;

public abstract class ProtoMessage implements Cloneable, Serializable {

    /** A copy the builder may change; messages holding lists or maps copy those too. */
    protected ProtoMessage copy() {
        try {
            return (ProtoMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static class Builder<M extends ProtoMessage> {
        /** The message being built; call prepare() before changing it. */
        public M instance;
        private boolean shared;

        public Builder(M instance) {
            this.instance = instance;
            this.shared = true;
        }

        /** Gives the builder its own copy of the message, once, before the first change. */
        @SuppressWarnings("unchecked")
        public void prepare() {
            if (shared) {
                instance = (M) instance.copy();
                shared = false;
            }
        }

        public M build() {
            shared = true;
            return instance;
        }
    }
}

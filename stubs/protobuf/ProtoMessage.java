// Stand-in for protobuf-lite's GeneratedMessageLite, as the in-app messaging protos name it.
package protobuf;

public abstract class ProtoMessage extends proto.ProtoMessage {

    public static class Builder<M extends ProtoMessage> extends proto.ProtoMessage.Builder<M> {
        public Builder(M instance) {
            super(instance);
        }

        public void copyOnWrite() {
            prepare();
        }
    }
}

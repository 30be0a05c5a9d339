// Stand-in for an immutable byte string (protobuf ByteString) as the purchase tracking reads it.
package app.bytes;

public final class ByteSequence {
    private final byte[] bytes;

    public ByteSequence(byte[] bytes) { this.bytes = bytes.clone(); }

    public int size() { return bytes.length; }

    public byte byteAt(int index) { return bytes[index]; }
}

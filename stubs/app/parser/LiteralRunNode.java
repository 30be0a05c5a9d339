// Stand-in for ZXing's Aztec encoder BinaryShiftToken: a run of input bytes sent as raw 8-bit
// values after a length prefix (5 bits up to 31 bytes, else 5 zero bits and an 11-bit length).
package app.parser;

import bitset.BitVector;

public final class LiteralRunNode extends SourceNode {
    public final int start;
    public final int length;

    public LiteralRunNode(SourceNode previous, int start, int length) {
        super(previous);
        this.start = start;
        this.length = length;
    }

    @Override
    public void appendTo(BitVector bits, byte[] text) {
        if (length <= 31) {
            bits.addBits(length, 5);
        } else {
            bits.addBits(0, 5);
            bits.addBits(length - 31, 11);
        }
        for (int i = 0; i < length; i++) bits.addBits(text[start + i] & 0xff, 8);
    }
}

// Stand-in for ZXing's Aztec encoder SimpleToken: a fixed value of a given bit count.
package app.parser;

import bitset.BitVector;

public final class MatchNode extends SourceNode {
    public final int value;
    public final int bitCount;

    public MatchNode(SourceNode previous, int value, int bitCount) {
        super(previous);
        this.value = value;
        this.bitCount = bitCount;
    }

    @Override public void appendTo(BitVector bits, byte[] text) { bits.addBits(value, bitCount); }
}

// Stand-in for ZXing's Aztec encoder Token: one link of a chain of output pieces, each pointing
// at the piece before it; EMPTY starts every chain.
package app.parser;

import bitset.BitVector;

public abstract class SourceNode {
    public static final SourceNode EMPTY = new SourceNode(null) {
        @Override public void appendTo(BitVector bits, byte[] text) {}
    };

    public final SourceNode previous;

    protected SourceNode(SourceNode previous) { this.previous = previous; }

    /** Writes this piece's bits; the text is the input the pieces refer to. */
    public abstract void appendTo(BitVector bits, byte[] text);
}

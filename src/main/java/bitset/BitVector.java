/*
 * Stores a growable sequence of bits packed into 32-bit ints, where bit i lives in word i/32 at
 * position i&31, lowest position first. Every append path calls ensureCapacity before writing and
 * then advances size, which counts the bits in use while words may hold more. equals and hashCode
 * use size and the whole word array, so Arrays.equals also needs both arrays to have the same
 * length.
 */
package bitset;

import java.util.Arrays;

public final class BitVector implements Cloneable {
    public int size;
    public int[] words;

    public void addBit(boolean bit) {
        ensureCapacity(this.size + 1);
        if (bit) {
            int[] bits = this.words;
            int length = this.size;
            // Sets bit number size in place. For example, size 33 goes to word 1, mask 1 << 1. A
            // false bit writes nothing and relies on the word already being zero there.
            bits[length / 32] = (1 << (length & 31)) | bits[length / 32];
        }
        this.size++;
    }

    // Appends the lowest numBits bits of value, most significant first.
    public void addBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        // Grows once up front, so the addBit calls below never reallocate.
        ensureCapacity(this.size + numBits);
        while (numBits > 0) {
            // Takes bits from the top down. For example, value 5 with numBits 3 appends 1, 0, 1.
            int start = numBits - 1;
            addBit(((value >> start) & 1) == 1);
            numBits--;
        }
    }

    public boolean get(int i) {
        return (this.words[i / 32] & (1 << (i & 31))) != 0;
    }

    public int byteLength() {
        return (this.size + 7) / 8;
    }

    public final void ensureCapacity(int minSize) {
        int[] current = this.words;
        // length << 5 is the capacity in bits. For example, one word holds 32 bits, so minSize 33
        // gives new int[(33 + 31) / 32] = int[2].
        if (minSize > current.length << 5) {
            int[] grown = new int[(minSize + 31) / 32];
            System.arraycopy(current, 0, grown, 0, current.length);
            this.words = grown;
        }
    }

    @Override
    public String toString() {
        int count = this.size;
        StringBuilder sb = new StringBuilder((count / 8) + count + 1);
        for (int index = 0; index < this.size; index++) {
            // A space goes before each group of 8 bits, including the first. For example, 10 bits
            // print as " XX..X.X.. X." with a leading space.
            if ((index & 7) == 0) {
                sb.append(' ');
            }
            sb.append(get(index) ? 'X' : '.');
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitVector)) {
            return false;
        }
        BitVector v = (BitVector) o;
        return this.size == v.size && Arrays.equals(this.words, v.words);
    }

    @Override
    public int hashCode() {
        return (this.size * 31) + Arrays.hashCode(this.words);
    }

    public void append(BitVector other) {
        int length = other.size;
        ensureCapacity(this.size + length);
        for (int i = 0; i < length; i++) {
            addBit(other.get(i));
        }
    }

    @Override
    public Object clone() {
        // The word array is copied, so the clone and the original can grow and change apart.
        return new BitVector((int[]) this.words.clone(), this.size);
    }

    /**
     * Uses the given array as is and does not check size against its length.
     */
    public BitVector(int[] words, int size) {
        this.words = words;
        this.size = size;
    }

    public BitVector() {
        this.size = 0;
        // An empty vector starts with one word, room for 32 bits.
        this.words = new int[1];
    }
}

package app.parser;

public final class ParseNode {
    /**
     * Initial node with no source, type 0, no pending literal bytes and zero cost.
     */
    public static final ParseNode START = new ParseNode(SourceNode.EMPTY, 0, 0, 0);

    public final SourceNode source;
    public final int type;
    public final int bytes, bits;

    // Creates a node
    public ParseNode(
        SourceNode src, int typ, int byt, int bit
    ) {
        source = src;
        type = typ;
        bytes= byt;
        bits = bit;        
    }

    // Add symbol
    public ParseNode addSymbol(int p) {
        SourceNode src;
        ParseNode n;
        int i, typ, byt, bit, s, cost;
        src = source;
        typ = type;
        bit = bits;

        // If in a match
        if (typ == 4 || typ == 2) {
            // Switch to literal
            i = SymbolTables.transitions[typ][0];
            // A transition entry packs its bit cost in the high 16 bits and the value stored in
            // the match node in the low 16 bits.
            cost = i >> 16;
            i &= 0xffff;
            src = new MatchNode(src, i, cost); 
            bit+= cost;
            typ = 0;
        }

        // Add to literal count
        byt = bytes + 1;
        s = 8;

        // Calculate bits
        if (bytes == 0 || bytes == 31) s = 18;
        else if (bytes == 62) s = 9;
        bit += s;

        // Create new node
        n = new ParseNode(src, typ, byt, bit);

        // Flush a full literal run
        if (byt == 2078) return n.flush(p + 1);
        return n;
    }

    // Flush literal to source
    public ParseNode flush(int p) {
        SourceNode n;
        int len;

        len = bytes;
        // With nothing pending the node is returned unchanged.
        if (len == 0) return this;

        n = new LiteralRunNode(source, p-len, len);
        return new ParseNode(n, type, 0, bits);
    }

    // Dominates node
    public boolean dominates(ParseNode n) {
        int price, tc;

        // Include transition penalty
        price = bits + (SymbolTables.transitions[type][n.type] >> 16);

        // Include flush penalty
        tc = n.bytes;
        // Adds 10 bits when n holds pending literals and this node holds none or more than n.
        if (tc > 0 && (bytes == 0 || bytes > tc))
            price += 10;

        return price <= n.bits;
    }

    // Make new node with a match
    public ParseNode addMatch(int type, int p) {
        SourceNode src;
        int tmp, cost, bits, length;
        bits = this.bits;
        src = source;
        tmp = this.type;

        // If not from the same type
        if (type != tmp) {
            // Add transition
            tmp = SymbolTables.transitions[tmp][type];
            cost = tmp >> 16;
            tmp &= 0xffff;
            src = new MatchNode(src, tmp, cost);
            bits += cost;
        }

        // Add the match cost
        if (type == 2) length = 4;
        else length = 5;

        // Create node
        src = new MatchNode(src, p, length);
        return new ParseNode(src, type, 0, bits + length);
    }

    // Make new node with a rep match
    public ParseNode addRepMatch(int rep, int p) {
        SourceNode src;
        int tmp, cost, bits, length;
        bits = this.bits;
        src = source;
        tmp = type;

        // Add the match cost
        if (tmp == 2) length = 4;
        else length = 5;

        // Create node
        tmp = SymbolTables.repMatches[tmp][rep];
        src = new MatchNode(src, tmp, length);
        src = new MatchNode(src, p, 5);
        // A rep match pays its length plus 5 bits for the position and keeps the current type.
        return new ParseNode(src, type, 0, bits + length + 5);
    }

    public String toString() {
        String id = SymbolTables.names[type];

        return String.format("%s bits=%d bytes=%d", id, bits, bytes);
    }
}

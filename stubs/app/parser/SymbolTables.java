// Stand-in for ZXing's Aztec encoder tables: the five character modes, the latch from one mode to
// another (bit count << 16 | code bits) and the one-character shift codes (-1: no shift).
package app.parser;

public final class SymbolTables {
    public static final String[] names = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    // Latch codes of the Aztec symbology: U/L 29 (14 in digit mode), L/L 28, M/L 29, D/L 30, P/L 30
    // (after M/L); from punctuation mode U/L is 31.
    public static final int[][] transitions = {
        {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
        {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
        {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29, (14 << 16) + (14 << 10) + (29 << 5) + 30},
        {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
        {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30, (10 << 16) + (31 << 5) + 29, 0},
    };

    // P/S is 0 in upper, lower, mixed and digit mode; U/S is 28 in lower and 15 in digit mode.
    public static final int[][] repMatches = {
        {-1, -1, -1, -1, 0},
        {28, -1, -1, -1, 0},
        {15, -1, -1, -1, 0},
        {-1, -1, -1, -1, 0},
        {-1, -1, -1, -1, -1},
    };

    private SymbolTables() {}
}

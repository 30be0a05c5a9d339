// Stand-in for kotlinx.coroutines' internal Symbol: a named marker value.
package p6;

public final class l_2 {
    public final String symbol;

    public l_2(String symbol) { this.symbol = symbol; }

    @Override public String toString() { return '<' + symbol + '>'; }
}

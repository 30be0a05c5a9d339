// Stand-in for kotlinx.coroutines' internal Symbol: a named marker value.
package app.common;

public final class SentinelValue {
    public final String symbol;

    public SentinelValue(String symbol) { this.symbol = symbol; }

    @Override public String toString() { return '<' + symbol + '>'; }
}

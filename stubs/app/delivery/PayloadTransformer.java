// Stand-in for Google datatransport's Transformer, as the mapped-query callbacks name it.
package app.delivery;

public interface PayloadTransformer<T, U> {
    U transform(T value);
}

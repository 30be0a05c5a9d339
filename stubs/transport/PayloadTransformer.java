// Stand-in for Google datatransport's Transformer: turns an event into its payload.
package transport;

public interface PayloadTransformer<T, U> {
    U apply(T value);
}

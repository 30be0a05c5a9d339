/*
 * Callback that takes one value and returns no result.
 */
package app.functional;

public interface ValueConsumer<T> {

    void accept(T value);
}

/*
 * Test that returns true or false for a single value.
 */
package app.functional;

public interface ValuePredicate<T> {

    boolean test(T t);
}

/*
 * Function that turns one value of type T into a result of type R.
 */
package app.functional;

public interface ValueMapper<T, R> {

    R apply(T t);
}

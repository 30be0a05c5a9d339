// Stand-in for a supplier interface of the measurement internals: value() gives the current value.
package app.tasks;

public interface ValueSupplier<T> {
    T value();
}

package app.operator;

import java.util.Objects;

import ve.d_2;

/**
 * Base class for operators with a single source.
 * @param <T> the source value type
 * @param <R> the result value type
 */
public abstract class SourceOperator<T, R> extends d_2<R> {
    /** The single source. */
    public final d_2<T> source;
    public SourceOperator(d_2<T> source) {
        // Null sources are rejected at construction with "source is null".
        this.source = Objects.requireNonNull(source, "source is null");
    }
}

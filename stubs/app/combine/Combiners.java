// Stand-in for RxJava 2's internal Functions (array combiner used by zip).
package app.combine;

import app.functional.ValueMapper;

import java.util.function.BiFunction;

public final class Combiners {
    private Combiners() {}

    /** Adapts a two-argument function to the Object[] form zip hands over. */
    public static final class ArrayCombiner<T1, T2, R> implements ValueMapper<Object[], R> {
        public final BiFunction<T1, T2, R> function;

        public ArrayCombiner(BiFunction<T1, T2, R> function) {
            this.function = function;
        }

        @SuppressWarnings("unchecked")
        @Override
        public R apply(Object[] values) {
            if (values.length != 2) throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
            return function.apply((T1) values[0], (T2) values[1]);
        }
    }
}

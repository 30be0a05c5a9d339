// Stand-in for the Sentry SDK's internal HintUtils callback types: a_2 (consumer of a hint of the
// wanted type), b_3 (fallback for a hint of another type) and c_2 (consumer of a nullable hint).
package io.sentry.util;

public final class b_2 {
    public interface a_2 {
        void c(Object hint);
    }

    public interface b_3 {
        void b(Object hint, Class<?> expected);
    }

    public interface c_2 {
        void c(Object hint);
    }

    private b_2() {}
}

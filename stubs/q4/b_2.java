// Stand-in for a Sentry SDK internal nullable-hint consumer that hands the hint to a wrapped
// consumer when there is one.
package q4;

public final class b_2 implements io.sentry.util.b_2.c_2 {
    private final io.sentry.util.b_2.c_2 next;

    public b_2(io.sentry.util.b_2.c_2 next) { this.next = next; }

    @Override public void c(Object hint) {
        if (next != null) next.c(hint);
    }
}

// Stand-in for RxJava 2's CompositeException: several errors thrown as one.
package ye;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class a_2 extends RuntimeException {
    public final List<Throwable> exceptions;

    /**
     * Keeps duplicates and accepts none; RxJava drops duplicates and throws when empty.
     */
    public a_2(Iterable<? extends Throwable> errors) {
        super(describe(errors));
        List<Throwable> list = new ArrayList<>();
        for (Throwable t : errors) {
            list.add(t != null ? t : new NullPointerException("Throwable was null!"));
            if (t != null) addSuppressed(t);
        }
        exceptions = Collections.unmodifiableList(list);
    }

    private static String describe(Iterable<? extends Throwable> errors) {
        int n = 0;
        for (Throwable ignored : errors) n++;
        return n + " exceptions occurred. ";
    }
}
